/*
 * Collects front and back photos of an ID card for a withdrawal and submits them. The name and ID
 * number arrive as intent extras and are shown read-only. Each photo slot opens a bottom list
 * offering camera or album. onActivityResult stores the chosen path and previews it. btnOk uploads
 * the photos one after another. uploadFileSuccess first keeps the front URL as a view tag and
 * uploads the back. On the second success it calls auth with both URLs. uploadIndex records which
 * upload is in flight.
 */
package com.ralrorex.dingding.module.auth;

import android.app.Activity;
import android.chico.android.image.Chico;
import android.chico.android.image.util.MimeType;
import android.chico.android.image.util.SelectMode;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseNewActivity;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.module.auth.presenter.AuthExchangePresenter;
import com.ralrorex.dingding.module.auth.view.IViewAuthExchange;
import com.ralrorex.dingding.network.bean.UploadFileBean;
import com.ralrorex.dingding.utils.StringUtils;
import com.jaeger.library.StatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.module.mvpframe.view.IViewBase;
import com.module.tools.util.ToastUtil;

import java.util.ArrayList;

/**
 * 提现资料补充（身份验证）
 */
public class AuthExchangeActivity extends BaseNewActivity<AuthExchangePresenter> implements IViewAuthExchange {
    @BindView(R.id.iv_right_1)
    ImageView iv_right_1;
    @BindView(R.id.iv_bank_1)
    ImageView iv_back_1;
    @BindView(R.id.tv_title)
    TextView      tvTitle;
    @BindView(R.id.btn_ok)
    Button        btnOk;
    @BindView(R.id.ed_name)
    TextView ed_name;
    @BindView(R.id.ed_id)
    TextView ed_id;
    @BindView(R.id.iv_right)
    ImageView     iv_right;
    @BindView(R.id.iv_bank)
    ImageView     iv_back;

    /**
     * Passes name and id as extras under the keys "name" and "id", which doInitViews reads back.
     */
    public static void start(Activity context,String name,String id) {
        Intent intent = new Intent(context,AuthExchangeActivity.class);
        intent.putExtra("name",name);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }

    /**
     * Request code for the front photo; it goes to the picker and picks the target slot in
     * onActivityResult.
     */
    private static final int HEAD_SINGLE_REQUEST_CODE = 100;
    //身份证背面
    private static final int BANK_SINGLE_REQUEST_CODE = 101;

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_auth_exchange);
        ButterKnife.bind(this);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doInitViews() {
        tvTitle.setText("提现资料补充");
        // Selected from the start, because the click handler checks the chosen paths rather than
        // this state.
        btnOk.setSelected(true);
        ed_name.setText(getIntent().getStringExtra("name"));
        ed_id.setText(getIntent().getStringExtra("id"));
    }

    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new AuthExchangePresenter(this,this));
    }

    /**
     * Local paths set in onActivityResult; null until a photo is picked for that side.
     */
    String rightPath;
    String backPath;
    /**
     * 0 while the front upload is pending and 1 while the back upload is pending. It is not reset
     * here.
     */
    int uploadIndex = 0;

    @Override
    public void uploadFileSuccess(UploadFileBean fileBean) {
        // With two successes in order: the first stores the front URL on iv_right_1, moves the
        // index to 1 and uploads backPath; the second stores the back URL on iv_back_1 and sends
        // both tags to auth.
        if(uploadIndex == 0){
            iv_right_1.setTag(fileBean.getPicUrl());
            uploadIndex++;
            getPresenter().uploadFile(backPath);
        }else if(uploadIndex == 1){
            iv_back_1.setTag(fileBean.getPicUrl());
            getPresenter().auth(iv_right_1.getTag().toString(),iv_back_1.getTag().toString());
        }
    }

    @Override
    public void setAuthIndex() {
        // Sets the sequence back to its first step, so the next press of btnOk starts again with
        // the front photo.
        uploadIndex = 0;
    }

    @OnClick({R.id.btn_ok, R.id.iv_right_1, R.id.iv_bank_1, R.id.iv_right, R.id.iv_bank})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.btn_ok://上传
                if (!StringUtils.isNotFastClick())
                    return;
                // The front is checked first, so when both are missing only the front message is
                // shown.
                if(rightPath == null){
                    ToastUtil.show(getString(R.string.auth_id_head));
                    return;
                }
                if(backPath == null){
                    ToastUtil.show(getString(R.string.auth_id_back));
                    return;
                }
                showProgress();
                getPresenter().uploadFile(rightPath);
                break;
            // The two front views share one request code, and so do the two back views.
            case R.id.iv_right_1://身份证头像
            case R.id.iv_right://身份证头像
                selectPhoto(HEAD_SINGLE_REQUEST_CODE);
                break;
            case R.id.iv_bank_1://身份证背面
            case R.id.iv_bank://身份证背面
                selectPhoto(BANK_SINGLE_REQUEST_CODE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result is used, and only the first path in the "output" list. An unknown
        // request code is ignored.
        if(resultCode == Activity.RESULT_OK){
            ArrayList<String> files = data.getStringArrayListExtra("output");
            if(files != null && !files.isEmpty()){
                String url = files.get(0);
                switch (requestCode){
                    case HEAD_SINGLE_REQUEST_CODE:
                        ImageLoad.loadImage(this,url,iv_right_1);
                        rightPath = url;
                        break;
                    case BANK_SINGLE_REQUEST_CODE:
                        ImageLoad.loadImage(this,url,iv_back_1);
                        backPath = url;
                        break;
                }
            }
        }
    }

    /**
     * i is the request code handed to the picker. Position 0 launches with the camera enabled, and
     * any other choice opens the album alone, each for a single image.
     */
    private void selectPhoto(int i) {
        XPopup.Builder builder = new XPopup.Builder(mActivity);
        String[] msg = new String[]{getString(R.string.voice_take_photo), getString(R.string.room_bottom_album)};
        builder.asBottomList(getString(R.string.select_please), msg,null,-1,true, (position, text) -> {
            if (position == 0) {
                Chico.with(mActivity)
                        .mimeType(MimeType.IMAGE)
                        .selectMode(SelectMode.MODE_SINGLE)
                        .camera(true)
                        .result(i)
                        .launch();
            } else {
                Chico.with(mActivity)
                        .mimeType(MimeType.IMAGE)
                        .selectMode(SelectMode.MODE_SINGLE)
                        .result(i)
                        .launch();
            }
        }, R.layout.item_bottom_xpopup, R.layout.item_bottom_tv_xpopup).show();
    }


}
