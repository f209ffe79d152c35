package com.ralrorex.dingding.module.mine;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.activity.MainActivity;
import com.ralrorex.dingding.module.teenager.TeenagersActivity;
import com.ralrorex.dingding.module.teenager.TeenagersSetPwdActivity;
import com.ralrorex.stubserver.MineApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Part P11 from the Me tab's account row (ll_account): bind a phone, delete the account, teenager mode. */
@RunWith(RobolectricTestRunner.class)
public class MeTabAccountTest extends MeTabCase {

    @Test
    public void bindPhoneWithSmsCode() throws Exception {
        user.phone = null;
        AccountSafeActivity safe = fromMe(R.id.ll_account, AccountSafeActivity.class);
        until(() -> "去绑定".contentEquals(((TextView) safe.findViewById(R.id.tv_phone)).getText()));
        click(safe, R.id.rl_phone);
        PhoneNumberBindActivity bind = next(safe, PhoneNumberBindActivity.class);
        ((EditText) bind.findViewById(R.id.et_phone)).setText("13912345678");
        click(bind, R.id.tv_next);
        until(bind::isFinishing);
        PhoneNumberVerifyActivity verify = next(bind, PhoneNumberVerifyActivity.class);
        ((EditText) verify.findViewById(R.id.code)).setText(server.state.smsCode("13912345678"));
        click(verify, R.id.tv_next);
        until(verify::isFinishing);
        assertEquals("13912345678", user.phone);
        next(verify, MainActivity.class);
    }

    @Test
    public void deleteAccountWithReason() throws Exception {
        AccountSafeActivity safe = fromMe(R.id.ll_account, AccountSafeActivity.class);
        click(safe, R.id.rl_cancel_account);
        LogoutAccountIntroActivity intro = next(safe, LogoutAccountIntroActivity.class);
        click(intro, R.id.tv_sure);
        LogoutAccountActivity out = next(intro, LogoutAccountActivity.class);
        RecyclerView reasons = out.findViewById(R.id.rv_logout_reason);
        until(() -> reasons.getAdapter().getItemCount() == 4);
        ((EditText) out.findViewById(R.id.et_content_desc)).setText("不想用了");
        Dialog before = ShadowDialog.getLatestDialog();
        click(out, R.id.tv_logout);
        until(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        until(() -> MineApi.mine(server, user.id).deleted);
    }

    @Test
    public void teenagerModeShortPasswordRefusedThenOnAndOff() throws Exception {
        AccountSafeActivity safe = fromMe(R.id.ll_account, AccountSafeActivity.class);
        click(safe, R.id.rl_teenager);
        TeenagersActivity teen = next(safe, TeenagersActivity.class);
        until(() -> teen.getPresenter().mUserSet != null);
        click(teen, R.id.btn_operator);
        TeenagersSetPwdActivity on = next(teen, TeenagersSetPwdActivity.class);
        EditText pwd = on.findViewById(R.id.input_pwd);
        pwd.setText("12");
        click(on, R.id.btn_ok);
        assertEquals("请输入4位密码", ShadowToast.getTextOfLatestToast());
        pwd.setText("1234");
        click(on, R.id.btn_ok);
        pwd.setText("1234");
        click(on, R.id.btn_ok);
        until(on::isFinishing);
        assertEquals(1, MineApi.mine(server, user.id).settings.get("teensModel").getAsInt());

        click(safe, R.id.rl_teenager);
        TeenagersActivity teen2 = next(safe, TeenagersActivity.class);
        until(() -> teen2.getPresenter().mUserSet != null && teen2.getPresenter().mUserSet.getTeensModel() == 1);
        click(teen2, R.id.btn_operator);
        TeenagersSetPwdActivity off = next(teen2, TeenagersSetPwdActivity.class);
        ((EditText) off.findViewById(R.id.input_pwd)).setText("1234");
        click(off, R.id.btn_ok);
        until(off::isFinishing);
        assertEquals(0, MineApi.mine(server, user.id).settings.get("teensModel").getAsInt());
    }
}
