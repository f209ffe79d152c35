/*
 * Keeps four room lists, each with its own adapter and section view. Every presenter answer goes
 * through a refresh callback that refills one list with setList and redraws that adapter.
 * Pull-to-refresh asks for page 1 of all four lists at once, and load-more is off, so each section
 * shows a single page. The recommendation paging state sits on the presenter: each recommend
 * answer updates recomendAllPages, and the change button reads it together with recomendPageNum.
 */
package com.ralrorex.dingding.module.voice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseNewFragment;
import com.ralrorex.dingding.model.bean.room.RoomListBean;
import com.ralrorex.dingding.model.bean.room.reponse.RoomListBeanResponse;
import com.ralrorex.dingding.module.game.adapter.FootRoomAdapter;
import com.ralrorex.dingding.module.room.presenter.MinePartyPresenter;
import com.ralrorex.dingding.module.room.view.IViewMineParty;
import com.ralrorex.dingding.module.voice.adapter.MineRoomListAdapter;
import com.ralrorex.dingding.module.voice.adapter.MineVoiceRoomListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The party tab's "mine" page: the rooms the user manages, the rooms followed, three recommended
 * rooms (another batch on demand, all followed with one tap) and the footprints of rooms entered.
 * A section shows only while its list has rooms.
 */
public class MinePartyFragment extends BaseNewFragment<MinePartyPresenter> implements IViewMineParty {
    private SmartRefreshLayout mRefreshLayout;
    private LinearLayout ll_mine_manage, ll_mine_follow, ll_mine_recommend, ll_mine_foot;
    private RecyclerView rv_mine_manage, rv_mine_follow, rv_mine_recommend, rv_mine_foot;
    private TextView tv_mine_empty;

    /**
     * Each list is given to its adapter in doInitViews and refilled in place by setList. setList
     * also reads all four lists to decide whether the empty text shows.
     */
    private List<RoomListBean> mManageList = new ArrayList<>(), mFollowList = new ArrayList<>(),
            mRecommendList = new ArrayList<>(), mFootList = new ArrayList<>();
    private MineVoiceRoomListAdapter mManageAdapter, mFollowAdapter;
    private MineRoomListAdapter mRecommendAdapter;
    private FootRoomAdapter mFootAdapter;

