/*
 * Lays out star sign-in slots as equal-width cards sized from the screen width, with icon and
 * label visibility chosen by drawStatus. Taps on the claim icon reach the adapter's child-click
 * listener.
 */
package com.ralrorex.dingding.module.room.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.model.bean.room.StarDownSignBean;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;

import java.util.List;

public class RoomStarDownSignAdapter extends BaseQuickAdapter<StarDownSignBean, BaseViewHolder> {

    public RoomStarDownSignAdapter(int layoutResId, @Nullable List<StarDownSignBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StarDownSignBean bean) {
        if (bean == null) {
            return;
        }
        helper.setText(R.id.tv_time,bean.title);
        ImageView iv_sign = helper.getView(R.id.iv_sign);
        TextView title = helper.getView(R.id.tv_time);
        TextView value = helper.getView(R.id.tv_star);

        // drawStatus 2 shows the lit icon and hides the star value. Status 1 shows the claim icon
        // and hides the title. Any other value shows the gray icon with both the title and the
        // value.
        iv_sign.setImageResource(bean.drawStatus == 2?R.mipmap.start_down_light_ic:R.mipmap.start_down_gray_ic);
        ImageView iv_sign_get = helper.getView(R.id.iv_sign_get);
        iv_sign_get.setVisibility(bean.drawStatus == 1?View.VISIBLE:View.INVISIBLE);
        title.setVisibility(bean.drawStatus == 1?View.INVISIBLE:View.VISIBLE);
        value.setVisibility(bean.drawStatus == 2?View.INVISIBLE:View.VISIBLE);

        value.setText("+"+bean.starVal);

        LinearLayout ll_item = helper.getView(R.id.ll_item);
        LinearLayout ll_start = helper.getView(R.id.ll_start);

        ViewGroup.LayoutParams layoutParams1 =  ll_start.getLayoutParams();
        // The strip height is width times 200 / 750: a 1080 px screen gives 288 px.
        layoutParams1.height = (int) ((double) (ScreenUtils.getScreenWidth(mContext) *200/ 750.0));
        ll_start.setLayoutParams(layoutParams1);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)ll_item.getLayoutParams();
        // Six cards share the screen minus 40 dp, and each loses 10 dp for spacing. At 1080 px,
        // with 40 dp as 120 px and 10 dp as 30 px, this gives 960 / 6 - 30 = 130 px wide and 130 *
        // 62 / 50 = 161 px high.
        layoutParams.width = (int) ((double) (ScreenUtils.getScreenWidth(mContext) - PXUtil.dip2px(40)) / 6 - PXUtil.dip2px(10));
        layoutParams.height = (int) ((double) (layoutParams.width * 62 / 50));
        ll_item.setLayoutParams(layoutParams);


        // Sends taps on the claim icon to the adapter's child-click listener instead of the row
        // click.
        helper.addOnClickListener(R.id.iv_sign_get);
    }
}
