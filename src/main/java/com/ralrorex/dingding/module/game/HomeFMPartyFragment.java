/*
 * Shows a page of voice rooms: an activity banner, a horizontal hot list, a two-column room grid,
 * and five category icons sized from the screen width. doInitViews builds the adapters, computes
 * the sizes and wires pull-to-refresh, which resets to page one and asks HomeFMPartyPresenter for
 * rooms and activities. The presenter answers through roomListSuccess, which puts the first three
 * rooms of page one in the hot list and the rest in the grid. It also answers through
 * getActivitySuccess, which filters banners by the teen-mode flag in the shared
 * MainPresenter.mUserSet. EventBus is registered in doInitViews and unregistered in onDestroy, and
 * a teen-mode event rewrites that shared flag and reloads the banners.
 */
package com.ralrorex.dingding.module.game;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.activity.presenter.MainPresenter;
import com.ralrorex.dingding.base.BaseNewFragment;
import com.ralrorex.dingding.event.HideOrShowVoiceEvent;
import com.ralrorex.dingding.event.SwitchTagEvent;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.room.RoomListBean;
import com.ralrorex.dingding.model.bean.room.reponse.RoomListBeanResponse;
import com.ralrorex.dingding.module.game.presenter.HomeFMPartyPresenter;
import com.ralrorex.dingding.module.game.view.IViewHomeFMParty;
import com.ralrorex.dingding.module.voice.adapter.HomeVoiceRoomListAdapter;
import com.ralrorex.dingding.module.voice.adapter.HotRmdCardAdapter;
import com.ralrorex.dingding.module.web.BrowserActivity;
import com.ralrorex.dingding.network.bean.GetActivityBean;
import com.ralrorex.dingding.network.bean.UserSetBean;
import com.ralrorex.dingding.view.GlideImageLoader;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFMPartyFragment extends BaseNewFragment<HomeFMPartyPresenter> implements IViewHomeFMParty {
    @BindView(R.id.empty)
    RelativeLayout empty;
    @BindView(R.id.iv_empty_icon)
    ImageView ivEmptyIcon;
    @BindView(R.id.netScroll)
    NestedScrollView netScroll;
    @BindView(R.id.ry_fm_room)
    RecyclerView ryRoom;
    @BindView(R.id.ry_fm_hot)
    RecyclerView ryHot;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_jiaoyou)
    ImageView iv_jiaoyou;
    @BindView(R.id.iv_diantai)
    ImageView iv_diantai;
    @BindView(R.id.iv_kaihei)
    ImageView iv_kaihei;
    @BindView(R.id.iv_paidui)
    ImageView iv_paidui;
    @BindView(R.id.iv_dianchan)
    ImageView iv_dianchan;
    @BindView(R.id.ll_jiaoyou)
    LinearLayout ll_jiaoyou;

    private HomeVoiceRoomListAdapter mVoiceRoomListAdapter;
    private HotRmdCardAdapter mHomeHotRoomAdapter;
    /**
     * Rooms after the first three of page one, plus every room of later pages. It is cleared on
     * each page-one result, including an empty or failed one.
     */
    private List<RoomListBean> roomList = new ArrayList<>();
    /**
     * At most three rooms, taken from the head of a page-one result and shown in the horizontal
     * list.
     */
    private List<RoomListBean> roomHotList = new ArrayList<>();

    /**
     * Built with no looper argument, so it posts to the looper of the thread that constructs the
     * fragment; the delayed banner work in getActivitySuccess runs there.
     */
    Handler mHandler = new Handler();

    /**
     * Page last requested. The refresh listener resets it to 1, and roomListSuccess uses it both
     * to pick between the replace and append paths and to compare with allPages.
     */
    int pageNum = 1;
    int pageSize = 30;
    /**
     * Page count from the last response that carried data. It stays 0 until one arrives.
     */
    int allPages;
    boolean hasAttch = false;
    //*************banner***************//
    @BindView(R.id.banner_fm)
    Banner mBanner;
    /**
     * mBannerUrl and mListmBanner are parallel: index i of each describes the same banner, and the
     * click handler relies on that to find the link for a clicked image.
     */
    private List<String> mBannerUrl = new ArrayList<>();
    private List<GetActivityBean.ListBean> mListmBanner = new ArrayList<>();
    @BindView(R.id.tv_empty_text)
    TextView tvEmptyText;

    UserSetBean mUserSet;


    public static HomeFMPartyFragment newInstance(){
        return new HomeFMPartyFragment();
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new HomeFMPartyPresenter(getActivity_(), this));
    }

    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home_fm_party, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void doInitViews() {
        // Without an attached activity the method returns before registering EventBus or creating
        // adapters. roomListSuccess then sees a null adapter and ignores results.
        if(getActivity() == null){
            return;
        }
        EventBus.getDefault().register(this);
        mVoiceRoomListAdapter = new HomeVoiceRoomListAdapter(getActivity(),roomList);
        ryRoom.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        ryRoom.setAdapter(mVoiceRoomListAdapter);

        mHomeHotRoomAdapter = new HotRmdCardAdapter(getActivity_(),roomHotList);
        ryHot.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,false));
        ryHot.setAdapter(mHomeHotRoomAdapter);

        LinearLayout.LayoutParams ll_jiaoyou_params = (LinearLayout.LayoutParams) ll_jiaoyou.getLayoutParams();
        // 更改家居图标大小
        int width_temp = (int) ((ScreenUtils.getScreenWidth(getActivity()) - PXUtil.dip2px(24)) / 346f * 110);

        // width_temp is the screen width minus 24 dp, scaled by 110/346. On a 1080 px screen at
        // density 3 that is 1008 / 346 × 110 ≈ 320 px, used as the row height and as the square
        // size of the jiaoyou icon.
        ll_jiaoyou_params.height = width_temp;
        ll_jiaoyou.setLayoutParams(ll_jiaoyou_params);
        LinearLayout.LayoutParams iv_jiaoyou_params = (LinearLayout.LayoutParams) iv_jiaoyou.getLayoutParams();

        iv_jiaoyou_params.width = ll_jiaoyou_params.height;
        iv_jiaoyou_params.height = ll_jiaoyou_params.height;
        iv_jiaoyou.setLayoutParams(iv_jiaoyou_params);

        // The smaller icons keep a 110:50 ratio, so a width of 320 px gives 320 / 110 × 50 ≈ 145
        // px in height.
        LinearLayout.LayoutParams iv_kaihei_params = (LinearLayout.LayoutParams) iv_kaihei.getLayoutParams();
        iv_kaihei_params.width = width_temp;
        iv_kaihei_params.height = (int) (iv_kaihei_params.width / 110.0 * 50);

        iv_kaihei_params.leftMargin = PXUtil.dip2px(5f);
        iv_kaihei.setLayoutParams(iv_kaihei_params);
        // One params object is handed to three views, so kaihei, diantai and paidui share the size
        // and the 5 dp left margin. Editing it later changes all three.
        iv_diantai.setLayoutParams(iv_kaihei_params);

        iv_paidui.setLayoutParams(iv_kaihei_params);

        LinearLayout.LayoutParams iv_dianchan_params = (LinearLayout.LayoutParams) iv_dianchan.getLayoutParams();
        iv_dianchan_params.width = width_temp;
        // Uses iv_kaihei_params.width, which equals width_temp, so dianchan gets the same 110:50
        // height as the other small icons.
        iv_dianchan_params.height = (int) (iv_kaihei_params.width / 110.0 * 50);
        iv_dianchan.setLayoutParams(iv_dianchan_params);

        RelativeLayout.LayoutParams ryHot_params = (RelativeLayout.LayoutParams) ryHot.getLayoutParams();
        // top is the same reduced width scaled by 240/698, and referTop is 40/240 of top. At 1080
        // px and density 3, top = 1008 × 240 / 698 ≈ 346 and referTop ≈ 57.
        int top = (int) ((ScreenUtils.getScreenWidth(getContext())  - PXUtil.dip2px(24)) * 240 / 698d);
        int referTop = (int) (top * (40 / 240.0));

        // The item height assumes three columns sharing 30 dp of padding, less 6 dp, and the card
        // height keeps a 79:110 ratio. For example, (1080 − 90) / 3 − 18 = 312, then 312 / 110 ×
        // 79 ≈ 224.
        int page_itemHeight = (int) ((ScreenUtils.getScreenWidth(getContext()) * 1.0 - PXUtil.dip2px(30)) / 3d - PXUtil.dip2px(6));
        int height = (int) (page_itemHeight / 110.0 * 79);
        // centre the hot list vertically in the space below referTop
        int offset = (int) ((top - referTop - height) / 2.0);
        // With those numbers offset = (346 − 57 − 224) / 2 ≈ 32, so the top margin is 89 px. If
        // the card were taller than the space, the offset would go negative and pull the list
        // above referTop.
        ryHot_params.topMargin = offset + referTop;
        ryHot.setLayoutParams(ryHot_params);


        //*************刷新***************//
        mRefreshLayout.setEnableHeaderTranslationContent(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 1 makes roomListSuccess clear the grid and rebuild the hot
                // list instead of appending.
                pageNum = 1;
                getPresenter().getFMRoomList(pageNum);
                if (mBanner != null) {
                    mBanner.stopAutoPlay();
                }
                getPresenter().getActivity(1,20);
                // Closes the header after 300 ms whether or not either request has returned;
                // getActivitySuccess also finishes the refresh when its answer arrives.
                mRefreshLayout.finishRefresh(300);
            }
        });

        mRefreshLayout.setNoMoreData(true);
        // Auto-play is started again in onStart and after images are set in getActivitySuccess.
        if (mBanner != null) {
            mBanner.stopAutoPlay();
        }
    }

    @OnClick({R.id.iv_jiaoyou,R.id.iv_diantai,R.id.iv_kaihei,R.id.iv_paidui,R.id.iv_dianchan})
    public void onClick(View v) {
        // Icons map to room type codes for the presenter: jiaoyou 1, kaihei 2, diantai 3, dianchan
        // 4. Each shows progress before the request.
        switch (v.getId()) {
            case R.id.iv_jiaoyou:
                showProgress();
                getPresenter().getRoomId(1);
                break;
            case R.id.iv_kaihei:
                showProgress();
                getPresenter().getRoomId(2);
                break;
            case R.id.iv_diantai:
                showProgress();
                getPresenter().getRoomId(3);
                break;
            case R.id.iv_paidui:
                // paidui fetches nothing and instead posts a tag switch with value 2 for another
                // subscriber.
                EventBus.getDefault().post(new SwitchTagEvent(2));
                break;
            case R.id.iv_dianchan:
                showProgress();
                getPresenter().getRoomId(4);
                break;
        }
    }

    @Override
    public void roomListSuccess(RoomListBeanResponse data) {
        if (data != null && data.getData() != null) {
            // allPages is updated before the adapter check, so it changes even when the result is
            // then ignored.
            allPages = data.getData().getPages();
        }
        if(mVoiceRoomListAdapter != null){
            if(pageNum == 1){
                // The grid is cleared before the response is checked, so a failed page-one result
                // leaves it empty behind the empty view.
                roomList.clear();
            }
        }
        else {
            return;
        }

        // A null response, data or list shows the network empty view. An empty but non-null list
        // takes the normal path and yields empty hot and grid lists.
        if(data == null  || data.getData() == null || data.getData().getList() == null){
            getNetEmptyView();
            return;
        }
        netScroll.setVisibility(View.VISIBLE);
        empty.setVisibility(View.GONE);
        if(pageNum == 1){
            if(data.getData().getList().size() > 3){
                List<RoomListBean> temp = new ArrayList<>();
                temp.addAll(data.getData().getList().subList(0,3));
                // Rooms are compared by their JSON text, not by object equality. The hot list is
                // replaced and redrawn when hasAttch is false or the serialised first three differ
                // from the current hot list.
                if(!hasAttch || ! JsonUtil.getJson(roomHotList).equals(JsonUtil.getJson(temp))) {
                    roomHotList.clear();
                    roomHotList.addAll(temp);
                    mHomeHotRoomAdapter.notifyDataSetChanged();
                }
                // The grid gets everything after index 3; for example, a page of 10 rooms yields 3
                // hot rooms and 7 grid rooms.
                roomList.addAll(data.getData().getList().subList(3,data.getData().getList().size()));
                mVoiceRoomListAdapter.notifyDataSetChanged();
            }
            else {
                // With three or fewer rooms, all of them go to the hot list and the grid stays
                // empty after the earlier clear. subList(0, size) covers the whole list.
                if(!(hasAttch && JsonUtil.getJson(roomHotList).equals(JsonUtil.getJson(data.getData().getList().subList(0,data.getData().getList().size()))))
                ) {
                    roomHotList.clear();
                    roomHotList.addAll(data.getData().getList().subList(0, data.getData().getList().size()));
                }
                mHomeHotRoomAdapter.notifyDataSetChanged();
            }
        }
        else{
            // Later pages append their rooms to the grid, with the change signalled starting at
            // the old size; the hot list is left alone.
            int before = roomList.size();
            roomList.addAll(data.getData().getList());
            mVoiceRoomListAdapter.notifyItemRangeChanged(before,roomList.size());
        }
        // Once the current page reaches the page count, load-more is closed; for example, page 1
        // of a one-page result closes it at once.
        if(pageNum >= allPages){
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    public void getNetEmptyView() {
        netScroll.setVisibility(View.GONE);
        empty.setVisibility(View.VISIBLE);
        ImageLoad.loadImage(getContext(), R.drawable.default_empty_network, ivEmptyIcon);
        tvEmptyText.setText("网络出了小差,稍后再试!");
    }

    @Override
    public void doRegisterSubViews() {

    }
    @Override
    public void getActivitySuccess(final GetActivityBean bean) {
        mListmBanner.clear();
        // When the shared user settings are not yet loaded, the banner work waits 200 ms so the
        // teen-mode check can see them if they arrive in time; otherwise it runs at once.
        long delayMillis = 0;
        if (MainPresenter.mUserSet == null) {
            delayMillis = 200;
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < bean.getList().size(); i++) {
                    // Banners whose link contains the teensModel=0 marker are kept only when
                    // settings exist and their teen mode is 0. If the settings are still null
                    // after the delay, those banners are dropped. All other banners are always
                    // kept.
                    if (bean.getList().get(i).getLinkUrl() != null && bean.getList().get(i).getLinkUrl().contains("teensModel=0")) {
                        if (MainPresenter.mUserSet != null && MainPresenter.mUserSet.getTeensModel() == 0) {
                            mListmBanner.add(bean.getList().get(i));
                        }
                    } else {
                        mListmBanner.add(bean.getList().get(i));
                    }
                }
                // With no banner left after filtering the banner is hidden. Otherwise the URL list
                // is rebuilt in step with mListmBanner.
                if (mListmBanner.size() > 0) {
                    mBanner.setVisibility(View.VISIBLE);
                    mBannerUrl.clear();
                    for (int i = 0; i < mListmBanner.size(); i++) {
                        mBannerUrl.add(mListmBanner.get(i).getFileUrl());
                    }
                    if (mBanner != null) {
                        mBanner.setImages(mBannerUrl)
                                .setImageLoader(new GlideImageLoader())
                                .setOnBannerListener(new OnBannerListener() {
                                    @Override
                                    public void OnBannerClick(int position) {
                                        // Guards against a position beyond the URL list before
                                        // indexing mListmBanner.
                                        if (mBannerUrl == null || mBannerUrl.size() <= position) {
                                            return;
                                        }
                                        if (!TextUtils.isEmpty(mListmBanner.get(position).getLinkUrl())) {
                                            // Links starting with http open in BrowserActivity.
                                            // Any other non-empty link goes to the system as an
                                            // ACTION_VIEW intent, and the failure when no app
                                            // handles it is swallowed.
                                            if (mListmBanner.get(position).getLinkUrl().startsWith("http")) {
                                                BrowserActivity.start(getActivity(), mListmBanner.get(position).getLinkUrl());
                                            } else {
                                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mListmBanner.get(position).getLinkUrl()));
                                                try {
                                                    startActivity(intent);
                                                } catch (ActivityNotFoundException e) {
                                                    // no installed app handles this link
                                                }
                                            }
                                        }
                                    }
                                })
                                .setDelayTime(4000)
                                .start();
                        // The slides change every 4000 ms.
                        mBanner.startAutoPlay();
                    }
                } else {
                    mBanner.setVisibility(View.GONE);
                }
            }
        }, delayMillis);
        // This runs right away, before the delayed runnable fills the banner, so the refresh and
        // load-more indicators close without waiting for the images.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore(true);
            mRefreshLayout.finishRefresh(true);
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        // Auto-play follows the fragment's visibility: it starts in onStart and stops in onStop.
        if(mBanner != null){
            mBanner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(mBanner != null){
            mBanner.stopAutoPlay();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hideOrShowVoiceEvent(HideOrShowVoiceEvent event) {
        // Runs on the main thread. It is ignored when the shared settings are not loaded, since
        // there is no object to write the status into.
        if(event == null || MainPresenter.mUserSet == null){
            return;
        }
        // Writing the status into the shared settings and asking again for activities makes
        // getActivitySuccess rerun the teen-mode filter with the new value.
        MainPresenter.mUserSet.setTeensModel(event.status);
        getPresenter().getActivity(1,20);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in doInitViews.
        EventBus.getDefault().unregister(this);
    }


}
