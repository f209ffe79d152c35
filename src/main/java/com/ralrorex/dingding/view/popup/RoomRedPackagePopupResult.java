/*
 * Shows the outcome of grabbing a room red packet: the sender's avatar and nickname, then either
 * the amount won or a fail panel, plus a global or room type badge. Everything is set once in the
 * constructor from the DataBean passed in, and layout sizes are scaled from the screen width. A
 * null bean or an amount of 0 both take the fail path. The confirm and close buttons only dismiss
 * the popup.
 */
package com.ralrorex.dingding.view.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.network.bean.RoomRobRedPackageBean;
import com.ralrorex.dingding.utils.StringUtils;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;

import razerdp.basepopup.BasePopupWindow;

public class RoomRedPackagePopupResult extends BasePopupWindow {
    private Context mContext;
    private final ImageView mIvIcon;
    private final TextView mTvName;
    private final TextView mTvGoldNumber;
    private RoomRobRedPackageBean.DataBean mRedPackageBean;
    private final LinearLayout mLlNumber;
    private final LinearLayout mLlFail;
    private final TextView mIvConfirm;
    private ImageView iv_close;
    private RelativeLayout rl_content;

    private ViewGroup.LayoutParams lp;
    private ImageView iv_type;

    public RoomRedPackagePopupResult(Context context, RoomRobRedPackageBean.DataBean redPackageBean) {
        super(context);
        mContext = context;
        mRedPackageBean = redPackageBean;

        mIvIcon = (ImageView) findViewById(R.id.iv_icon);
        mTvName = (TextView) findViewById(R.id.tv_name);
        iv_close = (ImageView) findViewById(R.id.iv_close_result);
        mLlNumber = (LinearLayout) findViewById(R.id.ll_number);
        mTvGoldNumber = (TextView) findViewById(R.id.tv_gold_number);
        mLlFail = (LinearLayout) findViewById(R.id.ll_fail);
        mIvConfirm = (TextView) findViewById(R.id.iv_confirm);
        iv_type = (ImageView) findViewById(R.id.iv_type_result);
        rl_content = (RelativeLayout) findViewById(R.id.rl_content_result);
        // Width is the full screen width, but height is derived from screen width minus 80dp. For
        // example, at 1080px wide with dip2px(80) returning 240, the height is (1080-240)*1038/879
        // = 991px.
        lp = rl_content.getLayoutParams();
        lp.width = ScreenUtils.getScreenWidth(getContext());
        // keep the 879x1038 aspect ratio of the background
        lp.height = (int) (((double) ScreenUtils.getScreenWidth(getContext()) - PXUtil.dip2px(80)) * 1038 / 879);
        rl_content.setLayoutParams(lp);
        // Places the amount row as fractions of the 1038-unit background height. With a height of
        // 991, topMargin is 991*518/1038 = 494 and height is 991*170/1038 = 162.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlNumber.getLayoutParams();
        layoutParams.topMargin = (int) (lp.height * (518 / 1038.0));
        layoutParams.height = (int) (lp.height * (170 / 1038.0));
        mLlNumber.setLayoutParams(layoutParams);
        // Both rows get the same LayoutParams instance, so the fail panel sits in exactly the slot
        // the amount row would use. Only one of them is visible at a time.
        mLlFail.setLayoutParams(layoutParams);
        // A null bean is handled here, so none of the branches below can dereference it. Name and
        // avatar are filled only when user info is present; otherwise the layout's defaults stay.
        if (mRedPackageBean==null||mRedPackageBean.getRedPacketAmount()==0){
            if (mRedPackageBean!=null &&  mRedPackageBean.getUserInfo()!=null){
                mTvName.setText(mRedPackageBean.getUserInfo().nickName);
                ImageLoad.loadImageCircle(mContext, mRedPackageBean.getUserInfo().thumbIconUrl, mIvIcon);
            }
            mLlFail.setVisibility(View.VISIBLE);
            mLlNumber.setVisibility(View.GONE);
        }else {
            if (mRedPackageBean.getUserInfo()!=null){
                mTvName.setText(mRedPackageBean.getUserInfo().nickName);
                ImageLoad.loadImageCircle(mContext, mRedPackageBean.getUserInfo().thumbIconUrl, mIvIcon);
            }
            mLlFail.setVisibility(View.GONE);
            mLlNumber.setVisibility(View.VISIBLE);
            // The amount is shown as its raw string form, with no unit or formatting.
            mTvGoldNumber.setText(mRedPackageBean.getRedPacketAmount() + "");
        }

// Method 1 selects the global badge and any other value the room badge. A null bean leaves the
// layout's default image.
if (mRedPackageBean!=null){
    iv_type.setImageResource(
            mRedPackageBean.getRedPacketMethod()==1?
                    R.mipmap.redpacket_type_global:
                    R.mipmap.redpacket_type_room);
}
        mIvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses only when StringUtils.isNotFastClick returns true, so a rejected tap
                // does nothing.
                if (StringUtils.isNotFastClick()){
                    dismiss();
                }
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtils.isNotFastClick()){
                    dismiss();

                }
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_room_red_package_result);
    }

}
