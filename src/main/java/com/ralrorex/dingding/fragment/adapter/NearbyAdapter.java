/*
 * Shows nearby people in a RecyclerView, one row per bean in the list given at construction. Each
 * bind fills the avatar, name, sex icon and a distance label. Tapping the row opens that user's
 * profile, and tapping the add button sends a friend request. The request posts a JSON body with
 * the current user's id and the row's user id, then reports the outcome with a toast on the UI
 * thread.
 */
package com.ralrorex.dingding.fragment.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.module.mine.UserInfoActivity;
import com.ralrorex.dingding.network.bean.AddFriendWriteBean;
import com.ralrorex.dingding.network.bean.PeopleNearbyBean;
import com.ralrorex.dingding.utils.StringUtils;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class NearbyAdapter extends RecyclerView.Adapter<NearbyAdapter.NearbyViewHolder> {

    /**
     * The empty list is replaced by the constructor argument, which may be null. getItemCount
     * treats null as zero rows.
     */
    private List<PeopleNearbyBean.DataBean> mPeopleNearby = new ArrayList<>();
    private Activity mContext;

    public NearbyAdapter(Activity context, List<PeopleNearbyBean.DataBean> peopleNearby) {
        mPeopleNearby = peopleNearby;
        mContext = context;

    }

    @NonNull
    @Override
    public NearbyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // Inflating against the parent with attachToRoot false gives the row proper layout params
        // and leaves attaching it to the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_nearby, viewGroup, false);

        return new NearbyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NearbyViewHolder nearbyViewHolder, int i) {

        PeopleNearbyBean.DataBean peopleBean = mPeopleNearby.get(i);

        String thumbIconUrl = peopleBean.getThumbIconUrl();
        int sex = peopleBean.getSex();
        String nickName = peopleBean.getNickName();
        double distance = peopleBean.getDistance();
        // Values above 1 are shown truncated and without a unit, so 3.8 becomes "3". Values up to
        // and including 1 are converted to metres, so 1 becomes "1000 m".
        if (distance > 1) {
            nearbyViewHolder.mTvDistance.setText("" + (int) distance);
        } else {
            // Building the BigDecimal from the decimal string keeps the multiply-by-1000 step free
            // of binary float error before rounding. For example, 0.3456 gives 345.6, which
            // Math.round turns into "346 m".
            BigDecimal bigKm = new BigDecimal(String.valueOf(distance));
            BigDecimal muli = new BigDecimal("1000");
            double rkm = bigKm.multiply(muli).doubleValue();
            long m = Math.round(rkm);
            nearbyViewHolder.mTvDistance.setText(m + " m");
        }


        // A null url leaves the icon view untouched. sex 1 shows the male icon, and any other
        // value shows the female one.
        if (thumbIconUrl != null){
            ImageLoad.loadImageCircle(mContext,thumbIconUrl, nearbyViewHolder.mIvIcon);
        }
        if (sex == 1) {
            nearbyViewHolder.mIvSex.setBackgroundResource(R.mipmap.ic_sex_man);
        } else {
            nearbyViewHolder.mIvSex.setBackgroundResource(R.mipmap.ic_sex_woman);
        }


        // An empty or null nickname leaves the name view with whatever text it already holds.
        if (!TextUtils.isEmpty(nickName)) {
            nearbyViewHolder.mTvName.setText(nickName);
        }

        // Both listeners capture this position's bean, so taps act on the user bound here.
        nearbyViewHolder.itemView.setOnClickListener(v -> {
            if (!StringUtils.isNotFastClick()) return; //防止快速点击
            UserInfoActivity.start(mContext, String.valueOf(peopleBean.getUserId()));
        });

        nearbyViewHolder.mTvAddFriend.setOnClickListener(v -> {
            //添加好友
            addFriend(peopleBean.getUserId());
        });
    }

    @Override
    public int getItemCount() {
        return mPeopleNearby == null ? 0 : mPeopleNearby.size();
    }

    /**
     * The sender id is read from UserCache.userId at call time, and the request always carries
     * type 1.
     */
    private void addFriend(int friendId) {
        AddFriendWriteBean addFriendWriteBean = new AddFriendWriteBean();
        addFriendWriteBean.setUserId(String.valueOf(UserCache.userId));
        addFriendWriteBean.setFriendId(String.valueOf(friendId));
        addFriendWriteBean.setType(1);
        HttpUtil.doPost("https://api.example/userApi/friend/makeFriend", JsonUtil.getJson(addFriendWriteBean),
                new BaseCallback() {
                    @Override
                    public void onSuccess(String data) {
                        // The result is handed to the activity's UI thread, so the toast is shown
                        // from the main thread whichever thread reports it.
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show("添加好友成功");
                            }
                        });

                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // The error message from the callback is shown as the toast text
                        // unchanged.
                        mContext.runOnUiThread(() -> ToastUtil.show(errorMsg));
                    }
                });
    }

    class NearbyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        ImageView mIvIcon;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.iv_sex)
        ImageView mIvSex;

        @BindView(R.id.tv_distance)
        TextView mTvDistance;

        @BindView(R.id.tv_add_friend)
        TextView mTvAddFriend;
        public NearbyViewHolder(@NonNull View itemView) {
            super(itemView);

            // Fills the @BindView fields through the matching view binding class, which throws if
            // any of the five views is missing or has the wrong type.
            ButterKnife.bind(this, itemView);
        }
    }
}
