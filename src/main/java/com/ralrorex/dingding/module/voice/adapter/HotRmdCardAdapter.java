/*
 * Renders recommended rooms as small ranked cards sized for three per row, and enters a room when
 * a card is tapped. Each bind loads the cover, the optional second cover and the theme image. It
 * then sizes and rounds the card, sets the name and a rank badge found by drawable name from the
 * position. Last, it attaches a click listener on the item layout that hands the room id to
 * RoomInManager. The context must be an Activity, because the click handler casts it.
 */
package com.ralrorex.dingding.module.voice.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.room.RoomListBean;
import com.ralrorex.dingding.tools.RoomInManager;
import com.module.tools.util.ChangeImgUrlRule;
import com.module.tools.util.DeviceUtil;
import com.module.tools.util.GetResourcesUtils;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;

import java.util.List;

public class HotRmdCardAdapter extends RecyclerView.Adapter<HotRmdCardAdapter.ViewHolder> {
    private static final String TAG = "HotRmdCardAdapter";

    private List<RoomListBean> mList;
    /**
     * Cast to Activity when a card is clicked, so any other Context type throws ClassCastException
     * there.
     */
    private Context mContext;

    public HotRmdCardAdapter(Context context, List<RoomListBean> list) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context rather than mContext.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_voice_home_card, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final RoomListBean data = mList.get(position);
        // Both URLs are worked out up front; on an emulator each is rewritten by ChangeUrlWithRule
        // with "200".
        String url = DeviceUtil.isEmulator()?ChangeImgUrlRule.ChangeUrlWithRule(data.getCoverUrl(), "200"):data.getCoverUrl();
        String url2 = DeviceUtil.isEmulator()?ChangeImgUrlRule.ChangeUrlWithRule(data.getRoomUrl(), "200"):data.getRoomUrl();
        ImageLoad.loadImage(mContext, url, holder.iv_cover);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.card_view.getLayoutParams();
        // The width is a third of (screen width minus 30dp), then minus another 6dp; the height
        // keeps 110:79. Example: on a 1080px screen where 30dp is 90px and 6dp is 18px,
        // (1080-90)/3 = 330, then 330-18 = 312. The height is 312/110*79 = 224.07, giving 224.
        int width = (int) (((ScreenUtils.getScreenWidth(mContext) * 1.0 - PXUtil.dip2px(30f)) / 3.0)-PXUtil.dip2px(6.0f));
        int height = (int) ((width / 110.0) * 79);
        layoutParams.height = height;
        layoutParams.width = width;
        holder.card_view.setLayoutParams(layoutParams);

        // An empty second cover or theme URL sets that view to GONE, so a recycled card does not
        // keep an old image.
        if (!TextUtils.isEmpty(url2)) {
            holder.iv_cover2.setVisibility(View.VISIBLE);
            ImageLoad.loadImage(mContext, url2, holder.iv_cover2);
        } else {
            holder.iv_cover2.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(data.getRoomTypeUrl())) {
            holder.iv_theme.setVisibility(View.VISIBLE);
            ImageLoad.loadImage(mContext, data.getRoomTypeUrl(), holder.iv_theme);
        } else {
            holder.iv_theme.setVisibility(View.GONE);
        }

        //拿到cardview
        CardView cardView = holder.card_view;
        //设置圆角半径
        cardView.setRadius(PXUtil.dip2px(10f));
        //设置阴影大小
        cardView.setCardElevation(0f);

        holder.tv_room_name.setText(data.getName());

        // The badge drawable is looked up by the name "home_top_" plus the 1-based position, so
        // position 0 uses home_top_1.
        int rId = GetResourcesUtils.getDrawableId(mContext, "home_top_" + (position + 1));
        holder.iv_top.setImageResource(rId);
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A room id of 0 is treated as no room, and the tap is ignored.
                if (data == null || data.getRoomId() == 0) {
                    return;
                }

                int roomId = data.getRoomId();
                RoomInManager.getInstance((Activity) (mContext)).attemptEnterRoom(TAG, roomId, null);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return mList == null ? 0 : mList.size();
    }

    //内部类ViewHolder
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover)
        ImageView iv_cover;
        @BindView(R.id.iv_cover2)
        ImageView iv_cover2;
        @BindView(R.id.iv_theme)
        ImageView iv_theme;
        @BindView(R.id.iv_new)
        ImageView iv_new;
        @BindView(R.id.card_view)
        CardView card_view;
        @BindView(R.id.tv_room_name)
        TextView tv_room_name;
        @BindView(R.id.ll_item)
        LinearLayout ll_item;
        @BindView(R.id.iv_top)
        ImageView iv_top;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
