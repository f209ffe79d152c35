/*
 * Shows the prizes won from a wheel draw in a popup. One prize gets its own icon, name and price
 * row, while zero or several prizes go into a four-column grid. A total value is shown either way.
 * The caller passes the prize list plus a width and height for the outer container. The
 * constructor stores these before calling onCreate, which reads them while binding the layout, so
 * the fields must be set first.
 */
package com.ralrorex.dingding.view.popup;

import android.annotation.SuppressLint;
import android.chico.android.image.util.GridDecoration;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.module.room.adapter.WheelAwardAdapter;
import com.ralrorex.dingding.network.bean.RoomWheelListBean;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.ToastUtil;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class RoomWheelAwardPopup extends BasePopupWindow implements View.OnClickListener {

    //弹窗
    private LinearLayout ll_content;    //布局主页面
    private RecyclerView rv;    //列表
    private WheelAwardAdapter mAdapter;

    private ImageView iv_blank;

    private LinearLayout ll_single;
    private ImageView iv_award_icon;
    private TextView tv_award;
    private TextView tv_price;
    private TextView tv_all;

    private RelativeLayout rl_content;

    /**
     * Prize list given by the caller; when it is null, onCreate shows a toast and dismisses before
     * binding any prize.
     */
    private List<RoomWheelListBean.DataBean> mGiftListBean;

    /**
     * Width and height in pixels, written into rl_content's layout params in onCreate.
     */
    int w,h;
    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public RoomWheelAwardPopup(@NonNull Context context,List<RoomWheelListBean.DataBean> mGiftListBean,int w,int h) {
        super(context);
        this.mGiftListBean = mGiftListBean;
        this.w = w;
        this.h = h;
        // Called here after the fields above are assigned, because onCreate reads w, h and
        // mGiftListBean.
        onCreate();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.room_wheel_award);
    }

    @SuppressLint("SetTextI18n")
    protected void onCreate() {
        iv_blank = (ImageView) findViewById(R.id.iv_blank);
        ll_single = (LinearLayout) findViewById(R.id.ll_single);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        iv_award_icon = (ImageView) findViewById(R.id.iv_award_icon);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        rv = (RecyclerView) findViewById(R.id.rv);
        tv_award = (TextView) findViewById(R.id.tv_award);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_all = (TextView) findViewById(R.id.tv_all);
        rl_content = (RelativeLayout) findViewById(R.id.rl_content);

        ViewGroup.LayoutParams layoutParams1 = rl_content.getLayoutParams();
        layoutParams1.width = w;
        layoutParams1.height = h;

        ViewGroup.LayoutParams layoutParams = ll_content.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(getContext());
        // Keeps the content at a 750:586 width-to-height ratio; a 1080 px wide screen gives 1080 /
        // 750.0 * 586 = 843.84, truncated to 843.
        layoutParams.height = (int)(layoutParams.width / 750.0  * 586) ;
        ll_content.setLayoutParams(layoutParams);

        if (mGiftListBean == null) {
            ToastUtil.show(getContext().getString(R.string.no_data_gift));
            dismiss();
            return;
        }

        // Exactly one prize uses the single layout; zero or several use the grid, so an empty list
        // shows an empty grid and a total of 0.
        if (mGiftListBean.size() == 1){
            ll_single.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
            ImageLoad.loadImage(getContext(),mGiftListBean.get(0).giftUrl,iv_award_icon,-1);
            tv_award.setText(mGiftListBean.get(0).giftName + " x" + mGiftListBean.get(0).number);
            tv_price.setText(mGiftListBean.get(0).giftPrice+"");
        }else {
            ll_single.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
            rv.setLayoutManager(new GridLayoutManager(getContext(),4));
            //设置item间距
            rv.addItemDecoration(new GridDecoration(4, PXUtil.dip2px(getContext(),10),false));
            mAdapter = new WheelAwardAdapter(getContext(),mGiftListBean);
            rv.setAdapter(mAdapter);
        }

        // Total value is the sum of price times count, and each giftPrice has to be an integer
        // string for parseInt; prizes priced "20" x3 and "5" x2 give 60 + 10 = 70.
        int all = 0;
        for (int i = 0; i < mGiftListBean.size(); i++){
            String price = mGiftListBean.get(i).giftPrice;
            int num = mGiftListBean.get(i).number;
            all += Integer.parseInt(price) * num;
        }
        tv_all.setText(""+all);


        //底边此外会关闭
        ll_content.setOnClickListener(this);
        iv_blank.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Only iv_blank closes the popup; clicks on ll_content reach here but match no case, so
        // the content area takes the click without closing.
        switch (v.getId()){
            case R.id.iv_blank:
                dismiss();
                break;
        }
    }

}
