/*
 * Turns a typed name and a picked room type into a start request. doInitViews wires the type grid
 * and the start button. roomThemeSuccess fills the grid and preselects the first type. The button
 * then reads the trimmed name and the adapter's mThemeId and passes both to
 * getPresenter().startRoom. roomThemeSuccess writes to mThemeAdapter, so it must not run before
 * doInitViews has created the adapter.
 */
package com.ralrorex.dingding.module.room;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseNewActivity;
import com.ralrorex.dingding.module.room.adapter.ThemeAdapter;
import com.ralrorex.dingding.module.room.presenter.RoomStartPresenter;
import com.ralrorex.dingding.module.room.view.IViewRoomStart;
import com.ralrorex.dingding.network.bean.RoomThemeBean;
import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;
import com.module.tools.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the user's own room (MinePresenter sends users who have none here): a name and a room
 * type picked from the types the server offers; RoomStartPresenter saves the room and jumps into
 * it.
 */
public class RoomStartActivity extends BaseNewActivity<RoomStartPresenter> implements IViewRoomStart {

    private EditText et_name;
    private ThemeAdapter mThemeAdapter;
    /**
     * This list is given to ThemeAdapter in doInitViews, and roomThemeSuccess refills it in place.
     * Because the field is final, it always names that same list object.
     */
    private final List<RoomThemeBean.DataBean> mThemes = new ArrayList<>();

    public static void start(Activity context) {
        context.startActivity(new Intent(context, RoomStartActivity.class));
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_room_start);
    }

    @Override
    public void doInitViews() {
        et_name = find_view(R.id.et_name);
        RecyclerView rv_theme = find_view(R.id.rv_theme);
        // The room types are laid out three to a row.
        rv_theme.setLayoutManager(new GridLayoutManager(this, 3));
        mThemeAdapter = new ThemeAdapter(this, mThemes);
        rv_theme.setAdapter(mThemeAdapter);
        TextView tv_start = find_view(R.id.tv_start);
        tv_start.setOnClickListener(v -> {
            // A name of only spaces trims to empty, so it gets the hint toast and no request is
            // sent.
            String name = et_name.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtil.show(getString(R.string.room_start_name_hint));
                return;
            }
            showProgress();
            // mThemeId is the first type after roomThemeSuccess, or the type the user tapped
            // later. If the types never arrived, it keeps the value the adapter started with.
            getPresenter().startRoom(name, mThemeAdapter.mThemeId);
        });
    }

    @Override
    public void doRegisterSubViews() {
        // The back view is cast to IViewBase, so the layout's iv_back must implement it or the
        // cast throws.
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new RoomStartPresenter(this, this));
    }

    @Override
    public void roomThemeSuccess(RoomThemeBean bean) {
        // Clearing first means a repeated success replaces the grid rather than adding to it. A
        // null data list leaves the grid empty and the selection unchanged.
        mThemes.clear();
        if (bean.getData() != null) {
            mThemes.addAll(bean.getData());
        }
        // The first type is picked until the user taps another.
        if (mThemes.size() > 0) {
            mThemeAdapter.mThemeId = mThemes.get(0).getId();
        }
        // Both the list and the selection may have changed, so the whole grid is redrawn.
        mThemeAdapter.notifyDataSetChanged();
    }

    @Override
    public void roomThemeFail(String message) {
        // A failure only shows the message; the grid keeps whatever it showed before.
        ToastUtil.show(message);
    }
}
