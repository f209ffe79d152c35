/*
 * Lets the user edit a remark for a friend. start launches the screen for a result, and initData
 * reads the extras; in remark mode it asks the presenter for the friend's current remark. Tapping
 * finish sends the trimmed text through the presenter. The presenter answers through the contract
 * callbacks, which either fill the edit box or return the new text to the caller and close. Only
 * the remark path sends anything, and the presenter reference is dropped on destroy, so the
 * handlers check it for null.
 */
package com.ralrorex.dingding.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseActivity;
import com.ralrorex.dingding.module.mine.contract.UserNicknameModifyContract;
import com.ralrorex.dingding.module.mine.presenter.UserNicknameModifyPresenter;
import com.ralrorex.dingding.network.bean.ModifyNicknameWriteBean;
import com.ralrorex.dingding.network.bean.StrangerBean;
import com.ralrorex.dingding.utils.SharedPreferenceUtils;
import com.jaeger.library.StatusBarUtil;
import com.ralrorex.dingding.utils.StringUtils;

/**
 * 用户修改昵称页面
 */
public class UserNicknameModifyActivity extends BaseActivity implements UserNicknameModifyContract.View {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_finish)
    TextView mTvFinish;
    @BindView(R.id.tv_subhead)
    TextView mTvSubhead;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    /**
     * Extra keys shared by start and initData. start writes only the remark flag and the friend
     * id, so the name and type lookups fall back to null and 0.
     */
    private static final String KEY_FRIEND_USER_ID = "FRIEND_USER_ID";
    private static final String KEY_TYPE = "type";
    private static final String KEY_IS_REMARK = "is_remark";
    private static final String KEY_NICK_NAME = "nick_name";
    private UserNicknameModifyPresenter mPresenter;
    public static final int KEY_SIGN = 0x001;
    private String mToken;
    private String mUserId;
    private String mFriendUserId;
    private int type;

    private String mNickName;
    private boolean mIsRemark;

    /**
     * type is passed as the request code, not as an extra, so the caller tells the result apart by
     * the code it chose; the result itself is set in modifyNicknameSuccess.
     */
    public static void start(Activity activity, String friendUserId, boolean is_remark, int type) {
        Intent intent = new Intent(activity, UserNicknameModifyActivity.class);
        intent.putExtra(KEY_IS_REMARK, is_remark);
        intent.putExtra(KEY_FRIEND_USER_ID, friendUserId);
        activity.startActivityForResult(intent, type);
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_user_nickname_modify;
    }

    @Override
    public void initToolBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initPresenter() {
        mPresenter = new UserNicknameModifyPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (null != getIntent() && null != getIntent().getExtras()) {
            mNickName = getIntent().getExtras().getString(KEY_NICK_NAME);
            mIsRemark = getIntent().getExtras().getBoolean(KEY_IS_REMARK);
            mFriendUserId = getIntent().getExtras().getString(KEY_FRIEND_USER_ID);
            type = getIntent().getExtras().getInt(KEY_TYPE);
        }
        // The token and user id are read from shared preferences and go into every presenter
        // request made here.
        mToken = SharedPreferenceUtils.getInstance(mActivity).getString("login_token");
        mUserId = SharedPreferenceUtils.getInstance(mActivity).getString("user_id");
        if (mIsRemark) {
            mTvSubhead.setText(getString(R.string.user_set_remark));
            mTvTitle.setText(getString(R.string.user_set_update_remark));
            mEtName.setHint(getString(R.string.user_set_update_remark2));
            // In remark mode the input is capped at 10 characters, and the current remark is
            // fetched to prefill the box.
            mEtName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
            mPresenter.getStranger(mToken, mUserId, mFriendUserId);
        }
        // Shows the clear icon only while the text has non-blank content; for example, two typed
        // spaces keep it hidden because the trimmed string is empty.
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    mIvDelete.setVisibility(View.VISIBLE);
                } else {
                    mIvDelete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_delete, R.id.tv_finish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_finish:
                // The trimmed text is sent even when empty; the request body is made of the friend
                // id, the remark and the user's own id.
                String content = mEtName.getText().toString().trim();
                if (mIsRemark) {
                    ModifyNicknameWriteBean writeBean = new ModifyNicknameWriteBean();
                    writeBean.setFriendId(mFriendUserId);
                    writeBean.setRemark(content);
                    writeBean.setUserId(mUserId);
                    if (null != mPresenter)
                        mPresenter.modifyNickname(mToken, writeBean);
                }
                break;
            case R.id.iv_delete:
                // Clearing the text also fires the watcher, which hides the icon as well.
                mEtName.setText("");
                mIvDelete.setVisibility(View.GONE);
                break;
            case R.id.iv_back:
                // Back only finishes when isNotFastClick reports that the tap is not too close to
                // an earlier one.
                if (StringUtils.isNotFastClick()) {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyActivity() {
        // Once the presenter is dropped, later finish taps do nothing, because of the null check
        // in onClick.
        mPresenter = null;
    }

    @Override
    public void getStrangerListSuccess(StrangerBean bean) {
        hideLoading();
        // The edit box can already be unbound when the reply arrives, so it is checked for null;
        // the cursor is then moved to the end of the prefilled remark.
        if(null != mEtName) {
            mEtName.setText(bean.getRemark());
            mEtName.setSelection(mEtName.length());
        }
    }

    @Override
    public void getStrangerListFail(String message) {
        // A failure only hides the loading state and shows the message; the screen stays open for
        // another try.
        hideLoading();
        showToast(message);
    }

    @Override
    public void modifyNicknameSuccess() {
        hideLoading();
        Intent intent = new Intent();
        // The caller receives the trimmed text under the nickname key with RESULT_OK, under the
        // request code given to start.
        intent.putExtra("nickname", mEtName.getText().toString().trim());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void modifyNicknameFail(String message) {
        hideLoading();
        showToast(message);
    }

}
