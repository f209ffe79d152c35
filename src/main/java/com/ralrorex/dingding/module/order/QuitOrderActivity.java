/*
 * Collects a description and up to three photos for a refund request, then uploads the photos one
 * at a time and submits the request. mPathList drives the photo grid. It holds the chosen file
 * paths and, while fewer than three photos are chosen, a trailing "button" entry that the adapter
 * draws as the add tile. Tapping the add tile opens a camera or gallery picker, whose result comes
 * back through onActivityResult with HEAD_SINGLE_REQUEST_CODE. On send, onViewClicked builds
 * mPictureInfoList from mPathList, and uploadFileSuccess starts each next upload before it calls
 * applyOrder with the collected URLs in upload order.
 */
package com.ralrorex.dingding.module.order;

import android.Manifest;
import android.app.Activity;
import android.chico.android.image.Chico;
import android.chico.android.image.util.MimeType;
import android.chico.android.image.util.SelectMode;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseNewActivity;
import com.ralrorex.dingding.model.bean.main.MarxWH;
import com.ralrorex.dingding.module.order.presenter.QuitOrderPresenter;
import com.ralrorex.dingding.module.order.view.IViewQuitOrder;
import com.ralrorex.dingding.module.voice.PreviewActivity;
import com.ralrorex.dingding.network.bean.PicVideoVoiceInfoBean;
import com.ralrorex.dingding.network.bean.UploadFileBean;
import com.ralrorex.dingding.utils.IOUtil;
import com.ralrorex.dingding.utils.KeyboardUtil;
import com.jaeger.library.StatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.module.mvpframe.view.IViewBase;
import com.module.tools.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class QuitOrderActivity extends BaseNewActivity<QuitOrderPresenter> implements
        IViewQuitOrder {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_comment_right)
    TextView tvCommentRight;
    @BindView(R.id.iv_comment_right)
    ImageView ivCommentRight;
    @BindView(R.id.ed)
    EditText ed;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.rv_bg)
    RecyclerView rvBg;
    @BindView(R.id.tv_pic_number)
    TextView mTvPicNumber;
    /**
     * Both permissions are checked whenever a grid cell is tapped; the adapter reads them by
     * position, index 0 for storage and index 1 for audio.
     */
    private String[] mPermission = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
    /**
     * Rebuilt from mPathList on every send, with placeholder entries skipped; the upload index
     * passed to the presenter is a position in this list.
     */
    private List<PicVideoVoiceInfoBean> mPictureInfoList = new ArrayList<>();
    /**
     * Paths with a placeholder entry, for example ["button"] at start, [a, b, "button"] after
     * picking two photos, and [a, b, c] when full.
     */
    private List<String> mPathList = new ArrayList<>();
    /**
     * URLs returned by successful uploads. It is cleared on each send and filled in the same order
     * as mPictureInfoList.
     */
    private List<String> refunderImg = new ArrayList<>();
    private static final int HEAD_SINGLE_REQUEST_CODE = 108;
    ReportPictureAdapter mReportPictureAdapter;
    @BindView(R.id.tv_ed_number)
    TextView tv_ed_number;

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_FFFFFF), 1);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.quit_order_layout);
        ButterKnife.bind(this);

        // Starts the grid with a single placeholder entry, so the first cell shows the add tile
        // and the counter reads zero.
        mTvPicNumber.setText("0/3");
        mPathList.add("button");
        mReportPictureAdapter = new ReportPictureAdapter();
        // Three columns match the three-photo limit, so a full selection fills one row.
        rvBg.setLayoutManager(new GridLayoutManager(mActivity, 3));
        rvBg.setAdapter(mReportPictureAdapter);
    }

    @Override
    public void doInitViews() {
        tvTitle.setText("申请退单");
        mActivity = this;

        ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Shows the current length out of 120, so 35 characters give "35/120" and empty text
            // gives "0/120".
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(ed.getText().toString())) {
                    tv_ed_number.setText(ed.getText().toString().length() + "/" + "120");
                } else {
                    tv_ed_number.setText("0/120");
                }
            }
        });
    }

    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new QuitOrderPresenter(this, this));
    }

    @Override
    public void uploadFileSuccess(UploadFileBean response, int index) {
        // Each success appends the returned URL and, while later entries remain, starts the next
        // upload. With three photos, success at index 0 starts index 1 and success at index 1
        // starts index 2, and success at index 2 reaches the else branch.
        refunderImg.add(response.getPicUrl());
        if (mPictureInfoList.size() - 1 > index) {
            getPresenter().uploadFile(mPictureInfoList.get(index + 1),index + 1);
        } else {
            // Copies the collected URLs into an array for applyOrder, which receives the
            // description text with them.
            String[] img = new String[refunderImg.size()];
            for (int i = 0; i < refunderImg.size(); i++) {
                img[i] = refunderImg.get(i);
            }
            getPresenter().applyOrder(ed.getText().toString(), img);
        }
    }

    @Override
    public void uploadFileFail(String msg) {

    }

    @OnClick(R.id.btn_send)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_send:
                // A size of one means only the placeholder is present, because any selection of
                // fewer than three photos appends it; the send is refused before any upload
                // starts.
                if (mPathList.size() == 1) {
                    ToastUtil.show("请上传照片");
                    return;
                }
                if (TextUtils.isEmpty(ed.getText().toString())) {
                    ToastUtil.show("请输入描述");
                    return;
                }

                // Both lists are cleared so that a repeated send starts from empty instead of
                // appending to URLs from an earlier attempt.
                showProgress();
                mPictureInfoList.clear();
                refunderImg.clear();
                for (int i = 0; i < mPathList.size(); i++) {
                    PicVideoVoiceInfoBean picVideoVoiceInfoBean = new PicVideoVoiceInfoBean();
                    if (!mPathList.get(i).equals("button")) {
                        // Width and height are read only for paths ending in .png or .jpg; other
                        // paths are uploaded without dimensions.
                        if (mPathList.get(i).endsWith(".png") || mPathList.get(i).endsWith(".jpg")) {
                            MarxWH imageOutMarx_W_H = IOUtil.getImageOutMarx_W_H(mPathList.get(i));
                            picVideoVoiceInfoBean.setHeight(imageOutMarx_W_H.height);
                            picVideoVoiceInfoBean.setWidth(imageOutMarx_W_H.width);
                        }
                        picVideoVoiceInfoBean.setPath(mPathList.get(i));
                        mPictureInfoList.add(picVideoVoiceInfoBean);
                    }
                }
                // Starts the chain at index 0; every later upload is started from
                // uploadFileSuccess.
                getPresenter().uploadFile(mPictureInfoList.get(0),0);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            switch (requestCode) {
                case HEAD_SINGLE_REQUEST_CODE:
                    // The picker returns the chosen paths under the "output" extra; a missing or
                    // empty list leaves the grid unchanged.
                    List<String> pathList = data.getStringArrayListExtra("output");
                    if (pathList == null || pathList.isEmpty()) {
                        return;
                    }
                    if (pathList != null && pathList.size() > 0) {
                        // Removes the placeholder from either end before appending, so new paths
                        // land after existing photos and the placeholder can only come back at the
                        // tail. For example, [a, "button"] plus [b] becomes [a], then [a, b], then
                        // [a, b, "button"], and the counter reads 2/3.
                        if (mPathList.get(0).equals("button")){
                            mPathList.remove(0);
                        }
                        if (mPathList.size()>0){
                            if (mPathList.get(mPathList.size()-1).equals("button")){
                                mPathList.remove(mPathList.size()-1);
                            }
                        }

                        for (int i = 0; i < pathList.size(); i++) {
                            mPathList.add(pathList.get(i));
                        }
                        // The placeholder is appended only while fewer than three entries exist,
                        // so three photos fill the grid with no add tile.
                        if (mPathList.size() < 3) {
                            mPathList.add("button");
                        }

                        // The counter leaves out the placeholder when it is present, so [a, b,
                        // "button"] shows 2/3 and [a, b, c] shows 3/3.
                        if(mPathList.contains("button")){
                            mTvPicNumber.setText((mPathList.size() - 1) + "/3");
                        }else{
                            mTvPicNumber.setText(mPathList.size() + "/3");
                        }

                        mReportPictureAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }


    class ReportPictureAdapter extends RecyclerView.Adapter<ReportPictureAdapter.ReportPictureViewHolder> {


        @NonNull
        @Override
        public ReportPictureAdapter.ReportPictureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ReportPictureAdapter.ReportPictureViewHolder reportPictureViewHolder =
                    new ReportPictureAdapter.ReportPictureViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_report_picture, parent, false));
            return reportPictureViewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull ReportPictureAdapter.ReportPictureViewHolder holder, int position) {
            // Each cell renders either the add tile, when the entry is the placeholder, or the
            // photo that Glide loads from its path, together with a delete badge.
            final String path = mPathList.get(position);
            if (path.equals("button")) {//如果是按钮
                // The add tile is hidden only when the list holds more than three entries; at
                // three or fewer it stays visible.
                if (mPathList.size() > 3) {//如果存储的数量大于3
                    holder.mIvButtonIcon.setVisibility(View.GONE);//隐藏按钮默认布局
                } else {
                    holder.mIvButtonIcon.setVisibility(View.VISIBLE);//展示按钮默认布局
                }
                holder.mIvPicVideoIcon.setVisibility(View.GONE);//隐藏上传的图片或视频布局
                holder.mIvDelete.setVisibility(View.GONE);
            } else {//否则就是图片或者视频
                holder.mIvButtonIcon.setVisibility(View.GONE);//隐藏按钮默认布局
                holder.mIvPicVideoIcon.setVisibility(View.VISIBLE);//展示图片
                holder.mIvDelete.setVisibility(View.VISIBLE);
                Glide.with(mActivity).load(path).into(holder.mIvPicVideoIcon);
            }
            holder.itemView.setOnClickListener(v -> {

                KeyboardUtil.hideSoftInput(mActivity);

                // On Android 6.0 and later, both runtime permissions are checked on every tap. -1
                // is PackageManager.PERMISSION_DENIED, and a missing permission ends the tap with
                // a toast rather than a permission request.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //校验是否具有权限
                    int permissionWRITE_EXTERNAL_STORAGE = ContextCompat.checkSelfPermission(mActivity, mPermission[0]);
                    int permissionRECORD_AUDIO = ContextCompat.checkSelfPermission(mActivity, mPermission[1]);

                    if (permissionWRITE_EXTERNAL_STORAGE == -1 || permissionRECORD_AUDIO == -1) {
                        ToastUtil.show("请前往设置手动给予存储、相机权限");
                        return;
                    }
                }

                if (TextUtils.equals(path, "button")) {
                    String[] items = {"拍照", "相册"};
                    //底部弹出列表项单选
                    (new XPopup.Builder(mActivity)).asBottomList("请选择", items, null, -1, true, (which, text) -> {
                        if (which == 0) {//拍照
                            Chico.with(mActivity).mimeType(MimeType.IMAGE)
                                    .selectMode(SelectMode.MODE_SINGLE)//单选模式
                                    .camera(true)
                                    .result(HEAD_SINGLE_REQUEST_CODE).launch();
                        } else {//相册
                            Chico.with(mActivity).mimeType(MimeType.IMAGE)
                                    .selectMode(SelectMode.MODE_MULTIPLE)
                                    .maxCount(4 - mPathList.size())
                                    .result(HEAD_SINGLE_REQUEST_CODE).launch();
                        }
                    }, R.layout.item_bottom_xpopup, R.layout.item_bottom_tv_xpopup).show();
                } else {//不是按钮布局，则跳转到大图布局
                    // Tapping a photo opens the preview at this position with the whole path list,
                    // which may include the placeholder entry.
                    PreviewActivity.start(mActivity, mPathList, position);
                }

            });

            holder.mIvDelete.setOnClickListener(v -> {
                //删除
                notifyItemRemoved(position);
                // After the removal the grid is fully refreshed, and the counter is recomputed
                // from the new list size.
                mPathList.remove(position);
                notifyDataSetChanged();
                // A full grid holds no placeholder, so deleting one of three photos leaves two
                // real entries and the placeholder is added back. For example, [a, b, c] minus c
                // gives [a, b], then [a, b, "button"], shown as 2/3.
                if (mPathList.size() == 2 && !mPathList.get(mPathList.size() - 1).equals("button")) {//当删除不存在了当前按钮，则需要手动加上。
                    mPathList.add("button");
                    notifyItemChanged(mPathList.size() - 1);
                }
                if(mPathList.contains("button")){
                    mTvPicNumber.setText((mPathList.size() - 1) + "/3");
                }else{
                    mTvPicNumber.setText(mPathList.size() + "/3");
                }
            });
            // Rounded corners and no shadow are set on every bind, so recycled cells keep the same
            // look.
            holder.mCardView.setRadius(15.0f);
            holder.mCardView.setCardElevation(0f);
        }

        @Override
        public int getItemCount() {
            // The count includes the placeholder entry, so the grid shows one more cell than there
            // are photos while fewer than three are picked.
            return mPathList.size();
        }


        class ReportPictureViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_pic_video_icon)
            ImageView mIvPicVideoIcon;
            @BindView(R.id.iv_button_icon)
            ImageView mIvButtonIcon;
            @BindView(R.id.iv_delete)
            ImageView mIvDelete;
            @BindView(R.id.card_view)
            CardView mCardView;

            public ReportPictureViewHolder(@NonNull View itemView) {
                super(itemView);
                // Binds the cell views through the generated holder ViewBinding; the returned
                // Unbinder is not kept.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Opens this screen with the order number stored under the "orderNo" extra.
     */
    public static void start(Activity context,String orderNo) {
        Intent intent = new Intent(context, QuitOrderActivity.class);
        intent.putExtra("orderNo",orderNo);
        context.startActivity(intent);
    }
}
