/*
 * Shows a room leaderboard popup with two ranking kinds (tv_meiLi and tv_contribute) and three
 * periods (ll_day, ll_week, ll_yes_today). Tab taps restyle the tabs through setRankType and
 * setType, which also store the choice in rankType and type. roomContribute then asks the hosting
 * RoomActivity's presenter for the matching list. Results come back through freshRank, which ends
 * the pull-to-refresh, hides the progress shown in the constructor, and copies the rows into the
 * shared mBeanList that the adapter reads. The popup must be created with a RoomActivity context,
 * because every request and progress call casts the context to it.
 */
package com.ralrorex.dingding.view.popup;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.module.room.RoomActivity;
import com.ralrorex.dingding.module.room.adapter.RoomRankAdapter;
import com.ralrorex.dingding.network.bean.RoomContributeBean;
import com.lxj.xpopup.util.XPopupUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

//房间排行
public class RoomRankPopup extends BasePopupWindow implements View.OnClickListener {

    /**
     * Backing list handed to RoomRankAdapter once; freshRank changes it in place and then
     * notifies, so this reference must not be replaced.
     */
    private List<RoomContributeBean.DataBean> mBeanList = new ArrayList<>();

    /**
     * Selected period: 1 is ll_day, 2 is ll_week, 3 is ll_yes_today. It is written by setType, and
     * by roomContribute when it holds 4.
     */
    int type = 1;
    /**
     * Selected ranking kind: 2 loads through getRank, any other value through getCharm. It is
     * written by setRankType.
     */
    int rankType = 1;

    /**
     * Field initializers run after the BasePopupWindow constructor returns, so these lookups rely
     * on the content view from onCreateContentView already being in place.
     */
    private TextView tv_meiLi = findViewById(R.id.tv_meiLi);
    private TextView tv_contribute = findViewById(R.id.tv_contribute);
    private View vv_meiLi_line = findViewById(R.id.vv_meiLi_line);
    private SmartRefreshLayout page_refreshLayout = findViewById(R.id.page_refreshLayout);
    private View vv_contribute_line = findViewById(R.id.vv_contribute_line);
    private RecyclerView mRvItem = findViewById(R.id.rv_item);
    private NestedScrollView ntc = findViewById(R.id.ntc);
    private RelativeLayout empty = findViewById(R.id.empty);
    private LinearLayout ll_content = findViewById(R.id.ll_content);
    private ImageView iv_blank = findViewById(R.id.iv_blank);

    private LinearLayout ll_day = findViewById(R.id.ll_day);
    private LinearLayout ll_week = findViewById(R.id.ll_week);
    private LinearLayout ll_yes_today = findViewById(R.id.ll_yes_today);

    private TextView tv_week = findViewById(R.id.tv_week);
    private TextView tv_day = findViewById(R.id.tv_day);
    private TextView tv_yes_today = findViewById(R.id.tv_yes_today);


    private RoomRankAdapter mAdapter;

