/*
 * Shows a two-column grid of VIP categories for opening a membership and tracks the tapped item
 * through the adapter's select index. The category list starts empty and this class never adds to
 * it. Tapping the blank area dismisses the popup, and the pay button routes to chancePayment.
 */
package com.ralrorex.dingding.view.popup;

import android.chico.android.image.util.GridDecoration;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.custom_view.view.impl.BackButton;
import com.ralrorex.dingding.model.bean.member.VipCategory;
import com.ralrorex.dingding.module.mine.adapter.MemberBuyAdapter;
import com.module.tools.util.PXUtil;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class MemberOpenPopup extends BasePopupWindow implements View.OnClickListener {
    private BackButton iv_back;
    private ImageView iv_blank;
    private RecyclerView ry_guard;
    private TextView tv_title;
    private TextView tv_money;
    private Button tv_pay;


    /**
     * Handed to the adapter as its data list; the grid shows whatever this list holds.
     */
    private List<VipCategory> vipCategoryList = new ArrayList<>();
    private MemberBuyAdapter roomGuardBuyAdapter;


    public MemberOpenPopup(@NonNull Context context) {
        super(context);
        // Called from the constructor so that all views and the adapter exist as soon as
        // construction finishes.
        onCreate();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.member_open_popup);
    }

    protected void onCreate() {
        iv_blank = findViewById(R.id.iv_blank);
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        ry_guard = findViewById(R.id.ry_guard);
        tv_pay = findViewById(R.id.tv_pay);
        tv_money = findViewById(R.id.tv_money);

        iv_blank.setOnClickListener(this);

        tv_title.setText("开通会员");

        iv_back.setVisibility(View.INVISIBLE);

        tv_pay.setOnClickListener(this);
        roomGuardBuyAdapter = new MemberBuyAdapter(R.layout.guard_type_item, vipCategoryList);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);

        ry_guard.setLayoutManager(manager);
        // The span of 2 matches the GridLayoutManager above, so the 15dp spacing lines up with the
        // two columns.
        ry_guard.addItemDecoration(new GridDecoration(2, PXUtil.dip2px(getContext(), 15), false));
        ry_guard.setAdapter(roomGuardBuyAdapter);

        roomGuardBuyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the already-selected item does nothing. Otherwise the old index is saved
                // before being overwritten, and both positions are redrawn so only one item
                // appears selected. For example, moving from 0 to 3 refreshes items 0 and 3.
                if (roomGuardBuyAdapter.select != position) {
                    int select = roomGuardBuyAdapter.select;
                    roomGuardBuyAdapter.select = position;
                    roomGuardBuyAdapter.notifyItemChanged(select);
                    roomGuardBuyAdapter.notifyItemChanged(position);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_blank:
                dismiss();
                break;
            case R.id.tv_pay:
                chancePayment();
                break;
        }
    }

    private void chancePayment() {

    }
}
