/*
 * Shows a list of room users in a RecyclerView and lets the host screen manage them.
 * onBindViewHolder fills each row and uses the list type given at construction to pick which
 * badges, tags and buttons show and what a row or avatar click does. Clicks go to the host
 * activity or to the registered callbacks. The delete button opens a bottom menu chosen by
 * deleteType: revoking a manager posts to the role endpoint and, on success, removes the row from
 * mDataBeans, while other revocations go through the RoomActivity presenter.
 */
package com.ralrorex.dingding.module.room.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.custom_view.LevelView;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.module.mine.UserInfoActivity;
import com.ralrorex.dingding.module.room.NewRoomManager;
import com.ralrorex.dingding.module.room.RoomActivity;
import com.ralrorex.dingding.module.room.RoomBlackActivity;
import com.ralrorex.dingding.module.room.RoomManagerAddActivity;
import com.ralrorex.dingding.network.bean.RoomManagerAddDeleteWriteBean;
import com.ralrorex.dingding.network.bean.RoomRelationWriteBean;
import com.ralrorex.dingding.network.bean.RoomUserListBean;
import com.ralrorex.dingding.tool.room.ChatRoomManager;
import com.lxj.xpopup.XPopup;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ChangeImgUrlRule;
import com.module.tools.util.DeviceUtil;
import com.module.tools.util.GetResourcesUtils;
import com.module.tools.util.StringUtil;
import com.module.tools.util.ToastUtil;

import java.util.List;

public class RoomManagerAdapter extends RecyclerView.Adapter<RoomManagerAdapter.ManagerViewHolder> {

    /**
     * Host activity, used for inflating, image loading and UI-thread hops, and in instanceof
     * checks that decide the layout and where clicks go.
     */
    private Activity mContext;
    /**
     * Backing rows, shared with the caller because the constructor keeps the same list reference;
     * roomManagerAddDelete removes entries from it directly.
     */
    public List<RoomUserListBean.DataBean> mDataBeans;
    /**
     * 撤销弹框类型  1 撤销管理员 2 撤销禁言 3 撤销踢出
     */
    public int deleteType = 1;

    /**
     * Lets a RoomActivity host receive avatar clicks as a view id plus the adapter position.
     */
    public interface OnClickCallBack {
        void onclickChild(int viewId, int position);
    }

    public OnClickCallBack mOnClickCallBack;

    /**
     * Notified when a successful manager revocation leaves the list empty.
     */
    public interface ManageCallBack {
        void showEmptyUI();
    }

    public ManageCallBack mManageCallBack;
    /**
     * 列表类型，决定条目的显示内容和点击行为
     */
    int type;

    public RoomManagerAdapter(Activity context, List<RoomUserListBean.DataBean> dataBeans) {
        this.mContext = context;
        this.mDataBeans = dataBeans;
    }

    /**
     * type picks the row mode used in onBindViewHolder; the two-argument constructor leaves it at
     * 0, which takes the default branch with the manager area shown.
     */
    public RoomManagerAdapter(Activity context, List<RoomUserListBean.DataBean> dataBeans, int type) {
        this.mContext = context;
        this.mDataBeans = dataBeans;
        this.type = type;
    }


