/*
 * Shows one page of gifts read from JSON in its arguments, and keeps the selection in step across
 * all pages through EventBus. A tap stores the position, redraws the grid and posts a
 * GiftSelectEvent. Every registered page receives it, this one included: the page whose list holds
 * the gift keeps its selection, and the others reset theirs to -1. The fragment registers in
 * doInitViews and unregisters in onDestroyView, so a page without a view receives no events.
 */
package com.ralrorex.dingding.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.module.tools.network.JsonUtil;
import com.module.uiframe.adapter.QuickListAdapter;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseNewFragment;
import com.ralrorex.dingding.event.GiftCancelSelectEvent;
import com.ralrorex.dingding.event.GiftSelectEvent;
import com.ralrorex.dingding.fragment.present.RoomGiftListPresenter;
import com.ralrorex.dingding.fragment.view.IViewRoomGiftList;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.network.bean.RoomGiftListBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a gift tab (RoomGiftFragment): up to 8 gifts in a 4-column grid. Tapping a gift
 * selects it and posts a GiftSelectEvent (tab type, count 1, the gift) that RoomGiftPopup shows
 * in its send bar; a selection on another page, or a GiftCancelSelectEvent, clears this page's.
 */
public class RoomGiftListFragment extends BaseNewFragment<RoomGiftListPresenter> implements IViewRoomGiftList {
    private RecyclerView mRvGift;
    private GiftAdapter mAdapter;
    /**
     * Filled in doInitViews and shared with the adapter, so the adapter and the click handler
     * index the same list.
     */
    private final List<RoomGiftListBean.DataBean> mGiftBeans = new ArrayList<>();
    /**
     * Gift tab type read from the arguments; it is sent in every GiftSelectEvent and handed to the
     * presenter.
     */
    private int type;
    /**
     * Position of the gift last tapped on this page, -1 for none.
     */
    public int mCurrentPosition = -1;
    /**
     * Position of the gift shown as selected, -1 for none.
     */
    public int selectIndex = -1;

    /**
     * The gift list goes into the arguments as JSON, so doInitViews reads it back from there, also
     * after the system recreates the fragment.
     */
    public static RoomGiftListFragment newInstance(List<RoomGiftListBean.DataBean> giftBeans, int type, int index) {
        RoomGiftListFragment fragment = new RoomGiftListFragment();
        Bundle args = new Bundle();
        args.putString("data", JsonUtil.getJson(giftBeans));
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.room_gift_list_fragment, container, false);
        mRvGift = view.findViewById(R.id.rv_gift);
        return view;
    }

    @Override
    public void doInitViews() {
        type = getArguments().getInt("type");
        List<RoomGiftListBean.DataBean> list = JsonUtil.getBean(getArguments().getString("data"),
                new TypeToken<List<RoomGiftListBean.DataBean>>() {
                }.getType());
        // Cleared first so a repeated doInitViews does not append the gifts twice; a null parse
        // result leaves an empty grid.
        mGiftBeans.clear();
        if (list != null) {
            mGiftBeans.addAll(list);
        }
        mRvGift.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mAdapter = new GiftAdapter((AppCompatActivity) getActivity(), mGiftBeans);
        mRvGift.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new QuickListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object data) {
                mCurrentPosition = position;
                selectIndex = position;
                // Redraws before posting, because this page's own event handler leaves its
                // selection unchanged.
                refreshGift();
                EventBus.getDefault().post(new GiftSelectEvent(type, 1, mGiftBeans.get(position)));
            }
        });
        // The guard prevents EventBus's error on a second register when doInitViews runs again
        // while the fragment is still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void doRegisterSubViews() {

    }

    @Override
    public void doSetPresenter() {
        setPresenter(new RoomGiftListPresenter(getActivity_(), this));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Hands the presenter the type that doInitViews read from the arguments.
        getPresenter().type = type;
    }

    public void refreshGift() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void giftSelectEvent(GiftSelectEvent event) {
        // contains uses the beans' equals. On the page that posted, the event carries the very
        // object from mGiftBeans, so that page matches and keeps its selection. E.g. tapping
        // position 2 on page A clears a selection at position 5 on page B.
        if (selectIndex != -1 && !mGiftBeans.contains(event.dataBean)) {
            selectIndex = -1;
            mCurrentPosition = -1;
            refreshGift();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void giftCancelSelectEvent(GiftCancelSelectEvent event) {
        // Clears unconditionally, on every page at once.
        selectIndex = -1;
        mCurrentPosition = -1;
        refreshGift();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private class GiftAdapter extends QuickListAdapter<RoomGiftListBean.DataBean> {

        GiftAdapter(AppCompatActivity activity, List<RoomGiftListBean.DataBean> datas) {
            super(activity, datas);
        }

        @Override
        public void doInitCustomerViews(VH holder) {

        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_room_gift;
        }

        @Override
        public void bind(VH holder, List<RoomGiftListBean.DataBean> datas, int position) {
            RoomGiftListBean.DataBean bean = datas.get(position);
            ImageLoad.loadImage(activity, bean.getGiftUrl(), (ImageView) holder.getView(R.id.iv_gift));
            holder.setText(R.id.tv_gift_name, bean.getGiftName());
            holder.setText(R.id.tv_gift_price, String.valueOf(bean.getGiftPrice()));
            // Backpack gifts (knapsackType 1) show how many are owned.
            if (bean.getKnapsackType() == 1) {
                holder.getView(R.id.tv_gift_num).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_gift_num, "x" + bean.getGiftNum());
            } else {
                holder.getView(R.id.tv_gift_num).setVisibility(View.GONE);
            }
            // The only place selectIndex is shown. notifyDataSetChanged rebinds every cell, so the
            // previously selected cell loses its highlight too.
            holder.getView(R.id.ll_item).setSelected(position == selectIndex);
        }
    }
}
