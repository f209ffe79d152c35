/*
 * Shows a paged, pull-to-refresh list of room music in a mode picked by the "type" argument. Type
 * 1 is a searchable library, where roomMusicLibrary sends page, page size, search text, user and
 * room to the presenter. Other types load the room's own list through roomMusicLibraryNative, and
 * type 2 also shows an upload row that opens RoomMusicNativeActivity. Replies come back in
 * setData, which replaces the list on page 1, appends on later pages and sets the no-more-data
 * state. Add and delete clicks in the adapter go to the presenter's addMusic.
 */
package com.ralrorex.dingding.module.room.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseNewFragment;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.module.room.NewRoomManager;
import com.ralrorex.dingding.module.room.RoomMusicNativeActivity;
import com.ralrorex.dingding.module.room.adapter.MusicLibraryAdapter;
import com.ralrorex.dingding.module.room.presenter.RoomMusicPresenter;
import com.ralrorex.dingding.module.room.view.IViewRoomMusic;
import com.ralrorex.dingding.network.bean.RoomAddOrDeleteMusicWriteBean;
import com.ralrorex.dingding.network.bean.RoomMusicLibraryBean;
import com.ralrorex.dingding.network.bean.RoomMusicLibraryWriteBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class RoomMusicFragment extends BaseNewFragment<RoomMusicPresenter> implements IViewRoomMusic {
    private static final int PHOTO_REQUEST_CODE = 102;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_empty_icon)
    ImageView ivEmptyIcon;
    @BindView(R.id.tv_empty_text)
    TextView tvEmptyText;
    @BindView(R.id.empty)
    RelativeLayout empty;
    @BindView(R.id.ll_upload)
    LinearLayout ll_upload;
    @BindView(R.id.et_search)
    EditText mEtSearch;

    private Context mContext;

    public static RoomMusicFragment newInstance(int type) {
        RoomMusicFragment musicFragment = new RoomMusicFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        musicFragment.setArguments(args);
        return musicFragment;
    }

    /**
     * Holds 1 until doInitViews reads the argument. doSetPresenter also branches on it and passes
     * it to the presenter.
     */
    private int type = 1;
    /**
     * The page to request next. Refresh and each search change reset it to 1, and load more raises
     * it by one.
     */
    private int mPageNum = 1;
    private int mPageSize = 20;
    /**
     * Page count from the last reply. Load more asks for another page only while mPageNum is below
     * it.
     */
    private int mAllPages;

    private MusicLibraryAdapter mAdapter;
    private List<RoomMusicLibraryBean.DataBean.ListBean> mBeanList = new ArrayList<>();

    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_room_music, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void doInitViews() {
        type = getArguments().getInt("type");
        ll_upload.setVisibility(type == 2 ? View.VISIBLE : View.GONE);

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new MusicLibraryAdapter(getContext(), mBeanList);
        rv.setAdapter(mAdapter);
        mAdapter.setMusicLibraryAdapterCallBack(new MusicLibraryAdapter.MusicLibraryAdapterCallBack() {
            @Override
            public void roomAddOrDeleteMusic(RoomAddOrDeleteMusicWriteBean roomAddOrDeleteMusicWriteBean) {
                // Forwards each add or delete request from a list row to the presenter unchanged.
                getPresenter().addMusic(roomAddOrDeleteMusicWriteBean);
            }
        });
        ll_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 2) {
                    RoomMusicNativeActivity.start(getActivity_());
                }
            }
        });

        mRefreshLayout.setEnableHeaderTranslationContent(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears a no-more-data state left by an earlier last page, so load more works
                // again after a refresh.
                mRefreshLayout.setNoMoreData(false);
                if (type == 1) {
                    mPageNum = 1;
                    roomMusicLibrary(keyWord);
                } else {
                    mPageNum = 1;
                    getPresenter().roomMusicLibraryNative(mPageNum, NewRoomManager.getInstance().getRoomId());
                }
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Worked case: with 3 pages, pulls load pages 2 and 3, and a pull at page 3 ends
                // with no more data. With a reply of 0 pages, 1 < 0 fails and the first pull ends
                // at once.
                if (mPageNum < mAllPages) {
                    mPageNum++;
                    if (type == 1) {
                        roomMusicLibrary(keyWord);
                    } else {
                        getPresenter().roomMusicLibraryNative(mPageNum, NewRoomManager.getInstance().getRoomId());
                    }
                } else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // In the searchable list (type 1), every text change resets to page 1 and queries
                // again. An empty or blank query lists everything.
                if (type != 1) {
                    return;
                }
                String keyWord = s.toString().trim();
                if (TextUtils.isEmpty(keyWord)) {
                    mPageNum = 1;
                    RoomMusicFragment.this.keyWord = "";
                    roomMusicLibrary("");
                } else {
                    mPageNum = 1;
                    RoomMusicFragment.this.keyWord = keyWord;
                    roomMusicLibrary(keyWord);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void doSetPresenter() {
        // The first load runs here with page 1, and with an empty search for type 1.
        setPresenter(new RoomMusicPresenter(getActivity_(), this));
        getPresenter().type = type;
        if (type == 1) {
            roomMusicLibrary("");
        } else {
            getPresenter().roomMusicLibraryNative(mPageNum, NewRoomManager.getInstance().getRoomId());
        }
    }

    @Override
    public void doRegisterSubViews() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * The last search text in type 1. Refresh and load more reuse it, so later pages follow the
     * current search.
     */
    private String keyWord = "";

    /**
     * Integer.parseInt throws NumberFormatException if the manager's room id is not a whole
     * number, and the request is then not sent.
     */
    private void roomMusicLibrary(String search_content) {
        RoomMusicLibraryWriteBean roomMusicLibraryWriteBean = new RoomMusicLibraryWriteBean();
        roomMusicLibraryWriteBean.setPageNum(mPageNum);
        roomMusicLibraryWriteBean.setPageSize(mPageSize);
        roomMusicLibraryWriteBean.setMusicName(search_content);
        roomMusicLibraryWriteBean.setUserId(UserCache.userId + "");
        roomMusicLibraryWriteBean.setRoomId(Integer.parseInt(NewRoomManager.getInstance().getRoomId()));
        getPresenter().roomMusicLibrary(roomMusicLibraryWriteBean);
    }

    @Override
    public void setData(RoomMusicLibraryBean bean) {
        // Both spinners are stopped, because the reply may answer either a refresh or a load more.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore(true);
            mRefreshLayout.finishRefresh(true);
        }
        mAllPages = bean.getData().getPages();
        // Reaching the last page switches off load more at once. For example, a 1-page reply on
        // page 1 sets it right away.
        if (mPageNum == mAllPages) {
            mRefreshLayout.setNoMoreData(true);
        }
        // Page 1 replaces the list, so a refresh or a new search does not stack on old rows. Later
        // pages append.
        if (mPageNum == 1) {
            mBeanList.clear();
        }
        mBeanList.addAll(bean.getData().getList());
        // The empty view is decided only on page 1, where the list was just cleared. Later pages
        // never hide or show it.
        if (mPageNum == 1) {
            if (mBeanList != null && mBeanList.size() > 0) {
                rv.setVisibility(View.VISIBLE);
                empty.setVisibility(View.GONE);
            } else {
                showEmpty();
            }
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Hides the list and fills the placeholder image and text before showing the empty container.
     */
    private void showEmpty() {
        if (type == 1) {
            rv.setVisibility(View.GONE);

            ImageLoad.loadImage(getContext(), R.drawable.default_empty_data, ivEmptyIcon);
            tvEmptyText.setText(getString(R.string.room_music_native_no));
        } else {
            rv.setVisibility(View.GONE);

            ImageLoad.loadImage(getContext(), R.drawable.default_empty_data, ivEmptyIcon);
            tvEmptyText.setText(getString(R.string.room_music_native_no));
        }
        empty.setVisibility(View.VISIBLE);

    }
}