    @NonNull
    @Override
    public ManagerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows inside RoomActivity use item_room_manager_room, and any other host gets
        // item_room_manager2.
        return new ManagerViewHolder(LayoutInflater.from(mContext).inflate(mContext instanceof RoomActivity ? R.layout.item_room_manager_room : R.layout.item_room_manager2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ManagerViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Reset the optional views first, since a recycled holder may still show state from a
        // previous row.
        holder.vip.setVisibility(View.GONE);
        holder.ll_manager.setVisibility(View.GONE);
        holder.tv_type.setVisibility(View.GONE);
        RoomUserListBean.DataBean bean = mDataBeans.get(position);
        if (!TextUtils.isEmpty(mDataBeans.get(position).getThumbIconUrl())) {
            // On an emulator the URL is first passed through ChangeUrlWithRule with the argument
            // "100" before the circular load.
            ImageLoad.loadImageCircle(mContext, DeviceUtil.isEmulator() ?

                            ChangeImgUrlRule.ChangeUrlWithRule(mDataBeans.get(position).getThumbIconUrl(), "100") :
                            mDataBeans.get(position).getThumbIconUrl(),
                    holder.mIvIcon);
        }
        // Sex 1 gets the male icon; any other value, including 0, gets the female icon.
        if (mDataBeans.get(position).getSex() == 1) {
            holder.mIvSex.setBackgroundResource(R.mipmap.ic_sex_man);

        } else {
            holder.mIvSex.setBackgroundResource(R.mipmap.ic_sex_woman);
        }
        holder.mTvName.setText(mDataBeans.get(position).getNickName());
        StringUtil.setNickNameStyle(holder.mTvName, mDataBeans.get(position).getVip());//vip昵称颜色
        holder.mTvLevel.setLevelView(mDataBeans.get(position).getLevel());
        // These are the defaults for each mode: the manager area for types 0 and 2 and the VIP
        // badge for type 1. The branches below may override both.
        holder.ll_manager.setVisibility(type == 0 || type == 2 ? View.VISIBLE : View.GONE);
        holder.vip.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        if (type == 1) {
            if (mDataBeans.get(position).getVip() > 0) {
                holder.vip.setVisibility(View.VISIBLE);
                // The drawable is looked up by name, so vip 3 resolves to vip_leavel_3.
                int vipResId = GetResourcesUtils.getDrawableId(mContext,
                        "vip_leavel_" + mDataBeans.get(position).getVip());
                holder.vip.setImageResource(vipResId);
            } else {
                holder.vip.setVisibility(View.GONE);
            }
        } else if (type == 2) {

            holder.tv_type.setVisibility(View.VISIBLE);
            // Roles 1, 2 and 3 each get their own label on a red, yellow or blue background; any
            // other role hides the tag.
            switch (bean.getRole()) {
                case 1:
                    holder.tv_type.setText("房主");
                    holder.tv_type.setBackgroundResource(R.drawable.shape_red_bg_r_12);
                    break;
                case 2:
                    holder.tv_type.setText("房管");
                    holder.tv_type.setBackgroundResource(R.drawable.shape_yellow_bg_r_12);
                    break;
                case 3:
                    holder.tv_type.setText("官方");
                    holder.tv_type.setBackgroundResource(R.drawable.shape_blue_bg_r_12);
                    break;
                default:
                    holder.tv_type.setVisibility(View.GONE);
                    break;
            }

            holder.ll_manager.setVisibility(View.GONE);

        } else if (type == 3) {
            holder.vip.setVisibility(View.GONE);
            holder.ll_manager.setVisibility(View.GONE);
            holder.tv_type.setVisibility(View.GONE);

        } else if (type == 4) {
            // Type 4 shows the delete button, and shows the online marker only when getIsOnLine is
            // 1.
            holder.vip.setVisibility(View.GONE);
            holder.ll_manager.setVisibility(View.VISIBLE);
            holder.delete.setVisibility(View.VISIBLE);
            holder.tv_online.setVisibility(mDataBeans.get(position).getIsOnLine() == 1 ? View.VISIBLE : View.GONE);//是否在线
        } else {
            // Type 0, and any value outside 1 to 4, keeps the manager area and the online marker.
            holder.ll_manager.setVisibility(View.VISIBLE);
            holder.tv_online.setVisibility(mDataBeans.get(position).getIsOnLine() == 1 ? View.VISIBLE : View.GONE);//是否在线
        }


        //撤销操作
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // deleteType selects the menu. 1 revokes a manager through roomManagerAddDelete,
                // and 2 and 3 revoke a mute or kick through the room presenter. Any other value
                // shows the revoke-manager label but still takes the relation path.
                if (deleteType == 1) {

                    // The chosen option is matched by its text, so this string and the check below
                    // must stay equal.
                    new XPopup.Builder(mContext).asBottomList("", new String[]{"撤销管理员", "取消"}, null, -1, true, (i, s) -> {

                        if (s.equals("撤销管理员")) {
                            // The request is stored in the adapter field bean with type 0 and role
                            // 2. The target nickname is carried along for the chat-room notice
                            // sent after success.
                            RoomManagerAdapter.this.bean = new RoomManagerAddDeleteWriteBean();
                            RoomManagerAdapter.this.bean.setRoomId(NewRoomManager.getInstance().getRoomId());
                            // position is the one captured at bind time; notifyItemRangeChanged
                            // after a removal rebinds later rows, so their captured positions move
                            // along.
                            RoomManagerAdapter.this.bean.setTargetUserId(mDataBeans.get(position).getUserId() + "");
                            RoomManagerAdapter.this.bean.setType(0);
                            RoomManagerAdapter.this.bean.setRole(2);
                            RoomManagerAdapter.this.bean.setTargetNickName(mDataBeans.get(position).getNickName());
                            RoomManagerAdapter.this.bean.setUserId(UserCache.userId + "");
                            roomManagerAddDelete(RoomManagerAdapter.this.bean, position);
                        }
                    }, R.layout.item_bottom_xpopup, R.layout.item_bottom_tv_xpopup).show();

                } else {
                    String name = "撤销管理员";
                    if (deleteType == 2) {
                        name = "撤销禁言";
                    } else if (deleteType == 3) {
                        name = "撤销踢出";
                    }
                    new XPopup.Builder(mContext).asBottomList("", new String[]{name, "取消"}, null, -1, true, (i, s) -> {

                        // Any option other than cancel sends the revocation, with relation set to
                        // deleteType.
                        if (!s.equals("取消")) {
                            RoomRelationWriteBean bean = new RoomRelationWriteBean();
                            bean.setFromId(NewRoomManager.getInstance().getRoomId());
                            bean.setToId(mDataBeans.get(position).getUserId() + "");
                            bean.setRelation(deleteType);
                            bean.setType(0);
                            bean.setUserId(UserCache.userId);
                            // Only a RoomActivity host sends the request; with any other host the
                            // choice does nothing.
                            if (mContext instanceof RoomActivity) {
                                ((RoomActivity) mContext).getPresenter().roomRelation(bean, -1);
                            }
                        }
                    }, R.layout.item_bottom_xpopup, R.layout.item_bottom_tv_xpopup).show();
                }
            }
        });

        // 点击单个用户
        if (type == 2) {
            // In type 2, a row click asks a RoomManagerAddActivity host to add that user as a
            // manager.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mContext instanceof RoomManagerAddActivity) {

                        ((RoomManagerAddActivity) mContext).addManage(position);
                    }
                }
            });


        } else if (type == 3) {
            // In type 3, a row click asks a RoomBlackActivity host to open its forbidden popup for
            // that row.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mContext instanceof RoomBlackActivity) {

                        ((RoomBlackActivity) mContext).showForbiddenPopup(position);
                    }
                }
            });
        }

        //点击头像
        holder.mIvIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In RoomActivity, avatar clicks go to mOnClickCallBack if one is set; elsewhere
                // they open the user's profile by id.
                if (mContext instanceof RoomActivity) {
                    if (mOnClickCallBack != null) {
                        mOnClickCallBack.onclickChild(R.id.iv_icon, position);
                    }
                } else {
                    UserInfoActivity.start(mContext, mDataBeans.get(position).getUserId() + "");
                }
            }
        });

    }

    public void setOnClickCallBack(OnClickCallBack clickCallBack) {
        mOnClickCallBack = clickCallBack;
    }

    public void setManageCallBack(ManageCallBack manageCallBack) {
        mManageCallBack = manageCallBack;
    }

    /**
     * Last revoke-manager request built by a click. roomManagerAddDelete receives it as a
     * parameter, which shadows this field inside that method.
     */
    RoomManagerAddDeleteWriteBean bean;

    private void roomManagerAddDelete(RoomManagerAddDeleteWriteBean bean, int position) {
        // Posts the bean as JSON. Both callbacks hop to the UI thread before touching the list,
        // the views or toasts.
        HttpUtil.doPost("https://voice.example/voiceApi/room/role", JsonUtil.getJson(bean), new BaseCallback() {
            @Override
            public void onSuccess(String response) {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The row is looked up again by user id, since the list may have changed
                        // before the response.
                        int index = -1;
                        for (int i = 0; i < mDataBeans.size(); i++) {
                            // Ids are compared as strings, so a user id of 42 matches the target
                            // "42".
                            if ((mDataBeans.get(i).getUserId() + "").equals(bean.getTargetUserId() + "")) {
                                index = i;
                                break;
                            }
                        }
                        // If the user is already gone from the list, no row is removed, but the
                        // chat-room notice below is still sent.
                        if (index >= 0) {
                            notifyItemRemoved(index);
                            mDataBeans.remove(index);
                            // Rebinding from index to the end refreshes the positions captured by
                            // the listeners of the rows that shifted up.
                            notifyItemRangeChanged(index, mDataBeans.size());
                        }
                        // Passes the room, target id, nickname and role on to ChatRoomManager,
                        // with 0 as the last argument.
                        ChatRoomManager.managerAddDelete(bean.getRoomId(), bean.getTargetUserId(), bean.getTargetNickName(), bean.getRole(), 0);
                        // An emptied list asks mManageCallBack, if set, to switch to the empty
                        // screen.
                        if (mDataBeans.size() == 0) {
                            if (mManageCallBack != null) {
                                mManageCallBack.showEmptyUI();
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(String respond) {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The failure text handed to the callback is shown as a toast unchanged.
                        ToastUtil.show(respond);
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return mDataBeans == null ? 0 : mDataBeans.size();
    }


    /**
     * Row views. The fields are package-visible because the binding class assigns them directly.
     */
    class ManagerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView mIvIcon;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.iv_sex)
        ImageView mIvSex;
        @BindView(R.id.delete)
        ImageView delete;
        @BindView(R.id.level_view)
        LevelView mTvLevel;
        @BindView(R.id.tv_type)
        TextView tv_type;
        @BindView(R.id.ll_manager)
        LinearLayout ll_manager;
        @BindView(R.id.vip)
        ImageView vip;
        @BindView(R.id.tv_online)
        TextView tv_online;

        public ManagerViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the fields through RoomManagerAdapter$ManagerViewHolder_ViewBinding; the
            // returned unbinder is discarded.
            ButterKnife.bind(this, itemView);
        }
    }
}
