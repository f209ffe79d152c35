/*
 * Robolectric tests that open the account-safety screen from the Me tab's ll_account row and walk
 * its flows: phone binding, account deletion, teenager mode, WeChat and QQ binding, login and
 * red-packet password changes. The signed-in user, stub server and the fromMe, next, click and
 * until helpers come from MeTabCase. Each test seeds the user or the stub's stores first, drives
 * the screens, then checks the stub's records. clickOnce exists because the password screen has
 * its own double-tap guard that the shared click does not reset.
 */
package com.ralrorex.dingding.module.mine;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.activity.MainActivity;
import com.ralrorex.dingding.event.WechatEvent;
import com.ralrorex.dingding.module.login.LoginPwdPhoneActivity;
import com.ralrorex.dingding.module.login.LoginPwdUpdateActivity;
import com.ralrorex.dingding.module.teenager.TeenagersActivity;
import com.ralrorex.dingding.module.teenager.TeenagersForgetPwdActivity;
import com.ralrorex.dingding.module.teenager.TeenagersSetPwdActivity;
import com.ralrorex.dingding.utils.StringUtils;
import com.ralrorex.dingding.wxapi.bean.WXUserInfo;
import com.ralrorex.stubserver.AccountApi;
import com.ralrorex.stubserver.MineApi;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** From the Me tab's account row (ll_account): bind a phone, WeChat or QQ, change the password, delete the account, teenager mode. */
@RunWith(RobolectricTestRunner.class)
public class MeTabAccountTest extends MeTabCase {

    /**
     * Two screens: first the number, then the SMS code the stub issued for that number. The flow
     * ends on MainActivity with the number saved on the user.
     */
    @Test
    public void bindPhoneWithSmsCode() throws Exception {
        // With no phone, the row must show the unbound label before the flow starts.
        user.phone = null;
        AccountSafeActivity safe = fromMe(R.id.ll_account, AccountSafeActivity.class);
        // The label comes from a server answer, so the test waits instead of asserting at once.
        until(() -> "去绑定".contentEquals(((TextView) safe.findViewById(R.id.tv_phone)).getText()));
        click(safe, R.id.rl_phone);
        PhoneNumberBindActivity bind = next(safe, PhoneNumberBindActivity.class);
        ((EditText) bind.findViewById(R.id.et_phone)).setText("13912345678");
        click(bind, R.id.tv_next);
        // The number screen finishes as it hands on to the code screen.
        until(bind::isFinishing);
        PhoneNumberVerifyActivity verify = next(bind, PhoneNumberVerifyActivity.class);
        ((EditText) verify.findViewById(R.id.code)).setText(server.state.smsCode("13912345678"));
        click(verify, R.id.tv_next);
        until(verify::isFinishing);
        // The server-side user holds the number entered.
        assertEquals("13912345678", user.phone);
        next(verify, MainActivity.class);
    }

    /**
     * Intro, then the reason form; the confirmation dialog's ok leads to the stub marking the
     * account deleted.
     */
    @Test
    public void deleteAccountWithReason() throws Exception {
        AccountSafeActivity safe = fromMe(R.id.ll_account, AccountSafeActivity.class);
        click(safe, R.id.rl_cancel_account);
        LogoutAccountIntroActivity intro = next(safe, LogoutAccountIntroActivity.class);
        click(intro, R.id.tv_sure);
        LogoutAccountActivity out = next(intro, LogoutAccountActivity.class);
        RecyclerView reasons = out.findViewById(R.id.rv_logout_reason);
        // The reason list loads asynchronously; four rows means the stub's reasons arrived.
        until(() -> reasons.getAdapter().getItemCount() == 4);
        ((EditText) out.findViewById(R.id.et_content_desc)).setText("不想用了");
        // Remembers the current latest dialog, so the wait below needs a new one rather than a
        // stale dialog from earlier.
        Dialog before = ShadowDialog.getLatestDialog();
        click(out, R.id.tv_logout);
        until(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        // The dialog's ok is clicked directly, bypassing the click helper.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        until(() -> MineApi.mine(server, user.id).deleted);
    }

    /**
     * The code is typed once and then again to confirm. A two-digit code is refused with a toast
     * at once, which is why there is an assert rather than a wait. Turning the mode off needs the
     * same code: a wrong one is refused and 1234 switches it back to 0.
     */
    @Test
    public void teenagerModeShortPasswordRefusedThenOnAndOff() throws Exception {
        AccountSafeActivity safe = fromMe(R.id.ll_account, AccountSafeActivity.class);
        click(safe, R.id.rl_teenager);
        TeenagersActivity teen = next(safe, TeenagersActivity.class);
        // The presenter's mUserSet must have arrived from the server before btn_operator is
        // tapped.
        until(() -> teen.getPresenter().mUserSet != null);
        click(teen, R.id.btn_operator);
        TeenagersSetPwdActivity on = next(teen, TeenagersSetPwdActivity.class);
        EditText pwd = on.findViewById(R.id.input_pwd);
        pwd.setText("12");
        click(on, R.id.btn_ok);
        assertEquals("请输入4位密码", ShadowToast.getTextOfLatestToast());
        pwd.setText("1234");
        click(on, R.id.btn_ok);
        // The second entry of the same code is the confirmation; the screen finishes only after
        // it.
        pwd.setText("1234");
        click(on, R.id.btn_ok);
        until(on::isFinishing);
        assertEquals(1, MineApi.mine(server, user.id).settings.get("teensModel").getAsInt());

        click(safe, R.id.rl_teenager);
        TeenagersActivity teen2 = next(safe, TeenagersActivity.class);
        // Waits until the reloaded settings show the mode on, so the screen opens to turn it off.
        until(() -> teen2.getPresenter().mUserSet != null && teen2.getPresenter().mUserSet.getTeensModel() == 1);
        click(teen2, R.id.btn_operator);
        TeenagersSetPwdActivity off = next(teen2, TeenagersSetPwdActivity.class);
        ((EditText) off.findViewById(R.id.input_pwd)).setText("4321");
        click(off, R.id.btn_ok);
        until(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) off.findViewById(R.id.input_pwd)).setText("1234");
        click(off, R.id.btn_ok);
        until(off::isFinishing);
        // The stub's settings show the mode off again.
        assertEquals(0, MineApi.mine(server, user.id).settings.get("teensModel").getAsInt());
    }

