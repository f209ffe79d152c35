/*
 * Lets the user delete their account. On start it requests the list of deletion reasons through
 * the presenter and shows them as checkboxes, while a counter tracks the length of the typed
 * description. Tapping logout requires a description, joins the ids of the checked reasons into a
 * comma-separated string, and posts a validation request; either reply opens a confirmation
 * dialog. Confirming sends the reasons, description and user id through the presenter, and success
 * posts a LoginInvalidEvent. mReasonStringBuilder is built in onClick and read in the dialog
 * callback, so onClick always runs before the request is sent.
 */
package com.ralrorex.dingding.module.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseActivity;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.dialog.ConfirmNoTitleDialog;
import com.ralrorex.dingding.event.LoginInvalidEvent;
import com.ralrorex.dingding.module.mine.contract.LogoutAccountContract;
import com.ralrorex.dingding.module.mine.presenter.LogoutAccountPresenter;
import com.ralrorex.dingding.network.bean.LogoutAccountWriteBean;
import com.ralrorex.dingding.network.bean.ReportReasonBean;
import com.ralrorex.dingding.utils.SharedPreferenceUtils;
import com.jaeger.library.StatusBarUtil;
import com.ralrorex.dingding.utils.StringUtils;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @description 账号删除
 */
public class LogoutAccountActivity extends BaseActivity implements LogoutAccountContract.View {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_logout_reason)
    RecyclerView mRvLogoutReason;
    @BindView(R.id.et_content_desc)
    EditText mEtContentDesc;
    @BindView(R.id.tv_content_number)
    TextView mTvContentNumber;
    @BindView(R.id.tv_logout)
    TextView mTvLogout;
    private LogoutAccountPresenter mPresenter;
    /**
     * Stays null until the first reply that carries data, so the adapter reports zero rows until
     * then.
     */
    private List<ReportReasonBean.DataBean> mReasonBean;
    private LogoutReasonAdapter mAdapter;
    /**
     * Read from shared preferences in initData; mToken is sent with the logout request and mUserId
     * goes into its body.
     */
    private String mToken;
    private String mUserId;
    /**
     * Rebuilt on every logout tap; it holds ids such as "5,9", or an empty string when nothing is
     * checked.
     */
    private StringBuilder mReasonStringBuilder;
    /**
     * Maps adapter position to reason id for every checked row. It is keyed by position so a
     * recycled row can restore its checkbox. The joined ids follow HashMap iteration order, not
     * the order of the taps.
     */
    private Map<Integer, Integer> mChoiceList = new HashMap<>();

    public static void start(Activity context){
        context.startActivity(new Intent(context,LogoutAccountActivity.class));
    }

    @Override
    public void initToolBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initData(Bundle bundle) {
        mToken = SharedPreferenceUtils.getInstance(mActivity).getString("login_token");
        mUserId = SharedPreferenceUtils.getInstance(mActivity).getString("user_id");
        mTvContentNumber.setText("0/120");

        mEtContentDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // Counts the trimmed text, so "  ab " shows 2/120 and whitespace alone shows
                // 0/120.
                String input = text.toString().trim();
                if (TextUtils.isEmpty(input)) {
                    mTvContentNumber.setText("0/120");
                    return;
                }

                int length = input.length();
                mTvContentNumber.setText(length + "/120");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Needs mPresenter to be set already by initPresenter. The reply may arrive before the
        // adapter exists; reportReasonSuccess then only stores the list, and the adapter reads it
        // once it is attached below.
        mPresenter.reportReason(0);
        mAdapter = new LogoutReasonAdapter();
        mRvLogoutReason.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvLogoutReason.setAdapter(mAdapter);
    }

    @Override
    public void initPresenter() {
        mPresenter = new LogoutAccountPresenter(this);
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_logout_account;
    }

    @OnClick({R.id.iv_back, R.id.tv_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Ignores back taps that StringUtils.isNotFastClick treats as too quick.
                if (StringUtils.isNotFastClick()) {
                    finish();
                }
                break;

            case R.id.tv_logout:
                // Only the description is required; the user does not have to check any reason.
                final String input = mEtContentDesc.getText().toString().trim();
                if (TextUtils.isEmpty(input)) {
                    showToast("请先输入详细描述");
                    return;
                }

                mReasonStringBuilder = new StringBuilder();
                List<Integer> list = new ArrayList<>(mChoiceList.values());
                // Puts a comma after every id except the last: values [5, 9] give "5,9", and a
                // single value [5] gives "5".
                for (int index = 0; index < list.size(); index++) {
                    if (index < list.size() - 1) {
                        mReasonStringBuilder.append(list.get(index)).append(",");
                    } else {
                        mReasonStringBuilder.append(list.get(index));
                    }
                }

                // Validation runs before any dialog opens, and the joined reasons stay in the
                // field for the dialog's ok callback.
                loginOutValid(input);
                break;

            default:
                break;
        }
    }

    private void loginOutValid(String input) {
        JsonObject json = new JsonObject();
        json.addProperty("userId", Integer.valueOf(UserCache.userId));
        // Both callbacks switch to the UI thread before showing the dialog. Both outcomes open the
        // same confirmation: success asks a fixed question, and failure shows the server's message
        // instead. In both cases, confirming goes on to the logout request.
        HttpUtil.doPost("https://app.example/userApi/account/logout/validate", json.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showConfirDialog(input, "确认要注销账号吗?");

                    }
                });
            }

            @Override
            public void onFailure(int error, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showConfirDialog(input, msg);

                    }
                });
            }
        });
    }

    /**
     * ok sends nothing when mPresenter is null, which is the case after onDestroyActivity.
     * showLoading is matched by hideLoading in both logout callbacks.
     */
    private void showConfirDialog(final String contentDesc, String msg) {
        ConfirmNoTitleDialog dialog = new ConfirmNoTitleDialog(this);
        dialog.show(R.id.dialog_exit, msg, null, null, null);
        dialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
            @Override
            public void ok(int viewId, Object obj) {
                if (mPresenter != null) {
                    LogoutAccountWriteBean logoutAccountWriteBean = new LogoutAccountWriteBean();
                    // Reads the string built by the most recent onClick.
                    logoutAccountWriteBean.setCauseIds(mReasonStringBuilder.toString());
                    logoutAccountWriteBean.setDescription(contentDesc);
                    logoutAccountWriteBean.setUserId(mUserId);
                    showLoading();
                    mPresenter.logoutAccount(mToken, logoutAccountWriteBean);
                }
            }

            @Override
            public void cancel(int viewId, Object obj) {

            }
        });
    }

    @Override
    public void reportReasonSuccess(ReportReasonBean bean) {
        hideLoading();
        // A reply without data keeps any earlier list; the adapter is refreshed only when a
        // non-empty list and the adapter both exist.
        if (bean.getData() != null) {
            mReasonBean = bean.getData();
        }
        if (mReasonBean != null && mReasonBean.size() > 0 && mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void reportReasonFail(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void logoutAccountSuccess() {
        hideLoading();
        // The activity does not finish itself here; what happens next is left to subscribers of
        // LoginInvalidEvent.
        EventBus.getDefault().post(new LoginInvalidEvent());
    }

    @Override
    public void logoutAccountFail(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void onDestroyActivity() {
        // Clearing the presenter means a dialog that is still open sends no request when
        // confirmed.
        mPresenter = null;
    }

    /**
     * Reads rows from mReasonBean and writes checked state into mChoiceList, both fields of the
     * enclosing activity.
     */
    class LogoutReasonAdapter extends RecyclerView.Adapter<LogoutReasonAdapter.LogoutReasonViewHolder> {

        @NonNull
        @Override
        public LogoutReasonViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new LogoutReasonViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_logout_reason, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull LogoutReasonViewHolder userWalletViewHolder, @SuppressLint("RecyclerView") final int position) {
            userWalletViewHolder.mTvName.setText(mReasonBean.get(position).getCause());
            // The old listener is removed first; otherwise setChecked on a recycled holder would
            // fire it and add or remove the previous row's position.
            userWalletViewHolder.mCbChoice.setOnCheckedChangeListener(null);
            userWalletViewHolder.mCbChoice.setChecked(mChoiceList.containsKey(position));
            userWalletViewHolder.mCbChoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // The id is looked up at tap time from the captured position, and unchecking
                    // removes the entry, so mChoiceList holds only checked rows.
                    int id = mReasonBean.get(position).getId();
                    if (b) {
                        mChoiceList.put(position, id);
                    } else {
                        mChoiceList.remove(position);
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            // Zero rows while the reason list has not arrived.
            return mReasonBean == null ? 0 : mReasonBean.size();
        }

        class LogoutReasonViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.cb_choice)
            CheckBox mCbChoice;
            @BindView(R.id.tv_name)
            TextView mTvName;

            public LogoutReasonViewHolder(@NonNull View itemView) {
                super(itemView);
                // Fills mCbChoice and mTvName through the generated binding for this holder.
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
