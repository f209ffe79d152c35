/*
 * mPresenter, made in initPresenter, first loads the game list in initData and later handles each
 * tap on tv_create_room with accountBind, whose answer comes back as showCreateRoomPopup or
 * showAuthDialog. The list gathered by gameListSuccess is the one the popup receives.
 */
package com.ralrorex.dingding.module.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseFragment;
import com.ralrorex.dingding.dialog.ConfirmWithIconDialog;
import com.ralrorex.dingding.module.auth.AuthActivity;
import com.ralrorex.dingding.module.game.contract.GameListContract;
import com.ralrorex.dingding.module.game.presenter.GameListPresenter;
import com.ralrorex.dingding.network.bean.GameListBean;
import com.ralrorex.dingding.view.popup.CreateGameRoomPopup;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * The home tab: the FM party home (banner, shortcuts, hot rooms, room grid) under a bar whose
 * button creates a game room. The game list is loaded up front; creating a room needs a verified
 * account, otherwise the verification dialog shows.
 */
public class HomeFragment extends BaseFragment implements GameListContract.View, ConfirmWithIconDialog.ConfirmWithIconDialogCallBack {

    private GameListPresenter mPresenter;
    /**
     * Never null; gameListSuccess refills it in place, so a popup opened before the list arrives
     * is given it empty.
     */
    private List<GameListBean.ListBean> mGameList = new ArrayList<>();
    private ConfirmWithIconDialog mConfirmWithIconDialog;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public int setContentLayout() {
        return R.layout.fragment_home;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initPresenter() {
        mPresenter = new GameListPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            // Adding the child only on a fresh start avoids a second HomeFMPartyFragment on
            // recreation, when the child fragment manager restores the old one itself.
            getChildFragmentManager().beginTransaction().replace(R.id.fl_home_content, HomeFMPartyFragment.newInstance()).commit();
        }
        // Runs on every initData, so the list is fetched again after recreation.
        mPresenter.getGameList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Attached after the base class has inflated the layout; every tap asks the presenter
        // again, so account status is checked at each attempt.
        view.findViewById(R.id.tv_create_room).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.accountBind();
            }
        });
        return view;
    }

    @Override
    public void gameListSuccess(List<GameListBean.ListBean> list) {
        // Clearing before the null check means a null list empties the old result instead of
        // keeping it.
        mGameList.clear();
        if (list != null) {
            mGameList.addAll(list);
        }
    }

    @Override
    public void gameListFail(String msg) {
        showToast(msg);
    }

    @Override
    public void showCreateRoomPopup() {
        new XPopup.Builder(getActivity()).asCustom(new CreateGameRoomPopup(getActivity(), mGameList)).show();
    }

    @Override
    public void showAuthDialog() {
        // Built once and reused; this fragment is its callback, and the R.id.dialog_auth tag
        // passed to show() is what ok() checks for.
        if (mConfirmWithIconDialog == null) {
            mConfirmWithIconDialog = new ConfirmWithIconDialog(getActivity());
            mConfirmWithIconDialog.setCallback(this);
        }
        mConfirmWithIconDialog.show(R.id.dialog_auth, R.drawable.auth_label_ic, getString(R.string.auth_before_info), null, getString(R.string.dialog_verify), null);
    }

    @Override
    public void ok(int tag, Object obj) {
        // Only the auth tag leads to AuthActivity; other tags, and cancel, do nothing.
        if (tag == R.id.dialog_auth) {
            AuthActivity.start(getActivity());
        }
    }

    @Override
    public void cancel(int tag, Object obj) {

    }

    @Override
    public void onDestroyFragment() {
        // After this mPresenter is null, so initData and the create-room tap must not run again on
        // this instance.
        mPresenter = null;
    }
}