    /**
     * Wires the listeners, binds the adapter to mBeanList, styles the default tabs and fires the
     * first request. The showProgress call here is paired with hideProgress in freshRank.
     */
    public RoomRankPopup(Context context) {
        super(context);

        iv_blank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RoomRankPopup.this.dismiss();
            }
        });

        ll_day.setOnClickListener(this::onClick);
        ll_week.setOnClickListener(this::onClick);
        ll_yes_today.setOnClickListener(this::onClick);
        tv_meiLi.setOnClickListener(this::onClick);
        tv_contribute.setOnClickListener(this::onClick);

        ((RoomActivity) getContext()).showProgress();

        mAdapter = new RoomRankAdapter(getContext(), mBeanList);
        mRvItem.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvItem.setAdapter(mAdapter);

        // Default selection is period 1 with kind 1, which is what the first roomContribute call
        // below requests.
        setType(1);
        setRankType(1);

        page_refreshLayout.setEnableHeaderTranslationContent(true);
        // Only pull-down refresh is used, and it re-runs the request for the tabs currently
        // selected.
        page_refreshLayout.setEnableLoadMore(false);
        page_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                roomContribute();
            }
        });


        roomContribute();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_room_rank);
    }


    /**
     * Caps the popup at 70% of screen height; for example, a 2000 px tall screen gives 1400 px.
     */
    public int getMaxHeight() {
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .7f);
    }

    @Override
    public BasePopupWindow setMaxHeight(int maxHeight) {
        // The passed value is ignored, so every call applies the 70% screen-height cap.
        return super.setMaxHeight(getMaxHeight());
    }

    /**
     * Maps the tab state to a request. A type of 4 is folded to 0 first, and the ll_yes_today
     * period (3) is sent as 4, so ll_day, ll_week and ll_yes_today send 1, 2 and 4. rankType 2
     * calls getRank and anything else calls getCharm; the result arrives later through freshRank.
     */
    private void roomContribute() {
        type = type == 4 ? 0 : type;
        if (rankType == 2) {
            ((RoomActivity) getContext()).getPresenter().getRank(type == 3 ? 4 : type);
        } else {
            ((RoomActivity) getContext()).getPresenter().getCharm(type == 3 ? 4 : type);
        }

    }


    /**
     * An empty list shows the empty view and hides the scroll container, but the previous rows
     * stay in mBeanList out of sight. A non-empty list replaces the contents and redraws the
     * adapter.
     */
    public void freshRank(List<RoomContributeBean.DataBean> list) {
        if (page_refreshLayout != null) {
            page_refreshLayout.finishRefresh();
        }
        ((RoomActivity) getContext()).hideProgress();
        if (list.size() == 0) {
            empty.setVisibility(View.VISIBLE);
            ntc.setVisibility(View.GONE);
        } else {
            empty.setVisibility(View.GONE);
            ntc.setVisibility(View.VISIBLE);
            mBeanList.clear();
            mBeanList.addAll(list);


            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each tab re-requests only when the selection actually changes, so tapping the tab that
        // is already selected does nothing.
        switch (v.getId()) {

            case R.id.ll_day:
                if (type != 1) {
                    setType(1);
                    roomContribute();
                }
                break;
            case R.id.ll_week:
                if (type != 2) {
                    setType(2);
                    roomContribute();
                }

                break;
            case R.id.ll_yes_today:
                if (type != 3) {
                    setType(3);
                    roomContribute();
                }

                break;
            case R.id.tv_contribute:
                if (rankType != 2) {
                    setRankType(2);
                    roomContribute();
                }

                break;
            case R.id.tv_meiLi:
                if (rankType != 1) {
                    setRankType(1);
                    roomContribute();
                }

                break;

        }
    }

    /**
     * The selected kind tab gets 17sp text and a visible underline, and the other gets 15sp text
     * and an INVISIBLE underline that still keeps its space. An id other than 1 or 2 deselects
     * both tabs.
     */
    private void setRankType(int id) {
        tv_meiLi.setSelected(id == 1);
        tv_meiLi.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(id == 1 ? R.dimen.text_size_17sp : R.dimen.text_size_15sp));
        vv_meiLi_line.setVisibility(id == 1 ? View.VISIBLE : View.INVISIBLE);

        tv_contribute.setSelected(id == 2);
        tv_contribute.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(id == 2 ? R.dimen.text_size_17sp : R.dimen.text_size_15sp));
        vv_contribute_line.setVisibility(id == 2 ? View.VISIBLE : View.INVISIBLE);
        this.rankType = id;
    }


    /**
     * Same pattern for the period tabs, with 15sp for the selected tab and 14sp for the others.
     * The stored id drives the next roomContribute call.
     */
    private void setType(int id) {
        tv_day.setSelected(id == 1);
        tv_day.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(id == 1 ? R.dimen.text_size_15sp : R.dimen.text_size_14sp));

        tv_week.setSelected(id == 2);
        tv_week.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(id == 2 ? R.dimen.text_size_15sp : R.dimen.text_size_14sp));

        tv_yes_today.setSelected(id == 3);
        tv_yes_today.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(id == 3 ? R.dimen.text_size_15sp : R.dimen.text_size_14sp));
        this.type = id;
    }
}
