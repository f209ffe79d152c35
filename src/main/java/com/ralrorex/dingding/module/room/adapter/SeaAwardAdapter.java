/*
 * Shows prize items for a grid that is three cells wide. Each cell has a gift image, name, count
 * and an optional price row. Cells are sized from the screen width, with the icon at half the cell
 * size. A gift priced 8000 or more also plays an SVGA animation from the app assets on top of the
 * cell, and the animation hides itself when it finishes.
 */
package com.ralrorex.dingding.module.room.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.network.bean.RoomWheelListBean;
import com.ralrorex.dingding.tools.MySVGAParser;
import com.module.tools.util.ChangeImgUrlRule;
import com.module.tools.util.DeviceUtil;
import com.module.tools.util.Logger;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;
import java.util.List;

public class SeaAwardAdapter extends RecyclerView.Adapter<SeaAwardAdapter.GiftViewHolder> {

    private Context mContext;
    /**
     * This starting list is replaced by the constructor argument. A null argument is allowed and
     * makes the count zero.
     */
    private List<RoomWheelListBean.DataBean> mGiftListBean = new ArrayList<>();

    public SeaAwardAdapter(Context context, List<RoomWheelListBean.DataBean> giftListBean) {
        mContext = context;
        mGiftListBean = giftListBean;
    }

    @NonNull
    @Override
    public GiftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GiftViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_sea_award, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull GiftViewHolder holder, int position) {
        // On an emulator, the URL is first passed through ChangeImgUrlRule.ChangeUrlWithRule with
        // "100". On a device it is used as given.
        ImageLoad.loadImage(mContext, DeviceUtil.isEmulator() ? ChangeImgUrlRule.ChangeUrlWithRule(mGiftListBean.get(position).giftUrl, "100") : mGiftListBean.get(position).giftUrl, holder.mIvIcon, -1);
        holder.mTvGiftName.setText(mGiftListBean.get(position).giftName);
        // The leading space and "x" give text such as " x3" for a number of 3.
        holder.tv_award_number.setText(" x" + mGiftListBean.get(position).number);
        ViewGroup.LayoutParams linearParams = holder.rl_icon.getLayoutParams();
        // The cell is a square one third of the screen less 50dp. For example, on a 1080px screen
        // where 50dp is 150px, the cell is 930 / 3 = 310px and the icon is 155px.
        linearParams.width = (int) ((ScreenUtils.getScreenWidth(mContext) - PXUtil.dip2px(50)) / 3.0);
        linearParams.height = linearParams.width;
        holder.rl_icon.setLayoutParams(linearParams);
        ViewGroup.LayoutParams layoutParams = holder.mIvIcon.getLayoutParams();
        layoutParams.width = (int) (linearParams.width / 2.0);
        layoutParams.height = layoutParams.width;
        holder.mIvIcon.setLayoutParams(layoutParams);
        // Only giftType 0 shows the price row. Any other type leaves the row INVISIBLE, so it
        // still takes its space.
        if (mGiftListBean.get(position).giftType == 0) {
            holder.ll_type.setVisibility(View.VISIBLE);
            holder.tv_num.setText(mGiftListBean.get(position).giftPrice);
        } else {
            holder.ll_type.setVisibility(View.INVISIBLE);
        }
        // A non-empty giftPrice must be a decimal integer, because it is parsed here outside the
        // try in showWheelSvag. "8000" starts the animation; "7999" hides the view.
        if (!TextUtils.isEmpty(mGiftListBean.get(position).giftPrice) && Integer.parseInt(mGiftListBean.get(position).giftPrice) >= 8000) {
            showWheelSvag(holder, Integer.parseInt(mGiftListBean.get(position).giftPrice));
            // The view is made visible right after playback is requested. The completion callback
            // sets it visible again and then hides it when playback ends.
            holder.svga.setVisibility(View.VISIBLE);
        } else {
            // Cheaper gifts hide the view explicitly, so a recycled holder that played an
            // animation for an earlier gift does not show it.
            holder.svga.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mGiftListBean == null ? 0 : mGiftListBean.size();
    }

    class GiftViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvGiftName;
        private TextView tv_award_number;
        private ImageView mIvIcon;
        private LinearLayout ll_type;
        private TextView tv_num;
        private RelativeLayout rl_icon;
        private SVGAImageView svga;

        public GiftViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvIcon = itemView.findViewById(R.id.iv_award_icon);
            mTvGiftName = itemView.findViewById(R.id.tv_award);
            tv_award_number = itemView.findViewById(R.id.tv_award_number);
            ll_type = itemView.findViewById(R.id.ll_type);
            tv_num = itemView.findViewById(R.id.tv_num);
            rl_icon = itemView.findViewById(R.id.rl_icon);
            svga = itemView.findViewById(R.id.svga);
        }
    }

    /**
     * Plays the bundled open animation in the holder's view. The finish callback stops the
     * animation and hides the view, so it plays through once per bind.
     */
    private void showWheelSvag(GiftViewHolder holder, int price) {
        try {
            //加载assets目录下的svga动画文件
            MySVGAParser.getInstance().playSvgFromAssets("voice/sea/open_1.svga", holder.svga, new MySVGAParser.ParseCompletion() {
                @Override
                public void onComplete() {
                    holder.svga.setVisibility(View.VISIBLE);
                    // Only onFinished acts. The pause, repeat and step callbacks are left empty.
                    holder.svga.setCallback(new SVGACallback() {
                        @Override
                        public void onPause() {

                        }

                        @Override
                        public void onFinished() {
                            //动画播放结束
                            MySVGAParser.getInstance().stopSvgAnimation(holder.svga);
                            holder.svga.setVisibility(View.GONE);
                        }

                        @Override
                        public void onRepeat() {

                        }

                        @Override
                        public void onStep(int i, double v) {

                        }
                    });
                }

                @Override
                public void onError() {
                    // A parse failure is only logged. The view keeps the visibility set in
                    // onBindViewHolder.
                    Logger.d("SVGA动画显示错误");
                }
            });

        } catch (Exception e) {
            // Any exception while starting playback is printed and not rethrown, so the bind still
            // completes.
            e.printStackTrace();
        }
    }
}
