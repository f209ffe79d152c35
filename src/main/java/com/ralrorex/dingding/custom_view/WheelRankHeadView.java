/*
 * Shows the avatars of the first three entries of a wheel ranking list in three fixed slots;
 * tapping an avatar opens that user's profile through UserInfoActivity. init hides every slot.
 * setViewData then reveals a slot only when the list is long enough to reach its index, and each
 * slot reads its own entry by position.
 */
package com.ralrorex.dingding.custom_view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.module.mine.UserInfoActivity;
import com.ralrorex.dingding.network.bean.RoomWheelRankBean;

import java.util.List;

public class WheelRankHeadView extends LinearLayout {
    /**
     * Slot containers; hidden in init and shown by setViewData as matching entries exist.
     */
    private RelativeLayout rl_one,rl_two,rl_three;
    private ImageView iv_one_icon,iv_two_icon,iv_three_icon;
    public WheelRankHeadView(Context context) {
        super(context);
        init(context);
    }

    public WheelRankHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelRankHeadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.wheel_head_view, this, true);
        rl_one = (RelativeLayout)findViewById(R.id.rl_one);
        rl_three = (RelativeLayout)findViewById(R.id.rl_three);
        rl_two = (RelativeLayout)findViewById(R.id.rl_two);
        iv_two_icon = (ImageView)findViewById(R.id.iv_two_icon);
        iv_one_icon = (ImageView)findViewById(R.id.iv_one_icon);
        iv_three_icon = (ImageView)findViewById(R.id.iv_three_icon);
        // INVISIBLE keeps each slot's space, so the layout does not shift as slots appear.
        rl_one.setVisibility(INVISIBLE);
        rl_two.setVisibility(INVISIBLE);
        rl_three.setVisibility(INVISIBLE);
    }

    public void setViewData(List<RoomWheelRankBean.DataBean> data){
        // For a list of two, size>0 and size>1 pass but size>2 fails, so slot three stays hidden;
        // entries past index 2 are ignored.
        if (data.size()>0){
            rl_one.setVisibility(VISIBLE);
            final RoomWheelRankBean.DataBean dataBean0 = data.get(0);
            // An empty icon URL skips the load, but the slot still shows and stays clickable.
            if (!TextUtils.isEmpty(dataBean0.getUserInfo().iconUrl)){
                ImageLoad.loadImageCircle(getContext(), dataBean0.getUserInfo().iconUrl, iv_one_icon);
            }
            // The final local captures this entry, so a tap opens the user that was set when
            // setViewData ran; userId+"" turns the id into a string.
            iv_one_icon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserInfoActivity.start(getContext(),dataBean0.getUserInfo().userId+"");
                }
            });
        }
        if (data.size()>1){
            rl_two.setVisibility(VISIBLE);
            // Position 1 repeats the slot-one steps with its own captured entry.
            final RoomWheelRankBean.DataBean dataBean1 = data.get(1);
            if (!TextUtils.isEmpty(dataBean1.getUserInfo().iconUrl)){
                ImageLoad.loadImageCircle(getContext(), dataBean1.getUserInfo().iconUrl, iv_two_icon);
            }
            iv_two_icon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserInfoActivity.start(getContext(),dataBean1.getUserInfo().userId+"");
                }
            });
        }
        if (data.size()>2){
            rl_three.setVisibility(VISIBLE);
            // Position 2 fills slot three the same way.
            final RoomWheelRankBean.DataBean dataBean2 = data.get(2);
            if (!TextUtils.isEmpty(dataBean2.getUserInfo().iconUrl)){
                ImageLoad.loadImageCircle(getContext(), dataBean2.getUserInfo().iconUrl, iv_three_icon);
            }
            iv_three_icon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserInfoActivity.start(getContext(),dataBean2.getUserInfo().userId+"");
                }
            });
        }
    }
}
