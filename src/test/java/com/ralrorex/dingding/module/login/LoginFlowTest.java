/*
 * Walks each sign-in path through the real screens under Robolectric, with a fresh StubServer for
 * every test. Each step taps a view, takes the intent that screen started, and opens the next
 * activity from it with open. open records the activity's controller, so tearDown can destroy
 * every screen a test opened. waitFor turns the main looper between short sleeps so server answers
 * reach the screens, and click clears both double-tap guards before each tap. requestCode reads
 * the issued SMS code from the server state. Each test then checks which screen comes next, the
 * token HttpUtil holds and the user record the server keeps.
 */
package com.ralrorex.dingding.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.module.tools.network.HttpUtil;
import com.module.tools.util.SharedPreferenceUtil;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.activity.MainActivity;
import com.ralrorex.dingding.dialog.ConfirmDialog;
import com.ralrorex.dingding.dialog.ConfirmNoTitleDialog;
import com.ralrorex.dingding.module.mine.AccountSafeActivity;
import com.ralrorex.dingding.utils.StringUtils;
import com.ralrorex.dingding.wxapi.WXEntryActivity;
import com.ralrorex.stubserver.AccountApi;
import com.ralrorex.stubserver.State;
import com.ralrorex.stubserver.StubServer;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Sign-in from the login choice screen against the backend stand-in: by phone and SMS code (a known number, a
 * new number that registers, a wrong code, an empty phone), by phone and password, setting the password after a
 * code sign-in, a forgotten password set again, changing it from the account screen, WeChat sign-in (WeChat's
 * answer through WXEntryActivity) that registers and binds a phone, and the area code picker.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // as the launcher runs it: a picked picture is decoded natively
public class LoginFlowTest {
    /**
     * Static so the static open helper can fill it; tearDown empties it, so it only ever holds the
     * screens of one test.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // the preference helper keeps the first Application's file across the tests of this class
        java.lang.reflect.Field f = com.ralrorex.dingding.utils.SharedPreferenceUtils.class.getDeclaredField("instance");
        f.setAccessible(true);
        // With the field cleared, the next use of the helper builds a new instance on this test's
        // Application.
        f.set(null, null);
    }

    /** Screens left open would still take the EventBus events of the next test. */
    @After
    public void tearDown() {
        // Runs each screen through pause, stop and destroy in the order Android would.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        opened.clear();
    }

