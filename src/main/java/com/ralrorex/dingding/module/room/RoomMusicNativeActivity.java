/*
 * Lists the music files found on the device and uploads a chosen one to the room's music library.
 * initData wires the back button and pull-to-refresh, then calls getNativeMusic, which shows local
 * tracks only when the storage permissions are held. uploadMusic copies the track to a temporary
 * file and uploads it, and on success addNativeMusic posts the returned URL, name and duration to
 * the music service. The loading indicator shown at the start is hidden on every path that
 * finishes the flow. uploadMusic must run before addNativeMusic, because addNativeMusic reads the
 * listBean and fileName fields that uploadMusic sets.
 */
package com.ralrorex.dingding.module.room;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseActivity;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.module.room.adapter.MusicLibraryAdapter;
import com.ralrorex.dingding.network.bean.RoomMusicLibraryBean;
import com.ralrorex.dingding.network.bean.UploadFileBean;
import com.ralrorex.dingding.network.bean.user.UploadFileResponse;
import com.ralrorex.dingding.tools.LocalMusicUtils;
import com.jaeger.library.StatusBarUtil;
import com.ralrorex.dingding.utils.StringUtils;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.UploadCallback;
import com.module.tools.util.FileUtils;
import com.module.tools.util.PermissionUtil;
import com.module.tools.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class RoomMusicNativeActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.rv_item)
    RecyclerView mRvItem;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.iv_empty_icon)
    ImageView ivEmptyIcon;
    @BindView(R.id.tv_empty_text)
    TextView tvEmptyText;
    @BindView(R.id.empty)
    RelativeLayout empty;

    /**
     * Shared by reference with the adapter and refilled in place.
     */
    private List<RoomMusicLibraryBean.DataBean.ListBean> mBeanListNative = new ArrayList<>();
    private MusicLibraryAdapter mAdapterNative;
    /**
     * Checked together by getNativeMusic; both must be granted for the list to load.
     */
    private String[] mPermission = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    boolean writePermission;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, RoomMusicNativeActivity.class));
    }


    @Override
    public void initToolBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_room_native_music;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isNotFastClick()) finish();
            }
        });
        mRefreshLayout.setEnableHeaderTranslationContent(true);
        // Resets the no-more-data flag before reloading, although load more is disabled below.
        mRefreshLayout.setOnRefreshListener((RefreshLayout refreshLayout) -> {
            mRefreshLayout.setNoMoreData(false);
            getNativeMusic();
        });

        mRvItem.setLayoutManager(new LinearLayoutManager(mActivity));
        mRefreshLayout.setEnableLoadMore(false);
        mAdapterNative = new MusicLibraryAdapter(mActivity, mBeanListNative, 1);
        mRvItem.setAdapter(mAdapterNative);

        getNativeMusic();
    }

    @Override
    public void onDestroyActivity() {

    }

    private void getNativeMusic() {
        // The refresh header is stopped first, so it also closes when the method returns early for
        // missing permissions.
        mRefreshLayout.finishRefresh();
        // Without both permissions nothing is loaded and the previous list stays as it was; this
        // method does not ask for them.
        if (!PermissionUtil.haveAllPermissions(this, mPermission)) {
            return;
        }
        List<RoomMusicLibraryBean.DataBean.ListBean> list = LocalMusicUtils.getmusic(mActivity);
        // A null or empty result shows the empty state and leaves mBeanListNative unchanged.
        if (list != null && list.size() > 0) {
            mBeanListNative.clear();
            mBeanListNative.addAll(list);
            mAdapterNative.notifyDataSetChanged();
            mRvItem.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
        } else {
            //无本地音乐
            showEmpty();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked; getNativeMusic then checks both permissions
        // again and returns early if either is missing.
        if (grantResults.length > 0) {
            writePermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (writePermission) {
                getNativeMusic();
            } else {
                ToastUtil.show(getString(R.string.room_permission_mic));
            }
        }
    }

    //空列表
    private void showEmpty() {
        mRvItem.setVisibility(View.GONE);
        ImageLoad.loadImage(mActivity, R.drawable.default_empty_data, ivEmptyIcon);
        tvEmptyText.setText(getString(R.string.room_music_native_no));
        empty.setVisibility(View.VISIBLE);
    }

    /**
     * Set by uploadMusic and read by addNativeMusic after the upload answers; a second upload
     * started before the first completes overwrites both.
     */
    RoomMusicLibraryBean.DataBean.ListBean listBean;
    String fileName;

    public void addNativeMusic(UploadFileBean dataBean) {

        // Request body for adding the track: musicType is sent as 0, and the duration comes from
        // the track picked in uploadMusic.
        JsonObject object = new JsonObject();
        object.addProperty("userId", UserCache.userId);
        object.addProperty("userName", UserCache.userInfo.getNickName());
        object.addProperty("roomId", NewRoomManager.getInstance().getRoomId());
        object.addProperty("musicName", fileName);
        object.addProperty("musicUrl", dataBean.getPicUrl());
        object.addProperty("musicType", 0);
        object.addProperty("duration", listBean.getDuration());

        // Both callbacks post to the UI thread, because they hide the loading view and show
        // toasts.
        HttpUtil.doPost("https://api.voiceapp.example/voiceApi/music/upMusic", object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String responseStr) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        ToastUtil.show(getString(R.string.room_music_up_success));
                    }
                });
            }

            @Override
            public void onFailure(String errorMsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        ToastUtil.show(errorMsg);
                    }
                });
            }
        });

    }

    /**
     * Steps run in order: copy the file, upload the copy, then register it through addNativeMusic;
     * the copy is deleted once the upload answers, whether it succeeded or failed.
     */
    public void uploadMusic(RoomMusicLibraryBean.DataBean.ListBean listBean) {
        this.listBean = listBean;
        showLoading();
        String musicPath = listBean.getMusicUrl();
        File file = null;
        try {
            // The decoded path is used only for the extension and the name; the copy step reads
            // the raw musicUrl.
            file = new File(URLDecoder.decode(musicPath, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The copy goes under the app's available file path in /sevenledata/music/ and is named by
        // the current time in milliseconds plus the original extension, so a track song.mp3
        // becomes <millis>.mp3.
        String destPath = FileUtils.getAvaliableFilePath(this) + "/sevenledata/music/" + System.currentTimeMillis() + "." + FileUtils.getFileExtension(file);
        boolean isOk = FileUtils.copyFile(musicPath, destPath);

        // If the copy fails, any partial file is removed and loading is hidden, and nothing is
        // uploaded.
        if (!isOk) {
            FileUtils.deleteFile(destPath);
            hideLoading();
            return;
        }
        // Keeps the text before the first dot as the music name, so my.song.mp3 gives my.
        fileName = file.getName().split("\\.")[0];

        FileUtils.getFileByPath(destPath);
        JsonObject object = new JsonObject();
        object.addProperty("folder", "header");
        // The copy is uploaded with folder set to header; the data field of the response supplies
        // the URL passed on to addNativeMusic.
        HttpUtil.doUploadFile("https://api.voiceapp.example/uploadApi/files/uploadFile", object.toString(), destPath, new UploadCallback() {
            @Override
            public void onSuccess(String responseStr) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UploadFileResponse info = JsonUtil.getBean(responseStr, UploadFileResponse.class);
                        // The temporary copy is removed before the music is registered.
                        FileUtils.deleteFile(destPath);
                        addNativeMusic(info.data);
                    }
                });
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        FileUtils.deleteFile(destPath);
                        uploadFileFail(errorMsg);
                    }
                });
            }
        });
    }


    /**
     * Failure path for the upload step: hides loading and shows the error message.
     */
    private void uploadFileFail(String msg) {
        hideLoading();
        ToastUtil.show(msg);
    }
}
