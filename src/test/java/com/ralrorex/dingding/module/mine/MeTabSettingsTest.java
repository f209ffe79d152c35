/*
 * Drives MainActivity's Me tab and the settings, help, VIP, agreement, about, channel and log-out
 * screens it opens, each test starting through MeTabCase.fromMe. Settings go to the stub server's
 * MineApi record, and setting() reads one back as an int. Language and channel choices are kept in
 * shared preferences instead. Most tests seed a value, tap a toggle and poll until both the view's
 * selected state and the stored value change. The log-out test goes on to sign in again by a
 * WeChat event and a phone bind, ending on a new MainActivity.
 */
package com.ralrorex.dingding.module.mine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.module.tools.util.SharedPreferenceUtil;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.activity.MainActivity;
import com.ralrorex.dingding.event.WechatEvent;
import com.ralrorex.dingding.module.login.BindPhoneActivity;
import com.ralrorex.dingding.module.login.LoginActivity;
import com.ralrorex.dingding.module.web.AgreementActivity;
import com.ralrorex.dingding.wxapi.bean.WXUserInfo;
import com.ralrorex.stubserver.MineApi;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Locale;

/** From MainActivity's Me tab: the tab itself, settings (notices, privacy, language, cache, about, channels, log out), help, VIP settings, agreements. */
@RunWith(RobolectricTestRunner.class)
public class MeTabSettingsTest extends MeTabCase {

    /**
     * Reads one stored setting as an int, for example 1 after a toggle is switched on.
     */
    private int setting(String key) {
        return MineApi.mine(server, user.id).settings.get(key).getAsInt();
    }

    @Test
    public void noticeToggleTappedBeforeSettingsArrive() throws Exception {
        SetActivity set = fromMe(R.id.ll_set, SetActivity.class);
        click(set, R.id.rl_msg);
        final UserNotifySetActivity notify;
        // Holding the server's state keeps its answer back, so the toggle is tapped before the
        // screen's settings arrive. The tap must still end selected and stored as 1.
        synchronized (server.state) { // the settings are still on their way
            notify = next(set, UserNotifySetActivity.class);
            click(notify, R.id.iv_chat);
        }
        until(() -> notify.findViewById(R.id.iv_chat).isSelected());
        assertEquals(1, setting("chatNotice"));
    }

    @Test
    public void meTabShowsUserAndSettingsStoreNoticesAndPrivacy() throws Exception {
        // Set before the tab opens, so the tab's first load shows this nickname.
        user.profile.addProperty("nickName", "小明");
        SetActivity set = fromMe(R.id.ll_set, SetActivity.class);
        View me = main.mMineFragment.getView();
        until(() -> "小明".contentEquals(((TextView) me.findViewById(R.id.tv_name)).getText()));
        assertEquals(String.valueOf(user.id), ((TextView) me.findViewById(R.id.tv_id)).getText().toString());

        // Waits for a setting known to be on; this proves the settings have loaded before the
        // first toggle.
        until(() -> set.findViewById(R.id.iv_room_open).isSelected());
        click(set, R.id.iv_receive);
        until(() -> setting("notReceiveNotice") == 1 && set.findViewById(R.id.iv_receive).isSelected());

        click(set, R.id.rl_msg);
        UserNotifySetActivity notify = next(set, UserNotifySetActivity.class);
        // Chat notices start on, so one tap stores 0 and clears the selection.
        until(() -> notify.findViewById(R.id.iv_chat).isSelected());
        click(notify, R.id.iv_chat);
        until(() -> setting("chatNotice") == 0 && !notify.findViewById(R.id.iv_chat).isSelected());

        click(set, R.id.rl_privacy_set);
        PrivacySetActivity privacy = next(set, PrivacySetActivity.class);
        until(() -> privacy.findViewById(R.id.iv_friend).isSelected());
        click(privacy, R.id.iv_location);
        // Tapping location stores position 1.
        until(() -> setting("position") == 1);
    }

    @Test
    public void languageEnglishIsStored() throws Exception {
        SetActivity set = fromMe(R.id.ll_set, SetActivity.class);
        click(set, R.id.rl_language_set);
        LanguageActivity lang = next(set, LanguageActivity.class);
        try {
            click(lang, R.id.rl_en);
            assertEquals("en", SharedPreferenceUtil.getString(SharedPreferenceUtil.KEY_LANGUAGE));
        } finally {
            // Runs even when the assertion fails, so later tests go back to the Chinese default
            // locale.
            Locale.setDefault(Locale.CHINA);
        }
    }

    @Test
    public void helpFeedbackRefusesEmptyThenSends() throws Exception {
        HelpActivity help = fromMe(R.id.ll_service, HelpActivity.class);
        // An empty submit only toasts the hint and keeps the screen open.
        click(help, R.id.tv_submit);
        assertEquals(help.getString(R.string.help_feedback_hint), ShadowToast.getTextOfLatestToast());
        ((EditText) help.findViewById(R.id.et_content)).setText("太卡了");
        click(help, R.id.tv_submit);
        until(help::isFinishing);
        assertEquals(1, MineApi.mine(server, user.id).feedback.size());
    }

