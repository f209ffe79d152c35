/*
 * A bottom sheet that lists AuthPlayInfo entries in a two-column grid and opens AuthServerActivity
 * for the tapped entry. The data list passed to the constructor is kept and read twice: the
 * adapter uses it in onCreate, and the click handler uses the same list to find the tapped entry,
 * which it sends on as JSON before closing the sheet.
 */
package com.ralrorex.dingding.view.popup;

import android.app.Activity;
import android.chico.android.image.util.GridDecoration;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.model.bean.user.AuthPlayInfo;
import com.ralrorex.dingding.module.order.AuthServerActivity;
import com.ralrorex.dingding.module.order.adapter.AuthPlayAdapter;
import com.module.tools.util.PXUtil;
import com.lxj.xpopup.core.BottomPopupView;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ScreenUtils;

import java.util.List;

public class AuthPlayListPopup extends BottomPopupView {
    private RecyclerView rv;
    List<AuthPlayInfo> data;
    AuthPlayAdapter authPlayAdapter;
    public AuthPlayListPopup(@NonNull Context context, List<AuthPlayInfo> data) {
        super(context);
        this.data = data;
    }

    @Override
    protected int getMaxHeight() {
        // Caps the sheet at 70% of the screen height, truncated to whole pixels; for example, a
        // 2000 px screen gives 1400 px.
        return (int) (ScreenUtils.getScreenHeight(getContext())*0.7);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        rv=findViewById(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Two columns with 10 dp between items, converted to pixels for this device; the count
        // must match the GridLayoutManager span above.
        rv.addItemDecoration(new GridDecoration(2, PXUtil.dip2px(getContext(),10),false));
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_empty_data,null);
        authPlayAdapter = new AuthPlayAdapter(R.layout.auth_play_item,data);
        // The empty view is shown in place of the grid when data has no entries.
        authPlayAdapter.setEmptyView(emptyView);
        rv.setAdapter(authPlayAdapter);
        authPlayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the same list the adapter was built from, so it points at
                // the tapped entry. The cast needs the popup to have been created from an Activity
                // context.
                AuthServerActivity.start((Activity) getContext(), JsonUtil.getJson(data.get(position)));
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.room_auth_play_popup;
    }
}