    /**
     * The field goes 1111, then empty, then 2222 before the first ok. A 2222 confirmation
     * succeeding shows the value at the tap is the one kept, not the first one typed.
     */
    @Test
    public void teenagerCodeRetypedBeforeOkIsTheOneConfirmed() throws Exception {
        AccountSafeActivity safe = fromMe(R.id.ll_account, AccountSafeActivity.class);
        click(safe, R.id.rl_teenager);
        TeenagersActivity teen = next(safe, TeenagersActivity.class);
        until(() -> teen.getPresenter().mUserSet != null);
        click(teen, R.id.btn_operator);
        TeenagersSetPwdActivity on = next(teen, TeenagersSetPwdActivity.class);
        EditText pwd = on.findViewById(R.id.input_pwd);
        pwd.setText("1111");
        pwd.setText("");
        pwd.setText("2222");
        click(on, R.id.btn_ok);
        pwd.setText("2222");
        click(on, R.id.btn_ok);
        until(on::isFinishing);
        assertEquals(1, MineApi.mine(server, user.id).settings.get("teensModel").getAsInt());
    }

    /**
     * The first tap only shows the not-yet toast. The bind happens when the test posts the answer
     * event.
     */
    @Test
    public void weChatBindsAndQqStandInBindsNothing() throws Exception {
        AccountSafeActivity safe = fromMe(R.id.ll_account, AccountSafeActivity.class);
        TextView weChat = safe.findViewById(R.id.tv_we_chat);
        until(() -> "去绑定".contentEquals(weChat.getText()));
        click(safe, R.id.rl_we_chat);
        assertEquals(safe.getString(R.string.wechat_not_yet), ShadowToast.getTextOfLatestToast());
        // WeChat's answer as the app's WeChat entry posts it, with this screen's state
        WXUserInfo info = new WXUserInfo();
        info.openid = "wx-open-15";
        info.unionid = "wx-union-15";
        // AccountSafeActivity.reqState is the screen's own static state value, so the event
        // carries the state this screen issued.
        EventBus.getDefault().post(new WechatEvent(info, AccountSafeActivity.reqState));
        until(() -> "已绑定".contentEquals(weChat.getText()));
        // The union id, not the open id, is what the stub stores for the binding.
        assertEquals("wx-union-15", MineApi.mine(server, user.id).weChatUnionId);
        click(safe, R.id.rl_we_chat);
        // Once bound, a tap only repeats the bound toast.
        assertEquals("已绑定", ShadowToast.getTextOfLatestToast());

        click(safe, R.id.rl_qq); // the QQ stand-in answers "cancelled": nothing is bound
        // qqOpenId stays null after the QQ tap.
        assertNull(MineApi.mine(server, user.id).qqOpenId);
    }