    /**
     * Checks the condition before each round, so a condition already true returns at once; there
     * are at most 200 rounds of 50 ms, about ten seconds, before the final assert fails with
     * "timed out".
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            // Runs whatever was posted to the main thread, such as network callbacks handed back
            // to the UI.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** A tap, past the screens' double-tap guards (StringUtils.isNotFastClick / isNotFastClick2). */
    static void click(Activity activity, int id) throws Exception {
        // Both guards compare against the last tap's time, so zeroing them makes every tap count
        // as a slow one; NoFastClickUtils keeps its field private, hence reflection.
        StringUtils.lastClickTime = 0;
        java.lang.reflect.Field f = com.module.tools.util.NoFastClickUtils.class.getDeclaredField("lastClickTime");
        f.setAccessible(true);
        f.set(null, 0L);
        activity.findViewById(id).performClick();
        // Idles the looper so the work the click posts is done before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * A screen may start the next one only after a server answer, hence the wait;
     * getNextStartedActivity consumes the intent, so a second call returns the one after.
     */
    static Intent started(Activity activity) throws InterruptedException {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup runs create, start and resume, like a launch.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** The login choice screen's phone entry. */
    private PhoneLoginActivity phoneLogin() throws Exception {
        LoginActivity login = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        click(login, R.id.tv_login_phone);
        return open(started(login));
    }

    /** Asks for a code for the phone and types it in as the user read it. */
    private String requestCode(Activity screen, String phone) throws Exception {
        type(screen, R.id.et_phone, phone);
        click(screen, R.id.tv_get_verify);
        // Polls the server until it has issued a code for this phone.
        waitFor(() -> server.state.smsCode(phone) != null);
        String code = server.state.smsCode(phone);
        // The screen shows the code in a toast; waiting for it also makes sure the answer reached
        // the screen before the code is typed.
        waitFor(() -> code.equals(ShadowToast.getTextOfLatestToast()));
        return code;
    }

    private void codeLogin(PhoneLoginActivity screen, String phone) throws Exception {
        type(screen, R.id.et_verify, requestCode(screen, phone));
        ((CheckBox) screen.findViewById(R.id.cb_agree)).setChecked(true);
        // Every login tap in these tests comes after the agreement box is ticked.
        click(screen, R.id.ll_login);
    }

    private static void assertOpensMain(Intent intent) {
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void phoneCodeSignInSavesTheToken() throws Exception {
        // Giving the user a password keeps the code sign-in from offering to set one, as it does
        // in passwordIsSetAfterACodeSignIn.
        State.User user = server.state.newUser("13800000001");
        user.password = "secret1";
        PhoneLoginActivity screen = phoneLogin();

        codeLogin(screen, "13800000001");

        assertOpensMain(started(screen));
        // The saved token must be the one the server issued to this user.
        assertEquals(user.token, HttpUtil.getToken());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void emptyPhoneAndWrongCodeAreRefused() throws Exception {
        server.state.newUser("13800000002").password = "secret1";
        PhoneLoginActivity screen = phoneLogin();

        // With no phone typed, the code request is refused by a toast alone and no dialog opens.
        click(screen, R.id.tv_get_verify);
        assertEquals(screen.getString(R.string.login_input_phone_hint), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        String code = requestCode(screen, "13800000002");
        // Picks whichever of two codes differs from the issued one, so the code is always wrong.
        type(screen, R.id.et_verify, code.equals("111111") ? "222222" : "111111");
        ((CheckBox) screen.findViewById(R.id.cb_agree)).setChecked(true);
        click(screen, R.id.ll_login);

        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code starts no screen and stores no token.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(TextUtils.isEmpty(HttpUtil.getToken()));
    }

    @Test
    public void newNumberRegistersThenOpensMain() throws Exception {
        PhoneLoginActivity screen = phoneLogin();
        // The invite code is typed here on the phone screen and must reach the server's
        // invitations record once the user registers.
        type(screen, R.id.et_invite, "INV42");
        codeLogin(screen, "13800000003");

        Intent next = started(screen);
        // An unknown number leads to the register screen instead of main.
        assertEquals(RegisterInfoActivity.class.getName(), next.getComponent().getClassName());
        RegisterInfoActivity register = open(next);
        click(register, R.id.ll_enter);
        // Entering without a head picture is refused first.
        assertEquals(register.getString(R.string.register_head_select), ShadowToast.getTextOfLatestToast());
        // a head picture from the album, a name and a birthday; the invite field left empty
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(register, R.id.iv_head_portrait);
        // The chooser dialog's entries sit in a RecyclerView two levels above its tv_text; the
        // existing comment names entry 1.
        RecyclerView entries = (RecyclerView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.tv_text).getParent()).getParent();
        entries.getChildAt(1).performClick(); // 相册
        File png = new File(register.getCacheDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A real 40×40 PNG on disk, so native graphics can decode it like a picked photo.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>(List.of(png.getAbsolutePath()));
        // The pick is returned to the intent the screen started, under the "output" key as a list
        // of paths.
        shadowOf(register).receiveResult(started(register), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("output", picked));
        type(register, R.id.et_name, "新来的");
        click(register, R.id.tv_birthday);
        DatePickerDialog birthday = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so this is the first of January 2000.
        birthday.updateDate(2000, 0, 1);
        birthday.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles so the date-set callback fills the birthday before the enter tap.
        shadowOf(Looper.getMainLooper()).idle();
        click(register, R.id.ll_enter);

        assertOpensMain(started(register));
        State.User user = server.state.userByPhone("13800000003");
        assertNotNull(user);
        assertEquals(user.token, HttpUtil.getToken());
        assertEquals("新来的", user.nickName());
        // The icon address holds "/upload/", showing the picture was uploaded rather than kept as
        // a local path.
        assertTrue(user.profile.get("iconUrl").getAsString().contains("/upload/"));
        assertEquals("INV42", AccountApi.store(server).invitations.get(user.id));
    }

    @Test
    public void passwordSignInRefusesAWrongPassword() throws Exception {
        State.User user = server.state.newUser("13800000004");
        user.password = "secret1";
        PhoneLoginActivity phone = phoneLogin();
        click(phone, R.id.tv_login_pwd);
        PhoneLoginPwdActivity screen = open(started(phone));
        type(screen, R.id.et_phone, "13800000004");
        ((CheckBox) screen.findViewById(R.id.cb_agree)).setChecked(true);

        // On this screen et_verify holds the password.
        type(screen, R.id.et_verify, "secret9");
        click(screen, R.id.ll_login);
        // A wrong password leaves the user on the same screen, where the right one is tried next.
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        type(screen, R.id.et_verify, "secret1");
        click(screen, R.id.ll_login);
        assertOpensMain(started(screen));
        assertEquals(user.token, HttpUtil.getToken());
    }

    @Test
    public void passwordIsSetAfterACodeSignIn() throws Exception {
        State.User user = server.state.newUser("13800000005");
        PhoneLoginActivity phone = phoneLogin();
        codeLogin(phone, "13800000005");

        // A user with no password gets a confirm dialog after the code sign-in, and its ok opens
        // the password screen.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        LoginPwdSetActivity first = open(started(phone));
        type(first, R.id.et_verify, "abc");
        click(first, R.id.ll_login);
        // The length check runs on the screen itself, so the toast is there at once without a
        // wait.
        assertEquals("密码长度至少6位", ShadowToast.getTextOfLatestToast());
        type(first, R.id.et_verify, "secret2");
        click(first, R.id.ll_login);
        // The second screen receives the first entry and accepts only a match.
        LoginPwdSetTwoActivity again = open(started(first));
        type(again, R.id.et_verify, "secret3");
        click(again, R.id.ll_login);
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        type(again, R.id.et_verify, "secret2");
        click(again, R.id.ll_login);

        assertOpensMain(started(again));
        // Only after both entries match does the server hold the new password and main open.
        assertEquals("secret2", user.password);
        assertEquals(user.token, HttpUtil.getToken());
    }

    @Test
    public void forgottenPasswordIsSetAgainAfterACode() throws Exception {
        State.User user = server.state.newUser("13800000007");
        user.password = "secret1";
        PhoneLoginActivity phone = phoneLogin();
        click(phone, R.id.tv_login_pwd);
        PhoneLoginPwdActivity signIn = open(started(phone));
        click(signIn, R.id.tv_forget_pwd);
        LoginPwdPhoneActivity find = open(started(signIn));

        // a number with no account: the screen sends its user to the code sign-in
        type(find, R.id.et_verify, requestCode(find, "13800000070"));
        click(find, R.id.ll_login);
        // A number with no account raises this dialog; dismissing it keeps the screen open for
        // another number.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmNoTitleDialog);
        ShadowDialog.getLatestDialog().dismiss();
        type(find, R.id.et_verify, requestCode(find, "13800000007"));
        click(find, R.id.ll_login);
        // A known number goes on to the same two-step password screens as a new password.
        LoginPwdSetActivity first = open(started(find));
        type(first, R.id.et_verify, "secret8");
        click(first, R.id.ll_login);
        LoginPwdSetTwoActivity again = open(started(first));
        type(again, R.id.et_verify, "secret8");
        click(again, R.id.ll_login);

        // The whole chain closes: the last password screen finishes, and so does the find screen.
        waitFor(again::isFinishing);
        assertEquals("secret8", user.password);
        assertTrue(find.isFinishing());
    }

    @Test
    public void passwordIsChangedFromAccountSafety() throws Exception {
        State.User user = server.state.newUser("13800000008");
        user.password = "secret1";
        // Signs in by writing the token and user id straight into preferences, as a saved login
        // would leave them.
        SharedPreferenceUtil.saveString(SharedPreferenceUtil.KEY_LOGIN_TOKEN, server.state.signIn(user));
        SharedPreferenceUtil.saveString(SharedPreferenceUtil.KEY_USER_ID, String.valueOf(user.id));
        AccountSafeActivity safe = open(new Intent(RuntimeEnvironment.getApplication(), AccountSafeActivity.class));
        // Waits until the account info has loaded and the password row reads as a change, since
        // this user has a password.
        waitFor(() -> "修改密码".contentEquals(((TextView) safe.findViewById(R.id.tv_set_pwd)).getText()));
        click(safe, R.id.rl_pwd);
        LoginPwdUpdateActivity change = open(started(safe));
        type(change, R.id.et_pwd_pre, "secret1");
        type(change, R.id.et_pwd_new, "secret2");

        type(change, R.id.et_pwd_new_2, "secret3");
        click(change, R.id.ll_login);
        // Mismatched new passwords are refused before any request is made.
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_pwd_new_2, "secret2");
        click(change, R.id.ll_login);

        waitFor(change::isFinishing);
        // The toast and the stored password come only after the server accepted the change.
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("secret2", user.password);
    }

    @Test
    public void weChatSignInRegistersAndBindsAPhone() throws Exception {
        PhoneLoginActivity screen = phoneLogin();
        ((CheckBox) screen.findViewById(R.id.cb_agree)).setChecked(true);
        // The WeChat tap needs the agreement ticked too; it starts WeChat's authorisation,
        // answered below.
        click(screen, R.id.tv_login_wx);
        // WeChat grants the sign-in: it answers from its own package through the SDK's channel, which starts
        // the app's wxapi.WXEntryActivity (directly: launchMode 0 is no PendingIntent)
        SendAuth.Resp granted = new SendAuth.Resp();
        granted.errCode = BaseResp.ErrCode.ERR_OK;
        granted.code = "code-1";
        // The state is copied from the screen's request, so the answer matches what the screen
        // asked for.
        granted.state = PhoneLoginActivity.reqState;
        Bundle answer = new Bundle();
        granted.toBundle(answer);
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = screen.getPackageName();
        args.bundle = answer;
        args.launchMode = 0;
        // The wrapper reports WeChat's package name, so the SDK sends the answer as coming from
        // WeChat.
        MMessageActV2.send(new ContextWrapper(screen.getApplicationContext()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        // The first start is WXEntryActivity, and opening it hands the answer to the app.
        assertTrue(open(started(screen)) instanceof WXEntryActivity);

        // A new WeChat user must bind a phone, so the screen next starts BindPhoneActivity.
        Intent bind = started(screen);
        assertEquals(BindPhoneActivity.class.getName(), bind.getComponent().getClassName());
        BindPhoneActivity bindScreen = open(bind);
        type(bindScreen, R.id.et_verify, requestCode(bindScreen, "13800000006"));
        click(bindScreen, R.id.ll_login);
        waitFor(bindScreen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(bindScreen).getResultCode());
        // Robolectric does not pass results between separately built activities, so the bind
        // screen's result is handed back by hand.
        shadowOf(screen).receiveResult(bind, Activity.RESULT_OK, shadowOf(bindScreen).getResultIntent());

        assertOpensMain(started(screen));
        State.User user = server.state.userByPhone("13800000006");
        // The account registered through WeChat carries the default WeChat-user nickname.
        assertEquals("微信用户", user.nickName());
        assertEquals(user.token, HttpUtil.getToken());
    }

    @Test
    public void areaPickerHandsBackTheCode() throws Exception {
        PhoneLoginActivity screen = phoneLogin();
        click(screen, R.id.tv_eara);
        Intent pick = started(screen);
        PhoneAreaActivity area = open(pick);
        RecyclerView rv = area.findViewById(R.id.rv);
        // The area list loads asynchronously; rows must exist before layout.
        waitFor(() -> rv.getAdapter().getItemCount() > 0);
        // Without a measure and layout the RecyclerView creates no child rows; 4000 px of height
        // lets enough rows exist for the Hong Kong one to be among them.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);

        View hongKong = null;
        for (int i = 0; i < rv.getChildCount() && hongKong == null; i++) {
            View row = rv.getChildAt(i);
            if ("中国香港".contentEquals(((TextView) row.findViewById(R.id.tv_area)).getText())) {
                hongKong = row.findViewById(R.id.rl_area);
            }
        }
        // Throws if no laid-out row showed Hong Kong.
        hongKong.performClick();

        assertTrue(area.isFinishing());
        // The picked area's result is handed back by hand, as with the bind screen.
        shadowOf(screen).receiveResult(pick, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
        // The area label now shows the code the picker returned.
        assertEquals("+852", ((TextView) screen.findViewById(R.id.tv_eara)).getText().toString());
    }
}