    @Test
    public void vipSettingsSwitchIsStored() throws Exception {
        // A vip value of 5 makes the VIP settings row visible.
        user.profile.addProperty("vip", 5);
        SetActivity set = fromMe(R.id.ll_set, SetActivity.class);
        until(() -> set.findViewById(R.id.rl_vip_set).getVisibility() == View.VISIBLE);
        click(set, R.id.rl_vip_set);
        VipSetActivity vip = next(set, VipSetActivity.class);
        // Waits for the switches to load from the server before the tap.
        until(() -> MineApi.mine(server, user.id).vipSwitches.size() > 0);
        click(vip, R.id.iv_follow);
        until(() -> vip.findViewById(R.id.iv_follow).isSelected());
        assertEquals(1, MineApi.mine(server, user.id).vipSwitches.get("forbidFollow").getAsInt());
    }

    @Test
    public void agreementPageShowsServerTitle() throws Exception {
        SetActivity set = fromMe(R.id.ll_set, SetActivity.class);
        click(set, R.id.rl_privacy_policy);
        AgreementActivity page = next(set, AgreementActivity.class);
        // The title comes from the server's answer, so it is awaited.
        until(() -> "隐私政策".contentEquals(((TextView) page.findViewById(R.id.tv_title)).getText()));
    }

    @Test
    public void clearCacheEmptiesCacheFolder() throws Exception {
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            // Writes 200 KB so the cache label shows a non-zero KB size before clearing.
            out.write(new byte[200 * 1024]);
        }
        SetActivity set = fromMe(R.id.ll_set, SetActivity.class);
        TextView size = set.findViewById(R.id.tv_cache);
        until(() -> size.getText().toString().endsWith("KB") && !"0KB".contentEquals(size.getText()));
        click(set, R.id.rl_clear_cache);
        // The dialog's OK clears the cache at once; the file, the label and the toast are checked
        // without waiting.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertFalse(junk.exists());
        assertEquals("0KB", size.getText().toString());
        assertEquals(set.getString(R.string.set_clear_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutShowsVersionAndChannelSwitchIsStored() throws Exception {
        SetActivity set = fromMe(R.id.ll_set, SetActivity.class);
        click(set, R.id.rl_about);
        AboutUsActivity about = next(set, AboutUsActivity.class);
        assertEquals("V1.2.7", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());

        click(set, R.id.rl_agro_set);
        ArgoChannelSetActivity channels = next(set, ArgoChannelSetActivity.class);
        click(channels, R.id.iv_sang);
        assertTrue(SharedPreferenceUtil.getBoolean(SharedPreferenceUtil.KEY_CHANNEL_AGRO_SANG));
        // A freshly built channel screen shows the switch selected, so the choice is read back
        // from preferences.
        assertTrue(Robolectric.buildActivity(ArgoChannelSetActivity.class).setup().get().findViewById(R.id.iv_sang).isSelected());
    }

    @Test
    public void logOutClearsLoginAndOpensLogin() throws Exception {
        SetActivity set = fromMe(R.id.ll_set, SetActivity.class);
        // Puts main in the saved state it would have under SetActivity; log out has to work from
        // there.
        main.onSaveInstanceState(new Bundle()); // as Android does for the main screen under Set
        click(set, R.id.rl_login_out);
        Intent login = shadowOf(set).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(TextUtils.isEmpty(SharedPreferenceUtil.getString(SharedPreferenceUtil.KEY_LOGIN_TOKEN)));

        // signing in again by WeChat (a new account, which binds a phone) opens the main screen on its tab
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        WXUserInfo info = new WXUserInfo();
        // A unionid tied to this user's id is new to the server, so sign-in asks for a phone bind.
        info.unionid = "wx-union-" + user.id;
        info.nickname = "微信用户";
        EventBus.getDefault().post(new WechatEvent(info, "wechat_sdk_sevenle_login"));
        until(() -> shadowOf(again).peekNextStartedActivity() != null);
        Intent bind = shadowOf(again).getNextStartedActivity();
        BindPhoneActivity phone = Robolectric.buildActivity(BindPhoneActivity.class, bind).setup().get();
        // Swaps the user's "1370" prefix for "136", so the number differs from the existing
        // account: "13701234567" becomes "13601234567".
        String number = "136" + user.phone.substring(3);
        ((EditText) phone.findViewById(R.id.et_phone)).setText(number);
        click(phone, R.id.tv_get_verify);
        until(() -> server.state.smsCode(number) != null);
        ((EditText) phone.findViewById(R.id.et_verify)).setText(server.state.smsCode(number));
        click(phone, R.id.ll_login);
        until(phone::isFinishing);
        // Hands the bind screen's result back to the login screen, which only then goes on to
        // start MainActivity.
        shadowOf(again).receiveResult(bind, Activity.RESULT_OK, shadowOf(phone).getResultIntent());
        until(() -> shadowOf(again).peekNextStartedActivity() != null);
        MainActivity signedIn = next(again, MainActivity.class);
        // A fragment in fl_contain shows the new main screen has opened a tab.
        assertNotNull(signedIn.getSupportFragmentManager().findFragmentById(R.id.fl_contain));
    }
}
