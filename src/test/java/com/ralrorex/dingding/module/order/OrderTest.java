/*
 * Exercises the companion-service screens against a fresh StubServer for each test. The tests
 * cover applying for a service with a picture, a voice clip and an introduction, switching a
 * passed service off, listing ongoing orders with paging and reloads, and asking for a refund.
 * signIn makes two users and saves the token for me. StoreApi both seeds orders and reviews and
 * reads back what the screens sent. until polls while idling the looper, find searches a view tree
 * for a visible TextView by exact text, and picked writes a small PNG and wraps its path as the
 * picker's result.
 */
package com.ralrorex.dingding.module.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.module.tools.util.SharedPreferenceUtil;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.module.message.ChatActivity;
import com.ralrorex.stubserver.State;
import com.ralrorex.stubserver.StoreApi;
import com.ralrorex.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/** Play-companion services and orders: applying for a service, its switch, the order list and a refund. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    private StubServer server;
    private State.User me, other;

    @Before
    public void signIn() throws Exception {
        server = StubServer.start();
        me = server.state.newUser("13900000003");
        other = server.state.newUser("13900000004");
        other.profile.addProperty("nickName", "老板甲");
        SharedPreferenceUtil.saveString(SharedPreferenceUtil.KEY_LOGIN_TOKEN, server.state.signIn(me));
        // Only the token preference and UserCache.userId are set here, with no user-id preference.
        UserCache.userId = (int) me.id;
    }

    /**
     * Up to 100 rounds of a 50 ms sleep plus a looper idle, about 5 s, then one last check. Unlike
     * the await of the profile tests, there is no final idle before that check.
     */
    private static void until(BooleanSupplier c) throws Exception {
        for (int i = 0; i < 100 && !c.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("condition not met in 5 s", c.getAsBoolean());
    }

    /**
     * Depth-first search that returns the first visible TextView whose text equals s exactly, or
     * null when there is none. A hidden view with the same text is skipped, because isShown is
     * false for it.
     */
    private static TextView find(View v, String s) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(s) && v.isShown()) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView f = find(((ViewGroup) v).getChildAt(i), s);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The photo picker's answer: one picture. */
    private static Intent picked(Activity a) throws Exception {
        // Writes a real 40x30 PNG into the cache dir, overwritten on each call, so the path the
        // screen receives points at a readable image.
        File png = new File(a.getCacheDir(), "pic.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(png.getAbsolutePath());
        // The path list goes under the output extra, which is read when onActivityResult gets
        // request code 108.
        return new Intent().putStringArrayListExtra("output", picked);
    }

    @Test
    public void applicationGoesUnderReviewAndThePassedServiceIsSwitchedOff() throws Exception {
        AuthPlayListActivity list = Robolectric.buildActivity(AuthPlayListActivity.class).setup().get();
        // Waits for the service with this text to appear. The click below goes to its row, the
        // parent of that text.
        until(() -> find(list.rv, "王者荣耀") != null);
        ((View) find(list.rv, "王者荣耀").getParent()).performClick();
        // The Intent the list started is used to build the apply screen, so its extras carry the
        // chosen service.
        AuthServerActivity apply = Robolectric.buildActivity(AuthServerActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // The voice_auth_intro_5 toast shows the apply screen has finished its first load.
        until(() -> apply.getString(R.string.voice_auth_intro_5).equals(ShadowToast.getTextOfLatestToast()));

        // Request code 108 with RESULT_OK is how the screen takes in the picked picture.
        apply.onActivityResult(108, Activity.RESULT_OK, picked(apply));
        File voice = new File(apply.getCacheDir(), "voice.amr");
        try (FileOutputStream out = new FileOutputStream(voice)) {
            out.write(new byte[]{1, 2, 3});
        }
        apply.refreshRecorder(5, voice.getAbsolutePath()); // what the recorder popup hands back
        apply.ed.setText("国服打野");
        apply.btnSend.performClick();
        // After sending, the screen shows llBg with the voice_auth_intro_6 tip.
        until(() -> apply.llBg.isShown() && apply.getString(R.string.voice_auth_intro_6).equals(apply.tv_tip.getText().toString()));

        // The server passes the application, so the service list shows it with its switch on.
        StoreApi.review(server, me.id, 1, true);
        AuthPlayServerActivity mine = Robolectric.buildActivity(AuthPlayServerActivity.class).setup().get();
        until(() -> find(mine.rv, "国服打野") != null);
        // Only one service exists, so child 0 is its row.
        View sw = mine.rv.getChildAt(0).findViewById(R.id.iv_switch);
        assertTrue(sw.isSelected());
        sw.performClick();
        until(() -> !mine.rv.getChildAt(0).findViewById(R.id.iv_switch).isSelected());

        // A new activity loads from the server again, which proves the off state was saved and not
        // just drawn.
        AuthPlayServerActivity again = Robolectric.buildActivity(AuthPlayServerActivity.class).setup().get();
        until(() -> find(again.rv, "国服打野") != null);
        assertFalse(again.rv.getChildAt(0).findViewById(R.id.iv_switch).isSelected());
    }

    @Test
    public void ordersGoingOnAreListed() throws Exception {
        // One order between the two users, so the current count becomes 1 and the list shows
        // other's nickname.
        StoreApi.newOrder(server, other.id, me.id, 1);
        AuthPlayServerActivity mine = Robolectric.buildActivity(AuthPlayServerActivity.class).setup().get();
        until(() -> "1".equals(mine.tvCurrentNum.getText().toString()));

        // llCurrent starts PlayOrderActivity, and the started Intent is built into a real
        // activity.
        mine.llCurrent.performClick();
        PlayOrderActivity orders = Robolectric.buildActivity(PlayOrderActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        until(() -> find(orders.getWindow().getDecorView(), "老板甲") != null);
    }

    @Test
    public void ordersOfTheSecondPageAreListedOnceAfterAChat() throws Exception {
        // 31 orders make one full page of 30 plus a single order on the second page.
        for (int i = 0; i < 31; i++) StoreApi.newOrder(server, other.id, me.id, 1);
        ActivityController<PlayOrderActivity> c = Robolectric.buildActivity(PlayOrderActivity.class).setup();
        RecyclerView rv = c.get().findViewById(R.id.vp).findViewById(R.id.rv);
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        until(() -> list.getData().size() == 30);
        // Scrolls until the list can go no further down, which must happen before the pull-up can
        // ask for more.
        until(() -> {
            rv.scrollBy(0, 1000); // down to the end of the list
            return !rv.canScrollVertically(1);
        });
        View pull = (View) rv.getParent(); // then pulled up for the next page
        int y = pull.getHeight() / 2;
        // A down, two moves up by 100 and 300 px, and an up, all at x 100, make the pull-up that
        // asks for page two. The list reaches exactly 31 only if page two is added once.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, y}, {MotionEvent.ACTION_MOVE, y - 100}, {MotionEvent.ACTION_MOVE, y - 300}, {MotionEvent.ACTION_UP, y - 300}}) {
            pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 100, e[1], 0));
        }
        until(() -> list.getData().size() == 31);

        // Tapping a row opens ChatActivity.
        rv.getChildAt(0).performClick();
        assertEquals(ChatActivity.class.getName(), shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
        // Coming back loads from page one again, so the data returns to 30 instead of growing past
        // 31.
        c.pause().stop().restart().start().resume();
        until(() -> list.getData().size() == 30);
    }

    @Test
    public void refundRefusedWithoutAPhotoThenAsked() throws Exception {
        // The returned order number is the only extra the refund screen gets.
        String orderNo = StoreApi.newOrder(server, me.id, other.id, 1);
        QuitOrderActivity refund = Robolectric.buildActivity(QuitOrderActivity.class,
                new Intent().putExtra("orderNo", orderNo)).setup().get();
        refund.ed.setText("没有按时开始服务");
        // Without a photo, the send is refused with a toast.
        refund.findViewById(R.id.btn_send).performClick();
        assertEquals("请上传照片", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debounce

        // With a picture added, the same send succeeds and the screen finishes.
        refund.onActivityResult(108, Activity.RESULT_OK, picked(refund));
        refund.findViewById(R.id.btn_send).performClick();
        until(refund::isFinishing);
        // The server's order now holds serviceStatus 3 and the reason typed above.
        assertEquals(3, StoreApi.order(server, orderNo).serviceStatus);
        assertEquals("没有按时开始服务", StoreApi.order(server, orderNo).refundText);
    }
}
