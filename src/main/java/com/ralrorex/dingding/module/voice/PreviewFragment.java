/*
 * Shows one media path full screen. A video path plays in a VideoView with media controls; any
 * other path loads into a zoomable image view. For images, the picture is loaded a second time as
 * a Bitmap and kept, so a long press can offer to save it to the gallery, while a single tap
 * closes the host activity. The path arrives through newInstance's arguments and is read back in
 * initData.
 */
package com.ralrorex.dingding.module.voice;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseFragment;
import com.ralrorex.dingding.custom_view.ZoomImageView;
import com.ralrorex.dingding.utils.StringUtils;
import com.module.tools.util.ToastUtil;
import com.module.tools.util.View2PicUtils;

/**
 * des：预览 大图
 */

public class PreviewFragment extends BaseFragment{

    @BindView(R.id.iv_pic_path)
    ZoomImageView mIvPicPath;
    @BindView(R.id.video_view)
    VideoView mVideoView;

    private static final String KEY_PATH = "PATH";
    private String mPath;

    public static PreviewFragment newInstance(String path) {
        PreviewFragment fragment = new PreviewFragment();
        Bundle args = new Bundle();
        args.putString(KEY_PATH, path);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setContentLayout() {
        return R.layout.fragment_preview;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            mPath = getArguments().getString(KEY_PATH);
        }
        // With no path, or no activity for Glide and the video controller to use, nothing is
        // loaded and no listeners are set.
        if (mPath == null|| getActivity() == null) {
            return;
        }
        // StringUtils.isVideo picks the branch, and afterwards only one of the two views is
        // visible.
        if (StringUtils.isVideo(mPath)) {
            mIvPicPath.setVisibility(View.GONE);
            mVideoView.setVisibility(View.VISIBLE);
            initVideo(mPath);
        }else {
            mIvPicPath.setVisibility(View.VISIBLE);
            mVideoView.setVisibility(View.GONE);
            Glide.with(getActivity())
                    .load(mPath)
                    .into(mIvPicPath);
            // This second load only stores the decoded Bitmap in bitmap[0], which the save action
            // reads. The view itself is filled by the load above.
            Glide.with(getActivity())
                    .asBitmap()
                    .load(mPath)
                    .into(new SimpleTarget<Bitmap>(){
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            bitmap[0] = resource;
                        }
                    });
            mIvPicPath.setListener(new ZoomImageView.OnZoomImageViewSingleClickListener() {
                @Override
                public void onClick() {
                    getActivity().finish();
                }

                @Override
                public void onLongClick() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Index 0 is the only entry in items. Until Glide delivers the bitmap,
                            // bitmap[0] is null and a toast is shown instead of saving.
                            if (which == 0){
                                if (bitmap[0]!=null){
                                    View2PicUtils.saveImageToGallery(getContext(), bitmap[0]);
                                }else {
                                    ToastUtil.show("bitmap为空");
                                }
                            }
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();

                    //获取屏幕宽高
                    Display display = getActivity().getWindowManager().getDefaultDisplay();
                    // The width is changed after show to half the display width: a 1080-pixel-wide
                    // display gives 540.
                    WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                    lp.width = (int) (display.getWidth() * 0.5);   //宽度为屏幕宽度的50%
                    dialog.getWindow().setAttributes(lp);
                }
            });
        }

    }

    private void initVideo(String path) {
        // Attaches playback controls, then starts playing as soon as the path is set, without
        // waiting for user input.
        MediaController mediaController = new MediaController(getActivity());
        mVideoView.setMediaController(mediaController);
        mVideoView.setVideoPath(path);
        mVideoView.start();
    }


    @Override
    public void onResume() {
        super.onResume();
    }
    final String[] items = { "保存图片" };
    // 图片url转bitmap
    final Bitmap[] bitmap = new Bitmap[1];


    @Override
    public void initPresenter() {

    }


    @Override
    public void onDestroyFragment() {

    }
}