    /**
     * A wrong current password is refused with a toast. The right one saves the new password on
     * the user and closes the screen.
     */
    @Test
    public void passwordChangeNeedsThePresentOne() throws Exception {
        user.password = "old123";
        AccountSafeActivity safe = fromMe(R.id.ll_account, AccountSafeActivity.class);
        until(() -> "修改密码".contentEquals(((TextView) safe.findViewById(R.id.tv_set_pwd)).getText()));
        click(safe, R.id.rl_pwd);
        LoginPwdUpdateActivity upd = next(safe, LoginPwdUpdateActivity.class);
        ((EditText) upd.findViewById(R.id.et_pwd_pre)).setText("wrong");
        ((EditText) upd.findViewById(R.id.et_pwd_new)).setText("new456");
        ((EditText) upd.findViewById(R.id.et_pwd_new_2)).setText("new456");
        // clickOnce resets the 1 s guard, since the retry follows within a second.
        clickOnce(upd, R.id.ll_login);
        until(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) upd.findViewById(R.id.et_pwd_pre)).setText("old123");
        clickOnce(upd, R.id.ll_login);
        until(upd::isFinishing);
        assertEquals("new456", user.password);
    }

    @Test
    public void forgottenPasswordKeepsTheSignedInPhoneLocked() throws Exception {
        user.password = "old123";
        AccountSafeActivity safe = fromMe(R.id.ll_account, AccountSafeActivity.class);
        until(() -> "修改密码".contentEquals(((TextView) safe.findViewById(R.id.tv_set_pwd)).getText()));
        // The number as displayed on the account screen is the value the find-password screen must
        // carry over.
        String phone = ((TextView) safe.findViewById(R.id.tv_phone)).getText().toString();
        click(safe, R.id.rl_pwd);
        LoginPwdUpdateActivity upd = next(safe, LoginPwdUpdateActivity.class);
        clickOnce(upd, R.id.tv_forget_pwd);
        LoginPwdPhoneActivity find = next(upd, LoginPwdPhoneActivity.class);
        EditText field = find.findViewById(R.id.et_phone);
        assertEquals(phone, field.getText().toString());
        // The field is disabled and its clear icon is gone, so the signed-in number cannot be
        // changed there.
        assertFalse(field.isEnabled());
        assertEquals(View.GONE, find.findViewById(R.id.iv_delete_phone).getVisibility());
    }

    /**
     * The stub starts with 123456 as the user's red-packet code. A three-digit new code is refused
     * at once, and a six-digit one is stored in opCodes.
     */
    @Test
    public void redPacketPasswordChangeNeedsSixDigits() throws Exception {
        AccountApi.store(server).opCodes.put(user.id, "123456");
        AccountSafeActivity safe = fromMe(R.id.ll_account, AccountSafeActivity.class);
        until(() -> "修改红包密码".contentEquals(((TextView) safe.findViewById(R.id.tv_set_pwd_red)).getText()));
        click(safe, R.id.rl_pwd_red);
        LoginPwdUpdateActivity upd = next(safe, LoginPwdUpdateActivity.class);
        ((EditText) upd.findViewById(R.id.et_pwd_pre)).setText("123456");
        ((EditText) upd.findViewById(R.id.et_pwd_new)).setText("654");
        ((EditText) upd.findViewById(R.id.et_pwd_new_2)).setText("654");
        clickOnce(upd, R.id.ll_login);
        assertEquals("请输入6位数字密码", ShadowToast.getTextOfLatestToast());
        ((EditText) upd.findViewById(R.id.et_pwd_new)).setText("654321");
        ((EditText) upd.findViewById(R.id.et_pwd_new_2)).setText("654321");
        clickOnce(upd, R.id.ll_login);
        until(upd::isFinishing);
        assertEquals("654321", AccountApi.store(server).opCodes.get(user.id));
    }

    @Test
    public void teenagerForgottenPasswordShowsAccountToCopy() throws Exception {
        // A teenager code and the mode flag are seeded on the server, so the teenager screen opens
        // in its turn-off state.
        MineApi.Mine m = MineApi.mine(server, user.id);
        m.teensPwd = "1234";
        m.settings.addProperty("teensModel", 1);
        AccountSafeActivity safe = fromMe(R.id.ll_account, AccountSafeActivity.class);
        click(safe, R.id.rl_teenager);
        TeenagersActivity teen = next(safe, TeenagersActivity.class);
        until(() -> teen.getPresenter().mUserSet != null && teen.getPresenter().mUserSet.getTeensModel() == 1);
        click(teen, R.id.btn_operator);
        TeenagersSetPwdActivity off = next(teen, TeenagersSetPwdActivity.class);
        click(off, R.id.tv_forget);
        TeenagersForgetPwdActivity forget = next(off, TeenagersForgetPwdActivity.class);
        click(forget, R.id.tv_copy_account);
        ClipboardManager cm = (ClipboardManager) forget.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the user's numeric id as a decimal string.
        assertEquals(String.valueOf(user.id), cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Clears the password screen's own double-tap guard (StringUtils.isNotFastClick2 = NoFastClickUtils.isFastClick, 1 s) before the tap. */
    private static void clickOnce(Activity a, int id) throws Exception {
        // The guard is a static field, so it is read by reflection and set with a null receiver.
        // 0L is passed as a long.
        java.lang.reflect.Field f = com.module.tools.util.NoFastClickUtils.class.getDeclaredField("lastClickTime");
        f.setAccessible(true);
        f.set(null, 0L);
        click(a, id);
    }
}
