/*
 * Lets the user report a target. It reads the target id and a type string from the launching
 * intent, turns the type into a number from 1 to 5, asks the presenter for the reasons of that
 * type, and shows them as checkable items beside a text field and a grid of up to three images. On
 * submit it joins the checked reason ids with commas. It then uploads the images one at a time,
 * and each upload callback starts the next; only after the last upload does it send the report
 * with the joined picture URLs. With no images it sends the report at once. mPathList holds a
 * literal "button" entry that the picture adapter draws as the add tile.
 */
package com.ralrorex.dingding.module.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.chico.android.image.Chico;
import android.chico.android.image.util.MimeType;
import android.chico.android.image.util.SelectMode;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseActivity;
import com.ralrorex.dingding.custom_view.view.impl.BackButton;
import com.ralrorex.dingding.dialog.TipDialog;
import com.ralrorex.dingding.model.bean.main.MarxWH;
import com.ralrorex.dingding.module.mine.contract.ReportContract;
import com.ralrorex.dingding.module.mine.presenter.ReportPresenter;
import com.ralrorex.dingding.module.voice.PreviewActivity;
import com.ralrorex.dingding.network.bean.PicVideoVoiceInfoBean;
import com.ralrorex.dingding.network.bean.ReportInfoWriteBean;
import com.ralrorex.dingding.network.bean.ReportReasonBean;
import com.ralrorex.dingding.network.bean.UploadFileBean;
import com.ralrorex.dingding.utils.IOUtil;
import com.ralrorex.dingding.utils.KeyboardUtil;
import com.ralrorex.dingding.utils.SharedPreferenceUtils;
import com.jaeger.library.StatusBarUtil;
import com.ralrorex.dingding.utils.StringUtils;
import com.module.tools.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description:  举报页面
 */

public class ReportActivity extends BaseActivity implements ReportContract.View {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Request code handed to the image picker and matched in onActivityResult.
     */
    private static final int ALBUM_REQUEST_CODE = 101;
    private static final int REQUEST_PERMISSION = 1;
    @BindView(R.id.iv_back)
    BackButton mIvBack;
    @BindView(R.id.tv_reason_number)
    TextView mTvReasonNumber;
    @BindView(R.id.et_report_reason)
    EditText mEtReportReason;
    @BindView(R.id.rv_report_reason)
    RecyclerView mRvReportReason;
    @BindView(R.id.tv_pic_number)
    TextView mTvPicNumber;
    @BindView(R.id.rv_report_icon)
    RecyclerView mRvReportIcon;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;
    /**
     * Index 0 is storage and index 1 is camera; initData, the tile click handler and
     * onRequestPermissionsResult all read them by these positions.
     */
    private String[] mPermission = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    private ReportReasonAdapter mReportReasonAdapter;
    private ReportPresenter mPresenter;
    private String mToken;

    /**
     * Keys are adapter positions of checked reasons and values are the server reason ids; only the
     * values are sent.
     */
    private Map<Integer, Integer> mChoiceList = new HashMap<>();

    /**
     * Local image paths plus the "button" placeholder, which stays as the last entry while fewer
     * than three images are chosen.
     */
    private List<String> mPathList = new ArrayList<>();

    /**
     * Rebuilt from mPathList without the placeholder on each submit; uploadFileSuccess reads it by
     * upload index.
     */
    private List<PicVideoVoiceInfoBean> mPictureInfoList = new ArrayList<>();

    private ReportPictureAdapter mReportPictureAdapter;

    /**
     * Built on submit and read again by uploadFileSuccess when it sends the report after the last
     * upload.
     */
    private StringBuilder mReportCaseStringBuilder;

    /**
     * Collects uploaded URLs joined by commas; it is emptied at the start of each submit.
     */
    private StringBuilder mPictureUrl = new StringBuilder();

    private List<ReportReasonBean.DataBean> mReportReasonBeanList;

    private String mReportId;
    private static final String KEY_REPORT_ID = "report_id";
    private static final String KEY_REPORT_TYPE = "report_type";
    private String mReportType = "REPORT_USER";

    /**
     * Numeric type sent with the report and used to fetch reasons; it stays 1 unless initData maps
     * a known type string.
     */
    private int reportType = 1;

