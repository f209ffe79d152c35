/*
 * Manages the signed-in user's own service skills. Once the presenter is set, it calls
 * getPlayerPassInfo and getPlayerLoseInfo. Rows delivered through refreshPassList fill a vertical
 * list: each row's switch calls playerSwitch for that skill, and tapping a row opens a popup to
 * edit its description. The header shows the user's avatar, name and the service counts from
 * refreshOderNum, plus a switch that calls playerSwitch with no skill type. updateDesc, updateItem
 * and updateServer change one row or the header switch in place without reloading the list.
 */
package com.ralrorex.dingding.module.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseNewActivity;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.custom_view.view.impl.BackButton;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.user.AuthPlayInfo;
import com.ralrorex.dingding.model.bean.user.OrderNumInfo;
import com.ralrorex.dingding.module.auth.view.IViewAuthPlay;
import com.ralrorex.dingding.module.mine.UserInfoActivity;
import com.ralrorex.dingding.module.order.adapter.AuthPlayServerAdapter;
import com.ralrorex.dingding.module.order.presenter.AuthPlayPresenter;
import com.jaeger.library.StatusBarUtil;
import com.ralrorex.dingding.view.popup.AuthPlayListPopup;
import com.ralrorex.dingding.view.popup.InputPopup;
import com.lxj.xpopup.XPopup;
import com.module.mvpframe.view.IViewBase;
import com.module.tools.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AuthPlayServerActivity extends BaseNewActivity<AuthPlayPresenter> implements IViewAuthPlay {
    @BindView(R.id.iv_back)
    BackButton ivBack;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.comm_ll_title)
    LinearLayout commLlTitle;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.add_server)
    TextView addServer;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ll_current)
    LinearLayout llCurrent;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.tv_current_num)
    TextView tvCurrentNum;
    @BindView(R.id.ll_ding)
    LinearLayout llDing;
    @BindView(R.id.iv_comment_right)
    ImageView ivCommentRight;
    @BindView(R.id.tv_comment_right)
    TextView tvCommentRight;
    @BindView(R.id.iv_switch_server)
    ImageView iv_switch_server;
    /**
     * List handed to AuthPlayListPopup when the add button is tapped.
     */
    public List<AuthPlayInfo> data = new ArrayList<>();
    /**
     * Only the adapter's starting list; refreshPassList swaps in a new one, so row lookups go
     * through authPlayAdapter.getData().
     */
    public List<AuthPlayInfo> passData = new ArrayList<>();
    private AuthPlayServerAdapter authPlayAdapter;

    public static void start(Activity mActivity) {
        mActivity.startActivity(new Intent(mActivity, AuthPlayServerActivity.class));
    }

    @Override
    protected void setStatusBar() {
        // Alpha 0 with no offset view makes the status bar fully transparent over the header
        // image; light mode keeps its icons dark.
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_auth_play_service);
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {
        // Sets the base-class mActivity that the click handlers use to start other screens.
        mActivity = this;
        tvTitle.setText(this.getString(R.string.voice_play_title));

        // The header is filled only when a user id is set and cached user info exists; otherwise
        // the avatar and name keep their layout defaults.
        if (UserCache.userId != 0 && UserCache.userInfo != null) {
            ImageLoad.loadImageCircle(mActivity, UserCache.userInfo.getThumbIconUrl(), ivHead);
            tvName.setText(UserCache.userInfo.getNickName());
        }

        authPlayAdapter = new AuthPlayServerAdapter(R.layout.auth_play_server_item, passData);
        rv.setLayoutManager(new LinearLayoutManager(this));

        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty_data, null);
        authPlayAdapter.setEmptyView(emptyView);

        rv.setAdapter(authPlayAdapter);
        authPlayAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.iv_switch:
                        showProgress();
                        // Passes the row's current status, skill type and position. The displayed
                        // status is not changed here; updateItem flips it when called with that
                        // position.
                        getPresenter().playerSwitch(authPlayAdapter.getData().get(position).skillStatus, authPlayAdapter.getData().get(position).skillType, position);
                        break;
                }
            }
        });

        authPlayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Prefills the popup with the row's current description. The position is captured
                // as final, so the callback below edits the same row.
                InputPopup inputPopup = new InputPopup(getActivity_(), R.id.dialog_input, getString(R.string.voice_recorder_input_title), getString(R.string.voice_recorder_input_title) + "...", authPlayAdapter.getData().get(position).skillDescribe, null, null, 100);

                new XPopup.Builder(getActivity_())
                        .enableDrag(false)
                        .asCustom(inputPopup)
                        .show();

                inputPopup.setCallback(new InputPopup.InputPopupCallback() {
                    @Override
                    public void ok(int tag, Object value, String input) {
                        // Blank input is rejected with a toast, and the callback returns without
                        // calling the presenter.
                        if (TextUtils.isEmpty(input)) {
                            ToastUtil.show(getString(R.string.voice_play_input));
                            return;
                        }
                        showProgress();
                        // Sends the row's id, not its position; updateDesc matches rows by the
                        // same id.
                        getPresenter().serverModify(authPlayAdapter.getData().get(position).id, input);
                    }

                    @Override
                    public void cancel(int tag, Object value, String input) {

                    }
                });
            }
        });
    }

    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new AuthPlayPresenter(this, this));
        // Both requests are issued as soon as the presenter is set.
        getPresenter().getPlayerPassInfo();
        getPresenter().getPlayerLoseInfo();
    }

    @OnClick({R.id.add_server, R.id.ll_current, R.id.ll_ding, R.id.iv_head,R.id.iv_switch_server})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_server:
                showPlayPopup();
                break;
            case R.id.ll_current:
                PlayOrderActivity.start(mActivity, 0);
                break;
            case R.id.ll_ding:
                PlayOrderActivity.start(mActivity, 1);
                break;
            case R.id.iv_head:
                // Opens the user's own profile; concatenation turns the numeric id into a String.
                UserInfoActivity.start(mActivity, UserCache.userId + "");
                break;
            case R.id.iv_switch_server:
                showProgress();
                // Sends "1" when the switch is currently selected and "2" otherwise, with no skill
                // type and position -1, since no row is involved.
                getPresenter().playerSwitch( iv_switch_server.isSelected()?"1":"2", null, -1);
                break;
        }
    }

    private void showPlayPopup() {
        if (data != null) {

            AuthPlayListPopup authPlayListPopup = new AuthPlayListPopup(this, data);
            authPlayListPopup.setBackgroundColor(Color.TRANSPARENT);
            new XPopup.Builder(this)
                    .moveUpToKeyboard(false)
                    .enableDrag(false)
                    .asCustom(authPlayListPopup)
                    .show();
        }
    }

    @Override
    public void refreshPlayList(List<AuthPlayInfo> authPlayInfoList) {

    }

    @Override
    public void refreshPassList(List<AuthPlayInfo> authPlayInfoList) {
        authPlayAdapter.setNewData(authPlayInfoList);
    }

    @Override
    public void refreshOderNum(OrderNumInfo orderNumInfo) {
        // Concatenating with an empty string passes a CharSequence; passing a bare int to setText
        // would be read as a resource id.
        tvTotalNum.setText(orderNumInfo.serviceRecord + "");
        tvCurrentNum.setText(orderNumInfo.inService + "");
        // Selected only when orderStatus is exactly "1"; null, empty or any other value leaves it
        // unselected. The isEmpty check keeps equals from running on null.
        iv_switch_server.setSelected(!TextUtils.isEmpty(orderNumInfo.orderStatus)&&orderNumInfo.orderStatus.equals("1"));
    }

    @Override
    public void updateDesc(int id, String skillDescribe) {
        // Linear scan by id: only the first match is updated and only that row is redrawn. If no
        // row has the id, nothing changes.
        for (int i = 0; i < authPlayAdapter.getData().size(); i++) {
            if (authPlayAdapter.getData().get(i).id == id) {
                authPlayAdapter.getData().get(i).skillDescribe = skillDescribe;
                authPlayAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Flips the row's skillStatus: "1" becomes "2", and any other value becomes "1". For example,
     * a row at "2" turns to "1" and is redrawn.
     */
    public void updateItem(int position) {
        String i = authPlayAdapter.getData().get(position).skillStatus;
        authPlayAdapter.getData().get(position).skillStatus = i.equals("1") ? "2" : "1";
        authPlayAdapter.notifyItemChanged(position);
    }

    /**
     * Selects the header switch when the flipped value is "1", i.e. when skillStatus is anything
     * but "1". Example: "2" flips to "1" and selects it; "1" flips to "2" and deselects it.
     */
    public void updateServer(String skillStatus) {
        String i = skillStatus.equals("1") ? "2" : "1";
        iv_switch_server.setSelected(i.equals("1"));
    }
}