    public static MinePartyFragment newInstance() {
        return new MinePartyFragment();
    }

    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_mine_party, container, false);
        mRefreshLayout = rootView.findViewById(R.id.page_refreshLayout);
        ll_mine_manage = rootView.findViewById(R.id.ll_mine_manage);
        rv_mine_manage = rootView.findViewById(R.id.rv_mine_manage);
        ll_mine_follow = rootView.findViewById(R.id.ll_mine_follow);
        rv_mine_follow = rootView.findViewById(R.id.rv_mine_follow);
        ll_mine_recommend = rootView.findViewById(R.id.ll_mine_recommend);
        rv_mine_recommend = rootView.findViewById(R.id.rv_mine_recommend);
        ll_mine_foot = rootView.findViewById(R.id.ll_mine_foot);
        rv_mine_foot = rootView.findViewById(R.id.rv_mine_foot);
        tv_mine_empty = rootView.findViewById(R.id.tv_mine_empty);
        rootView.findViewById(R.id.tv_mine_change).setOnClickListener(this::onClick);
        rootView.findViewById(R.id.tv_mine_follow_all).setOnClickListener(this::onClick);
        rootView.findViewById(R.id.tv_mine_foot_delete).setOnClickListener(this::onClick);
        return rootView;
    }

    @Override
    public void doInitViews() {
        // The adapters must exist before any refresh callback arrives, because every callback
        // calls notifyDataSetChanged on them.
        mManageAdapter = new MineVoiceRoomListAdapter(getActivity(), mManageList);
        rv_mine_manage.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rv_mine_manage.setAdapter(mManageAdapter);

        mFollowAdapter = new MineVoiceRoomListAdapter(getActivity(), mFollowList);
        rv_mine_follow.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rv_mine_follow.setAdapter(mFollowAdapter);

        mRecommendAdapter = new MineRoomListAdapter(R.layout.item_mine_room_recommend, mRecommendList);
        rv_mine_recommend.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rv_mine_recommend.setAdapter(mRecommendAdapter);

        mFootAdapter = new FootRoomAdapter(R.layout.item_mine_foot_room, mFootList);
        // Footprints are laid out two to a row; the other sections use three.
        rv_mine_foot.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rv_mine_foot.setAdapter(mFootAdapter);

        mRefreshLayout.setEnableLoadMore(false);
        // The four requests go out together, and each answer comes back through its own refresh
        // callback.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            getPresenter().getManageRoomList(1);
            getPresenter().getFollowRoomList(1);
            getPresenter().getRecommendRoomList(1);
            getPresenter().getFootRoomList(1);
            // The header closes after 300 ms whether or not the requests have answered.
            mRefreshLayout.finishRefresh(300);
        });
    }

    @Override
    public void doRegisterSubViews() {

    }

    @Override
    public void doSetPresenter() {
        setPresenter(new MinePartyPresenter(getActivity_(), this));
    }

    private void onClick(View v) {
        switch (v.getId()) {
            // With 3 pages, repeated taps ask for pages 2, 3, 1, 2 and so on. If the last answer
            // gave 1 page, every tap asks for page 1 again.
            case R.id.tv_mine_change:
                // The next batch of recommendations, back to the first after the last.
                getPresenter().getRecommendRoomList(getPresenter().recomendPageNum < getPresenter().recomendAllPages ? getPresenter().recomendPageNum + 1 : 1);
                break;
            case R.id.tv_mine_follow_all:
                // The ids are those of the recommendations on screen now, in display order. An
                // empty section sends an empty array.
                int[] roomIds = new int[mRecommendList.size()];
                for (int i = 0; i < roomIds.length; i++) {
                    roomIds[i] = mRecommendList.get(i).getRoomId();
                }
                showProgress();
                getPresenter().followAll(roomIds);
                break;
            case R.id.tv_mine_foot_delete:
                // The progress indicator is shown before the request; dismissing it is left to the
                // presenter side.
                showProgress();
                getPresenter().deleteFoot();
                break;
        }
    }

    @Override
    public void refreshRoomFollowList(RoomListBeanResponse response) {
        setList(response, mFollowList, ll_mine_follow);
        mFollowAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshRoomRecommendList(RoomListBeanResponse response) {
        // The page total is stored before the list is replaced. A null response, or one with null
        // data, keeps the previous total.
        if (response != null && response.getData() != null) {
            getPresenter().recomendAllPages = response.getData().getPages();
        }
        setList(response, mRecommendList, ll_mine_recommend);
        mRecommendAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshRoomManageList(RoomListBeanResponse response) {
        setList(response, mManageList, ll_mine_manage);
        mManageAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshRoomFootList(RoomListBeanResponse response) {
        setList(response, mFootList, ll_mine_foot);
        mFootAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces a section's rooms with the response's (none when it has no list) and shows the
     * section only when it has rooms; the empty text shows when no section does.
     */
    private void setList(RoomListBeanResponse response, List<RoomListBean> list, View section) {
        // Clearing and refilling keeps the same list object the adapter was given, so
        // notifyDataSetChanged sees the new rooms.
        list.clear();
        if (response != null && response.getData() != null && response.getData().getList() != null) {
            list.addAll(response.getData().getList());
        }
        // An empty section is GONE, so it takes no space on the page.
        section.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        // All four lists are checked on every update. For example, if only manage had rooms and
        // its new answer is empty, all four are now empty and the empty text appears.
        boolean none = mManageList.isEmpty() && mFollowList.isEmpty() && mRecommendList.isEmpty() && mFootList.isEmpty();
        tv_mine_empty.setVisibility(none ? View.VISIBLE : View.GONE);
    }
}