    private String mUserId;

    /**
     * Puts no type extra in the intent, so initData treats the report as a user report (type 1).
     */
    public static void start(Context mActivity, String reportId) {
        Intent intent = new Intent(mActivity, ReportActivity.class);
        intent.putExtra(KEY_REPORT_ID, reportId);
        mActivity.startActivity(intent);
    }

    /**
     * 举报用户，举报房间，举报群聊
     *
     * @param type       REPORT_USER 用户 REPORT_GROUP 群聊 REPORT_ROOM 房间 REPORT_POST 动态 REPORT_GUILD 公会
     */
    public static void start(Context mActivity, String reportId, String type) {
        Intent intent = new Intent(mActivity, ReportActivity.class);
        intent.putExtra(KEY_REPORT_ID, reportId);
        intent.putExtra(KEY_REPORT_TYPE, type);
        mActivity.startActivity(intent);
    }

    @Override
    public void initToolBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_report;
    }

    @Override
    public void initPresenter() {
        mPresenter = new ReportPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        /* DEVICE PERMISSION */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int write = ContextCompat.checkSelfPermission(getActivity(), mPermission[0]);
            int mic = ContextCompat.checkSelfPermission(getActivity(), mPermission[1]);
            if (write == PackageManager.PERMISSION_DENIED ||
                    mic == PackageManager.PERMISSION_DENIED) {
                ActivityCompat.requestPermissions(mActivity, mPermission, REQUEST_PERMISSION);
            }
        }
        tvTitle.setText("举报");


        // Without extras mReportId stays null and the type stays at its user default.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mReportId = getIntent().getExtras().getString(KEY_REPORT_ID);
            mReportType = getIntent().getExtras().getString(KEY_REPORT_TYPE);
            // A null, empty or "REPORT_USER" type gives 1; GROUP gives 2, ROOM 3, POST 4 and GUILD
            // 5. For example "REPORT_ROOM" gives 3. Any other string leaves reportType at 1 while
            // mReportType keeps that string.
            if (!TextUtils.isEmpty(mReportType) && !mReportType.equals("REPORT_USER")) {
                if (mReportType.equals("REPORT_GROUP")) {
                    reportType = 2;
                } else if (mReportType.equals("REPORT_ROOM")) {
                    reportType = 3;
                } else if (mReportType.equals("REPORT_POST")) {
                    reportType = 4;
                } else if (mReportType.equals("REPORT_GUILD")) {
                    reportType = 5;
                }
            } else {
                mReportType = "REPORT_USER";
                reportType = 1;
            }
        }

        mToken = SharedPreferenceUtils.getInstance(mActivity).getString("login_token");
        mUserId = SharedPreferenceUtils.getInstance(mActivity).getString("user_id");

        // Reason loading starts here; reportReasonSuccess stores the list only once
        // mReportReasonAdapter exists.
        mPresenter.reportReason(reportType);

        mTvReasonNumber.setText("0/120");
        mReportReasonAdapter = new ReportReasonAdapter();
        mRvReportReason.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mRvReportReason.setAdapter(mReportReasonAdapter);


        mTvPicNumber.setText("0/3");
        // The list starts with only the placeholder, so the grid shows a single add tile and the
        // counter reads 0/3.
        mPathList.add("button");
        mReportPictureAdapter = new ReportPictureAdapter();
        // Three columns fit every tile in one row, because the placeholder is dropped once three
        // images are chosen.
        mRvReportIcon.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mRvReportIcon.setAdapter(mReportPictureAdapter);
        mEtReportReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The commit button's selected state is the only text check onClick makes, and it
                // turns true once the trimmed text is non-empty. The counter also counts trimmed
                // text, so "  ab " shows 2/120.
                String content = s.toString().trim();
                if (TextUtils.isEmpty(content)) {
                    mTvCommit.setSelected(false);
                } else {
                    mTvCommit.setSelected(true);
                }
                mTvReasonNumber.setText(content.length() + "/120");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onDestroyActivity() {
        // With the presenter gone, onClick skips submitting and uploadFileSuccess ignores late
        // callbacks.
        mPresenter = null;
    }

    @OnClick({R.id.iv_back, R.id.tv_commit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                if (StringUtils.isNotFastClick()) {
                    finish();
                }
                break;
            case R.id.tv_commit:
                KeyboardUtil.hideSoftInput(mActivity);
                if (StringUtils.isNotFastClick()) {
                    // Submitting needs non-empty trimmed text (selected) and a live presenter; an
                    // empty mChoiceList stops it with a toast.
                    if (mTvCommit.isSelected() && mPresenter != null) {
                        if (mChoiceList == null || mChoiceList.size() == 0) {
                            ToastUtil.show(getString(R.string.report_reson_select));
                            return;
                        }
                        String content = mEtReportReason.getText().toString().trim();
                        mPictureInfoList.clear();
                        mPictureUrl.setLength(0);
                        //区分图片视频语音
                        for (int i = 0; i < mPathList.size(); i++) {
                            PicVideoVoiceInfoBean infoBean = new PicVideoVoiceInfoBean();
                            if (!mPathList.get(i).equals("button")) {
                                if (mPathList.get(i).endsWith(".png") || mPathList.get(i).endsWith(".jpg")) {
                                    MarxWH marx = IOUtil.getImageOutMarx_W_H(mPathList.get(i));
                                    infoBean.setHeight(marx.height);
                                    infoBean.setWidth(marx.width);
                                }
                                infoBean.setPath(mPathList.get(i));
                                mPictureInfoList.add(infoBean);
                            }
                        }

                        // Joins the checked reason ids, e.g. values 3 and 7 give "3,7"; the order
                        // follows the HashMap's value iteration, not the order of checking.
                        mReportCaseStringBuilder = new StringBuilder();
                        List<Integer> list = new ArrayList<>(mChoiceList.values());
                        for (int i = 0; i < list.size(); i++) {
                            if (i < list.size() - 1) {
                                mReportCaseStringBuilder.append(list.get(i) + ",");
                            } else {
                                mReportCaseStringBuilder.append(list.get(i));
                            }
                        }

                        // This loading state is hidden by either fail callback or by
                        // reportCommitSuccess.
                        showLoading();
                        // Only the first upload starts here; uploadFileSuccess continues the chain
                        // and sends the report after the last file, so returning keeps the report
                        // from going out without files.
                        if (mPictureInfoList.size() > 0) {
                            mPresenter.uploadFile(mToken, mPictureInfoList.get(0).getWidth(),
                                    mPictureInfoList.get(0).getHeight(), mPictureInfoList.get(0).getPath(),
                                    "report", 0);
                            return;
                        }
                        ReportInfoWriteBean bean = new ReportInfoWriteBean();
                        bean.setContent(content);
                        bean.setReportCause(mReportCaseStringBuilder.toString());
                        // mReportId and mUserId must be decimal integer strings, otherwise
                        // Integer.valueOf throws NumberFormatException.
                        bean.setTargetId(Integer.valueOf(mReportId));
                        bean.setReportType(reportType);
                        bean.setUserId(Integer.valueOf(mUserId));
                        mPresenter.reportCommit(mToken, bean);
                    }
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION) {
            // Reads the result arrays in request order; missing entries, as when the request is
            // cancelled, count as not denied.
            boolean write = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED;
            boolean mic = grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_DENIED;
            if (write || mic) {
                // One toast covers either denial; nothing requests again here, and the picture
                // tiles stay blocked until both are granted.
                showToast(getString(R.string.room_permission_mic));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; a cancelled picker leaves the list unchanged.
        if (-1 == resultCode) {
            if (requestCode == ALBUM_REQUEST_CODE) {
                if (mReportPictureAdapter == null) return;
                List<String> pathList = data.getStringArrayListExtra("output");
                if (pathList == null || pathList.isEmpty()) return;
                // The placeholder is removed from the front or end before the new paths are added,
                // then put back at the end if fewer than three entries remain. For example
                // ["a","button"] plus ["b"] gives ["a","b","button"] and a counter of 2/3.
                if (mPathList.get(0).equals("button")) {
                    mPathList.remove(0);
                }
                if (mPathList.size() > 0) {
                    if (mPathList.get(mPathList.size() - 1).equals("button")) {
                        mPathList.remove(mPathList.size() - 1);
                    }
                }

                for (int i = 0; i < pathList.size(); i++) {
                    mPathList.add(pathList.get(i));
                }

                if (mPathList.size() < 3) {
                    mPathList.add("button");
                }

                // The counter leaves out the placeholder, so three images with no placeholder read
                // 3/3.
                if (mPathList.contains("button")) {
                    mTvPicNumber.setText((mPathList.size() - 1) + "/3");
                } else {
                    mTvPicNumber.setText(mPathList.size() + "/3");
                }
                mReportPictureAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void reportReasonSuccess(ReportReasonBean bean) {
        hideLoading();
        // Null or empty data leaves the current list and grid as they are; loading is hidden
        // either way.
        if (bean.getData() != null && bean.getData().size() > 0) {
            if (mReportReasonAdapter != null) {
                mReportReasonBeanList = bean.getData();
                mReportReasonAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void reportReasonFail(String message) {
        hideLoading();
        showToast(message);
    }

    @Override
    public void uploadFileSuccess(UploadFileBean bean, int pos) {
        if (mPresenter == null) return;
        // pos is the index of the file just uploaded, and a comma follows its URL unless it is the
        // last. With two files, pos 0 gives "u0," and uploads index 1; pos 1 gives "u0,u1" and
        // commits.
        if (mPictureInfoList.size() - 1 > pos) {
            mPictureUrl.append(bean.getPicUrl() + ",");
        } else {
            mPictureUrl.append(bean.getPicUrl());
        }
        if (mPictureInfoList.size() - 1 > pos) {
            int position = pos + 1;
            mPresenter.uploadFile(mToken, mPictureInfoList.get(position).getWidth(),
                    mPictureInfoList.get(position).getHeight(), mPictureInfoList.get(position).getPath(),
                    "report", position);
        } else {
            ReportInfoWriteBean writeBean = new ReportInfoWriteBean();
            // Content is read from the field again at commit time, so edits made during the
            // uploads are sent.
            writeBean.setContent(mEtReportReason.getText().toString().trim());
            writeBean.setReportCause(mReportCaseStringBuilder.toString());
            writeBean.setTargetId(Integer.valueOf(mReportId));
            writeBean.setReportType(reportType);
            writeBean.setReportFile(mPictureUrl.toString());
            writeBean.setUserId(Integer.valueOf(mUserId));
            mPresenter.reportCommit(mToken, writeBean);

        }
    }

    /**
     * A failed upload ends the chain without sending; any partial URLs in mPictureUrl are cleared
     * on the next submit.
     */
    @Override
    public void uploadFileFail(String message) {
        hideLoading();
        showToast(message);
    }

    @Override
    public void reportCommitSuccess() {
        hideLoading();
        // The activity finishes only when the user confirms the dialog.
        TipDialog recallDialog = new TipDialog(this);
        recallDialog.show(R.id.dialog_auth, getString(R.string.report_intro),
                getString(R.string.ok), null);
        recallDialog.setCallback(new TipDialog.TipDialogCallback() {
            @Override
            public void tipEnter(int id, Object data) {
                finish();
            }
        });
    }

    @Override
    public void reportCommitFail(String message) {
        hideLoading();
        showToast(message);
    }


    /**
     * Shows mReportReasonBeanList as checkboxes and records check changes into mChoiceList by item
     * position.
     */
    class ReportReasonAdapter extends RecyclerView.Adapter<ReportReasonAdapter.ReportReasonViewHolder> {
        @NonNull
        @Override
        public ReportReasonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ReportReasonViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_report_reason, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ReportReasonViewHolder holder, @SuppressLint("RecyclerView") int position) {
            holder.mTvReportContentDesc.setText(mReportReasonBeanList.get(position).getCause());
            // A recycled holder keeps its prior checked state, so the old listener is detached and
            // the state restored from mChoiceList before the new listener is set.
            holder.mCbChoice.setOnCheckedChangeListener(null);
            holder.mCbChoice.setChecked(mChoiceList.containsKey(position));
            holder.mCbChoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The reason id is looked up when the box changes, using the position captured
                    // at bind time.
                    int reportTypeTitle = mReportReasonBeanList.get(position).getId();
                    if (isChecked) {
                        mChoiceList.put(position, reportTypeTitle);
                    } else {
                        mChoiceList.remove(position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Zero until reportReasonSuccess supplies the list, so the grid starts empty.
            return mReportReasonBeanList == null ? 0 : mReportReasonBeanList.size();
        }

        class ReportReasonViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.cb_choice)
            CheckBox mCbChoice;
            @BindView(R.id.tv_report_content_desc)
            TextView mTvReportContentDesc;

            public ReportReasonViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }


    /**
     * Draws one tile per mPathList entry: an image with a delete icon, or the add tile for the
     * placeholder.
     */
    class ReportPictureAdapter extends RecyclerView.Adapter<ReportPictureAdapter.ReportPictureViewHolder> {

        @NonNull
        @Override
        public ReportPictureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ReportPictureViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_report_picture, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ReportPictureViewHolder holder, int position) {
            String path = mPathList.get(position);
            // The add icon would be hidden only if the list held more than three entries; the
            // placeholder tile never shows the image or delete icon.
            if (path.equals("button")) {
                if (mPathList.size() > 3) {
                    holder.mIvButtonIcon.setVisibility(View.GONE);
                } else {
                    holder.mIvButtonIcon.setVisibility(View.VISIBLE);
                }
                holder.mIvPicVideoIcon.setVisibility(View.GONE);
                holder.mIvDelete.setVisibility(View.GONE);
            } else {
                holder.mIvButtonIcon.setVisibility(View.GONE);
                holder.mIvPicVideoIcon.setVisibility(View.VISIBLE);
                holder.mIvDelete.setVisibility(View.VISIBLE);
                // Glide loads the local file path into the tile.
                Glide.with(mActivity).load(path).into(holder.mIvPicVideoIcon);
            }
            holder.itemView.setOnClickListener(view -> {
                KeyboardUtil.hideSoftInput(mActivity);
                // While either permission is denied, taps only show a toast; no permission request
                // is made here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int write = ContextCompat.checkSelfPermission(getActivity(), mPermission[0]);
                    int mic = ContextCompat.checkSelfPermission(getActivity(), mPermission[1]);
                    if (write == PackageManager.PERMISSION_DENIED ||
                            mic == PackageManager.PERMISSION_DENIED) {
                        showToast(getString(R.string.voice_recorder_permission));
                        return;
                    }
                }
                // The placeholder opens the image picker in single-select, cropping mode, and its
                // result returns to onActivityResult under ALBUM_REQUEST_CODE. Image tiles open
                // the preview with the whole list, placeholder included, and the tapped position.
                if (TextUtils.equals(path, "button")) {//添加图片
                    //打开相册
                    Chico.with(mActivity)
                            .mimeType(MimeType.IMAGE)
                            .selectMode(SelectMode.MODE_SINGLE)
                            .crop(true)
                            .result(ALBUM_REQUEST_CODE)
                            .launch();
                } else {//图片预览
                    PreviewActivity.start(mActivity, mPathList, position);
                }
            });

            // Removes the entry at the position captured at bind time and redraws the grid. If two
            // entries remain and the last is an image, meaning the list was full, the placeholder
            // is added again. For example ["a","b","c"] minus "b" gives ["a","c","button"] and
            // 2/3.
            holder.mIvDelete.setOnClickListener(view -> {
                notifyItemRemoved(position);
                mPathList.remove(position);
                notifyDataSetChanged();
                if (mPathList.size() == 2 && !mPathList.get(mPathList.size() - 1).equals("button")) {
                    mPathList.add("button");
                    notifyItemChanged(mPathList.size() - 1);
                }
                if (mPathList.contains("button")) {
                    mTvPicNumber.setText((mPathList.size() - 1) + "/3");
                } else {
                    mTvPicNumber.setText((mPathList.size()) + "/3");
                }
            });
            // CardView.setRadius takes pixels, so the corner radius does not scale with screen
            // density.
            holder.mCardView.setRadius(15);
            holder.mCardView.setCardElevation(0);//不显示阴影
        }


        @Override
        public int getItemCount() {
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
                // ButterKnife.bind fills the annotated fields through the matching _ViewBinding
                // class.
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
