/*
 * Lists the users of a room so the current user can promote one to manager, and filters that list
 * through a search box. initData reads the room id from the launch Intent and the login token and
 * user id from shared preferences, then asks the presenter for the user list. The presenter
 * answers through roomUserListSuccess or roomUserListFail. addManage, given a row index, stores
 * that index in the position field and sends the add request. roomManagerAddDeleteSuccess then
 * broadcasts the change through ChatRoomManager and removes that row, and onResume closes the
 * screen once no room is live and no room id is held.
 */
package com.ralrorex.dingding.module.room;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseActivity;
import com.ralrorex.dingding.module.room.adapter.RoomManagerAdapter;
import com.ralrorex.dingding.module.room.contract.RoomManagerAddContract;
import com.ralrorex.dingding.module.room.presenter.RoomManagerAddPresenter;
import com.ralrorex.dingding.network.bean.RoomManagerAddDeleteWriteBean;
import com.ralrorex.dingding.network.bean.RoomUserListBean;
import com.ralrorex.dingding.tool.room.ChatRoomManager;
import com.ralrorex.dingding.utils.SharedPreferenceUtils;
import com.jaeger.library.StatusBarUtil;
import com.ralrorex.dingding.utils.StringUtils;
import com.lxj.xpopup.XPopup;
import com.module.tools.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class RoomManagerAddActivity extends BaseActivity implements RoomManagerAddContract.View {

    /**
     * Extra key shared by start and initData; both must use it for the room id to arrive.
     */
    private static final String KEY_ROOM_ID = "room_id";

    @BindView(R.id.rv_item)
    RecyclerView mRvItem;
    @BindView(R.id.empty)
    RelativeLayout empty;
    @BindView(R.id.et_search)
    EditText etSearch;
    /**
     * Last request built by addManage; reassigned on each confirmed choice.
     */
    RoomManagerAddDeleteWriteBean bean;

    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout pageRefreshLayout;

    /**
     * Handed to the adapter by reference, so it is cleared and refilled in place and the adapter
     * notified, never replaced.
     */
    private List<RoomUserListBean.DataBean> mDataBeans = new ArrayList<>();

    private RoomManagerAdapter mAdapter;
    private RoomManagerAddPresenter mPresenter;
    private String mRoomId;
    private String mUserId;
    private String mToken;
    /**
     * Index of the row whose manager request is in flight, read by roomManagerAddDeleteSuccess to
     * remove that row; only one value is kept, so a second request sent before the first answers
     * overwrites it.
     */
    int position;

    /**
     * Launches this screen from another Activity, passing the room id as the KEY_ROOM_ID extra.
     */
    public static void start(Activity activity, String roomId) {
        Intent intent = new Intent(activity, RoomManagerAddActivity.class);
        intent.putExtra(KEY_ROOM_ID, roomId);
        activity.startActivity(intent);
    }

    @Override
    public void initToolBar() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_room_manager_add;
    }

    @Override
    public void initPresenter() {
        mPresenter = new RoomManagerAddPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                // mRoomId stays null when the Intent has no extras, and that null is then passed
                // to every presenter call.
                mRoomId = getIntent().getExtras().getString(KEY_ROOM_ID);
            }
        }

        mToken = SharedPreferenceUtils.getInstance(mActivity).getString("login_token");//当前用户Token
        mUserId = SharedPreferenceUtils.getInstance(mActivity).getString("user_id");//当前用户ID

        mAdapter = new RoomManagerAdapter(getActivity(), mDataBeans, 2);
        mRvItem.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvItem.setAdapter(mAdapter);

        //用户列表
        mPresenter.roomUserList(mToken, mRoomId, 0, 1, 200);

        //刷新
        pageRefreshLayout.setEnableLoadMore(false);
        pageRefreshLayout.setEnableHeaderTranslationContent(true);
        // Pull to refresh reuses the trimmed search text; an empty box still goes through the name
        // overload here, unlike in the text watcher.
        pageRefreshLayout.setOnRefreshListener((RefreshLayout refreshLayout) -> {
            String name = etSearch.getText().toString().trim();
            mPresenter.roomUserList(mToken, mRoomId, 0, name, 1, 200);
        });

        //搜索，有数据
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke sends a request; a blank or whitespace-only query falls back to
                // the unfiltered overload, so clearing the box restores the full list.
                String name = s.toString().trim();
                if (TextUtils.isEmpty(name)) {
                    mPresenter.roomUserList(mToken, mRoomId, 0, 1, 200);
                } else {
                    mPresenter.roomUserList(mToken, mRoomId, 0, name, 1, 200);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onDestroyActivity() {
        mPresenter = null;
    }

    @Override
    public void roomUserListSuccess(RoomUserListBean bean) {
        hideLoading();
        if (pageRefreshLayout != null) pageRefreshLayout.finishRefresh();
        mDataBeans.clear();
        mDataBeans.addAll(bean.getData().list);
        if (mAdapter != null) mAdapter.notifyDataSetChanged();

        if (mDataBeans != null && mDataBeans.size() != 0) {
            empty.setVisibility(View.GONE);
            mRvItem.setVisibility(View.VISIBLE);
        } else {
            empty.setVisibility(View.VISIBLE);
            mRvItem.setVisibility(View.GONE);
        }
    }

    @Override
    public void roomUserListFail(String msg) {
        hideLoading();
        if (pageRefreshLayout != null) {
            pageRefreshLayout.finishRefresh();
        }
        showToast(msg);
    }

    @Override
    public void roomManagerAddDeleteSuccess(RoomManagerAddDeleteWriteBean bean) {

        hideLoading();
        ToastUtil.show(getString(R.string.message_add_friend_success));

        // 设为管理员成功后 发消息
        ChatRoomManager.managerAddDelete(bean.getRoomId(), bean.getTargetUserId(), bean.getTargetNickName(), bean.getRole(), 1);

        // The bound check skips removal if the list was reloaded meanwhile and the saved index no
        // longer fits.
        if (position >= 0 && position < mDataBeans.size()) {
            mDataBeans.remove(position);
            if (mAdapter != null) mAdapter.notifyDataSetChanged();
        }

        //判断为空 刷新接口
        if (mDataBeans.size() == 0) {
            mPresenter.roomUserList(mToken, mRoomId, 0, 1, 200);
        }
    }

    @Override
    public void roomManagerAddDeleteFail(String msg) {
        hideLoading();
        showToast(msg);
    }

    @OnClick({R.id.tv_cancel})
    public void onViewClicked() {
        if (StringUtils.isNotFastClick()) finish();
    }

    /**
     * 添加管理
     */
    public void addManage(int position) {
        // Option 0 is the set-manager action and option 1 is cancel; the callback ignores index 1.
        String[] options = {getString(R.string.room_set_manage), getString(R.string.cancel)};
        new XPopup.Builder(mActivity)
                .asBottomList("", options, null, -1, true, (position1, text) -> {
                    if (mPresenter != null && position1 != 1) {
                        showLoading();
                        bean = new RoomManagerAddDeleteWriteBean();
                        bean.setRoomId(mRoomId);
                        bean.setTargetUserId(String.valueOf(mDataBeans.get(position).getUserId()));
                        bean.setType(1);
                        // Because index 1 is filtered out, text is the set-manager label here and
                        // role resolves to 2.
                        bean.setRole(text.equals(getString(R.string.room_set_manage)) ? 2 : 4);
                        bean.setUserId(mUserId);
                        bean.setTargetNickName(mDataBeans.get(position).getNickName());
                        // Inside the lambda this still refers to the Activity, so the row index is
                        // saved to the field for the success callback.
                        this.position = position;
                        mPresenter.roomManagerAddDelete(mToken, bean);
                    }
                }, R.layout.item_bottom_xpopup, R.layout.item_bottom_tv_xpopup)
                .show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes the screen on return once the room has been left, that is, when NewRoomManager
        // reports not live and holds no room id.
        if (!NewRoomManager.getInstance().isLive() && TextUtils.isEmpty(NewRoomManager.getInstance().getRoomId())) {
            finish();
        }
    }

}
