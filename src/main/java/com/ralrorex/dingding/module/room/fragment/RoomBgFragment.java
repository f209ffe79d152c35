/*
 * Shows room background images in a two-column grid and returns the one the user taps to the
 * hosting activity. The type argument sets the mode: type 2 shows an upload button that opens an
 * image picker, uploads the chosen picture through the presenter, then fetches the list again.
 * Data arrives through setData, which fills the adapter or shows the empty view. Pull-to-refresh
 * calls the presenter's getData. Outside type 1, a tap is accepted only on items whose isStatus is
 * 1.
 */
package com.ralrorex.dingding.module.room.fragment;

import android.app.Activity;
import android.chico.android.image.Chico;
import android.chico.android.image.util.GridDecoration;
import android.chico.android.image.util.MimeType;
import android.chico.android.image.util.SelectMode;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.activity.adapter.RoomBgAdapter;
import com.ralrorex.dingding.base.BaseNewFragment;
import com.ralrorex.dingding.model.bean.main.MarxWH;
import com.ralrorex.dingding.model.bean.room.RoomBg;
import com.ralrorex.dingding.module.room.RoomBgListActivity;
import com.ralrorex.dingding.module.room.presenter.RoomBgListPresenter;
import com.ralrorex.dingding.module.room.presenter.RoomBgPresenter;
import com.ralrorex.dingding.module.room.view.IViewRoomBg;
import com.ralrorex.dingding.network.bean.UploadFileBean;
import com.ralrorex.dingding.utils.IOUtil;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.adapter.QuickListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class RoomBgFragment extends BaseNewFragment<RoomBgPresenter> implements IViewRoomBg, QuickListAdapter.OnItemClickListener {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout page_refreshLayout;
    @BindView(R.id.iv_empty_icon)
    ImageView ivEmptyIcon;
    @BindView(R.id.tv_empty_text)
    TextView tvEmptyText;
    @BindView(R.id.empty)
    RelativeLayout empty;
    @BindView(R.id.ll_upload)
    LinearLayout ll_upload;
    private Context mContext;
    private RoomBgAdapter mBgAdapter;
    /**
     * The mode read from the arguments in doInitViews; it holds 1 until then.
     */
    private int type = 1;
    /**
     * The backing list given to the adapter when it is created; setData later replaces the
     * adapter's data through setDatas.
     */
    private List<RoomBg> list = new ArrayList<>();
    /**
     * Links the picker's result back to the check in onActivityResult.
     */
    private static final int PHOTO_REQUEST_CODE = 102;
    private boolean mIsGift;
    private int mNumber;
    private String roomBg;

    /**
     * Stores type in the arguments bundle so it survives fragment recreation; doInitViews reads it
     * back from there.
     */
    public static RoomBgFragment newInstance(int type) {
        RoomBgFragment roomBgFragment = new RoomBgFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        roomBgFragment.setArguments(bundle);
        return roomBgFragment;
    }

    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_romm_bg, container, false);
        // Fills the annotated view fields; they are null before this runs and again after the
        // bindings are cleared.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void doInitViews() {
        // The fragment must be created through newInstance, because the arguments have to be
        // present here.
        type = getArguments().getInt("type");
        ll_upload.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        //RecyclerView初始化
        rv.setLayoutManager(new GridLayoutManager(getActivity_(), 2));
        // Two columns with 10 dp spacing, converted to pixels for the current screen density.
        rv.addItemDecoration(new GridDecoration(2, PXUtil.dip2px(getContext(), 10), false));
        mBgAdapter = new RoomBgAdapter(getActivity_(), list);
        rv.setAdapter(mBgAdapter);
        // The adapter gets the same mode value as this fragment.
        mBgAdapter.type = type;
        mBgAdapter.setOnItemClickListener(this);
        // The casts require the host to be a RoomBgListActivity whose presenter is a
        // RoomBgListPresenter; any other host throws ClassCastException here.
        roomBg = ((RoomBgListPresenter) ((RoomBgListActivity) getActivity_()).getPresenter()).roomBg;
        ll_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the type again even though the button is hidden outside type 2.
                if (type == 2) {
                    // Opens the picker for images only with a limit of one picture, and asks for
                    // the result under PHOTO_REQUEST_CODE.
                    Chico.with(getActivity())
                            .mimeType(MimeType.IMAGE)
                            .selectMode(SelectMode.MODE_MULTIPLE)
                            .maxCount(1)
                            .result(PHOTO_REQUEST_CODE)
                            .launch();
                }
            }
        });
        // The grid content moves down with the refresh header while it is pulled.
        page_refreshLayout.setEnableHeaderTranslationContent(true);
        // Load-more is off because getData returns the whole list in one call.
        page_refreshLayout.setEnableLoadMore(false);
        page_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getPresenter().getData();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the screen as it is.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == PHOTO_REQUEST_CODE) {
                // The picked paths come back in the output string-list extra; a missing or empty
                // list returns before any progress indicator is shown.
                ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("output");
                if (null == stringArrayListExtra || stringArrayListExtra.isEmpty()) return;
                // This progress indicator is hidden again in uploadFileSuccess or uploadFileFail.
                showProgress();
                // Reads the first picked image's width and height from the file; the upload then
                // sends that path with a null room id and the type "room".
                MarxWH mMarxWH = IOUtil.getImageOutMarx_W_H(stringArrayListExtra.get(0));
                //上传文件
                getPresenter().uploadFile(null, mMarxWH.width, mMarxWH.height, stringArrayListExtra.get(0), "room");
            }
        }
    }

    @Override
    public void doRegisterSubViews() {

    }

    @Override
    public void doSetPresenter() {
        // The new presenter is given the fragment's current type value.
        setPresenter(new RoomBgPresenter(getActivity_(), this));
        getPresenter().type = type;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void setData(List<RoomBg> list) {
        // The layout field is null once the bindings are cleared, so finishing the refresh is
        // skipped then.
        if (page_refreshLayout != null) {
            page_refreshLayout.finishRefresh();
        }
        // A non-empty list replaces the adapter data. A null or empty list hides the grid and
        // shows the empty view, while the adapter keeps its old rows.
        if (list != null && list.size() > 0) {
            mBgAdapter.setDatas(list);
            rv.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
        } else {
            rv.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void uploadFileFail(String message) {
        hideProgress();
        ToastUtil.show(message);
    }

    @Override
    public void uploadFileSuccess(UploadFileBean bean) {
        // Ends the progress indicator started in onActivityResult.
        hideProgress();
        // Reloads the list after the upload succeeds.
        getPresenter().getData();
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        // In type 1 any item can be chosen. In other modes only items with isStatus equal to 1
        // respond; for example, type 2 with isStatus 0 does nothing.
        if (type == 1 || mBgAdapter.datas.get(position).isStatus == 1) {
            RoomBg roomBg = mBgAdapter.datas.get(position);
            Intent intent = new Intent();
            // The chosen RoomBg goes back under the key selectBg with RESULT_OK, and the activity
            // then closes.
            intent.putExtra("selectBg", roomBg);
            getActivity_().setResult(Activity.RESULT_OK, intent);
            getActivity_().finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mBgAdapter != null) {
            // Sets the adapter's stopAnimation flag and rebinds every row, so the adapter can read
            // the flag once the fragment stops.
            mBgAdapter.stopAnimation = true;
            mBgAdapter.notifyDataSetChanged();
        }
    }
}
