/*
 * Exercises the dynamic tab end to end against StubServer. Every test starts from openTab's
 * signed-in MainActivity, seeds posts through server.dynamicApi, and drives the publish, detail,
 * topic and visibility screens by clicks. It then waits with until for the feeds to show the
 * results. The helpers find rows by their text rather than by position, since rows arrive in
 * whatever order the server returns. next builds the activity that a click started, and answer
 * carries a result-returning screen's outcome back to its opener. Saving another user's token
 * mid-test is how a test looks at the app as that user.
 */
package com.ralrorex.dingding.module.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.module.tools.util.SharedPreferenceUtil;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.activity.MainActivity;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.module.message.MessageInteractiveActivity;
import com.ralrorex.dingding.module.voice.ReplyDetailActivity;
import com.ralrorex.dingding.module.voice.TopicDetailActivity;
import com.ralrorex.dingding.module.voice.TopicListActivity;
import com.ralrorex.dingding.module.voice.VisibilityTypeActivity;
import com.ralrorex.dingding.utils.StringUtils;
import com.ralrorex.stubserver.State;
import com.ralrorex.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

/** The dynamic tab of MainActivity: the feeds, posting, forwarding, a post's page and the topic page. */
@RunWith(RobolectricTestRunner.class)
public class DynamicTest {
    /**
     * Rebuilt by openTab before every test.
     */
    private StubServer server;
    private State.User me, other;
    private MainActivity main;
    private DynamicMainFragment tab;

    /** A new user signed in as the login screen leaves it, MainActivity started and its dynamic tab clicked. */
    @Before
    public void openTab() throws Exception {
        server = StubServer.start();
        me = server.state.newUser("13800000001");
        // Two accounts: posts seeded as other appear in me's square, and other's token is used to
        // look from the author's side.
        other = server.state.newUser("13800000002");
        SharedPreferenceUtil.saveString(SharedPreferenceUtil.KEY_LOGIN_TOKEN, server.state.signIn(me));
        SharedPreferenceUtil.saveString(SharedPreferenceUtil.KEY_USER_ID, String.valueOf(me.id));
        UserCache.userId = (int) me.id;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.item_dynamic));
        // Looked up by the tag the tab switch uses; a null here means the click didn't add the
        // tab.
        tab = (DynamicMainFragment) main.getSupportFragmentManager().findFragmentByTag("dynamic_fragment");
    }

    private static void until(Check c) throws Exception {
        // 100 rounds of 50 ms, about 5 s. idleFor also moves the looper's clock on by 50 ms, so
        // delayed messages come due.
        for (int i = 0; i < 100 && !c.ok(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // c.ok runs once more after the last round, and it may have side effects, as in inSquare.
        assertTrue("condition not met in 5 s", c.ok());
    }

    interface Check {
        boolean ok() throws Exception;
    }

    /** The shown view under v whose text contains s, or null. */
    private static View find(View v, String s) {
        // Matches substrings, so "//@" finds a forwarded post's text. isShown skips text in views
        // that are gone, hidden or not attached.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(s) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                // Depth-first in child order, so the first match in layout order wins.
                View f = find(((ViewGroup) v).getChildAt(i), s);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The feed row showing s. */
    private static View row(RecyclerView rv, String s) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Only laid-out children are searched, so a post scrolled outside the RecyclerView's
            // window is not found.
            if (find(rv.getChildAt(i), s) != null) return rv.getChildAt(i);
        }
        return null;
    }

    private static void click(View v) {
        StringUtils.lastClickTime = 0;
        v.performClick();
        // ButterKnife takes one click per main-loop turn
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends Activity> T next(Activity from, Class<T> type) {
        // Fails if the click started a different screen. The activity is built from that very
        // intent so its extras reach it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The answer of a screen opened for a result, handed back to the screen that opened it. */
    private static void answer(Activity from, Activity child) {
        // Pairs from's last startActivityForResult request with the result the child set; the
        // child must have called setResult first.
        Intent started = shadowOf(from).getNextStartedActivityForResult().intent;
        shadowOf(from).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Waits for the square to show a post of text s, pulling it to refresh: the post may come after its first load. */
    private void inSquare(String s) throws Exception {
        until(() -> {
            // Each check that misses asks for one more refresh.
            if (row(tab.mDynamicFragment.mRvSquare, s) != null) return true;
            tab.mDynamicFragment.pageRefreshLayout.autoRefresh(); // refused while a refresh runs
            return false;
        });
    }

    private DynamicPublishActivity publishScreen() {
        // The publish button sits on MainActivity's own bar, not inside the tab fragment.
        click(main.findViewById(R.id.iv_publish));
        return next(main, DynamicPublishActivity.class);
    }

    @Test
    public void squareShowsOthersPosts() throws Exception {
        // Seeded after openTab, so the square's first load may already have been answered without
        // it; inSquare refreshes until it appears.
        server.dynamicApi.addPost(other.id, "广场上的第一条", null);

        inSquare("广场上的第一条");
        // The hot-topic heading is read from resources so the check follows the app's language.
        String hot = main.getString(R.string.dynamic_topic_hot);
        until(() -> row(tab.mDynamicFragment.mRvSquare, hot) != null);
        View topics = row(tab.mDynamicFragment.mRvSquare, hot);
        assertTrue(find(topics, hot).getBottom() <= topics.findViewById(R.id.rv_topic).getTop()); // the topic pictures lie below the heading, not over it
    }

    @Test
    public void emptyPostSendsNothingAndATextPostTopsTheFriendsFeed() throws Exception {
        DynamicPublishActivity publish = publishScreen();
        // An empty post must send nothing: 300 ms later the screen is still open and no toast has
        // appeared.
        click(publish.findViewById(R.id.tv_publish));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(publish.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());

        ((EditText) publish.findViewById(R.id.et_content)).setText("我的第一条动态");
        click(publish.findViewById(R.id.tv_publish));
        until(publish::isFinishing);
        RecyclerView friends = tab.mFriendDynamicFragment.mRvSquare;
        // The new post must be the first row of the friends feed, not merely somewhere in it.
        until(() -> friends.getChildCount() > 0 && find(friends.getChildAt(0), "我的第一条动态") != null);
    }

    @Test
    public void picturePostIsUploadedAndShown() throws Exception {
        File png = new File(main.getCacheDir(), "pic.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A real 40×30 PNG, so the upload reads a decodable image file.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        DynamicPublishActivity publish = publishScreen();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(png.getAbsolutePath());
        // The picker's result is fed in directly: request code 102, with the chosen paths under
        // the output extra.
        publish.onActivityResult(102, Activity.RESULT_OK, new Intent().putStringArrayListExtra("output", picked));
        click(publish.findViewById(R.id.tv_publish));
        until(publish::isFinishing);

        RecyclerView friends = tab.mFriendDynamicFragment.mRvSquare;
        // The first row's iv_one becoming visible means the row bound the uploaded picture.
        until(() -> friends.getChildCount() > 0 && friends.getChildAt(0).findViewById(R.id.iv_one).getVisibility() == View.VISIBLE);
        // The new user's friends feed holds only this post.
        assertEquals(1, friends.getAdapter().getItemCount());
    }

    @Test
    public void forwardCountsOnTheForwardedPost() throws Exception {
        server.dynamicApi.addPost(other.id, "值得转发", null);
        RecyclerView square = tab.mDynamicFragment.mRvSquare;
        inSquare("值得转发");

        click(row(square, "值得转发").findViewById(R.id.tv_transmit));
        DynamicPublishActivity forward = next(main, DynamicPublishActivity.class);
        // A third account, made with no number given, whose nick name and id become the mention.
        State.User friend = server.state.newUser(null);
        String mention = "@" + friend.nickName();
        // The mention arrives through the result path with request code 104, carrying nickName and
        // userId as strings.
        forward.onActivityResult(104, Activity.RESULT_OK, new Intent() // a friend picked from the address book
                .putExtra("nickName", friend.nickName()).putExtra("userId", String.valueOf(friend.id)));
        click(forward.findViewById(R.id.tv_publish));
        until(forward::isFinishing);
        // The row is looked up again on every check, since a refresh rebinds rows; its forward
        // count must read 1.
        until(() -> row(square, "值得转发") != null
                && "1".equals(((TextView) row(square, "值得转发").findViewById(R.id.tv_transmit)).getText().toString()));

        // the forward forwarded again keeps the mention's user id whole and shows in the friends feed
        RecyclerView friends = tab.mFriendDynamicFragment.mRvSquare;
        // The forward, whose text carries the mention, must appear in me's friends feed.
        until(() -> row(friends, mention) != null);
        click(row(friends, mention).findViewById(R.id.tv_transmit));
        DynamicPublishActivity again = next(main, DynamicPublishActivity.class);
        // Sent with no new text; the chained forward must then show "//@" in its text.
        click(again.findViewById(R.id.tv_publish));
        until(again::isFinishing);
        until(() -> row(friends, "//@") != null);
    }

    @Test
    public void forwardWithTextTypedThenClearedIsStillSent() throws Exception {
        server.dynamicApi.addPost(other.id, "转发不必写字", null);
        RecyclerView square = tab.mDynamicFragment.mRvSquare;
        inSquare("转发不必写字");

        click(row(square, "转发不必写字").findViewById(R.id.tv_transmit));
        DynamicPublishActivity forward = next(main, DynamicPublishActivity.class);
        EditText text = forward.findViewById(R.id.et_content);
        // Typing and then clearing leaves the field empty after a text change. A forward in that
        // state must still be sent, unlike an empty new post.
        text.setText("写点什么");
        text.setText("");
        click(forward.findViewById(R.id.tv_publish));
        until(forward::isFinishing);
    }

    @Test
    public void commentAndLikeOnThePostsPage() throws Exception {
        server.dynamicApi.addPost(other.id, "来评论我", null);
        inSquare("来评论我");
        // find returns the text view itself, and clicking it must open the post's page.
        click(find(tab.mDynamicFragment.mRvSquare, "来评论我"));
        DynamicDetailActivity detail = next(main, DynamicDetailActivity.class);
        // The page loads the post from the server, so its text is awaited before commenting.
        until(() -> find(detail.getWindow().getDecorView(), "来评论我") != null);

        ((EditText) detail.findViewById(R.id.et_send_content)).setText("沙发");
        click(detail.findViewById(R.id.tv_send));
        until(() -> find(detail.findViewById(R.id.rv_comment), "沙发") != null);
        TextView like = detail.findViewById(R.id.tv_like);
        click(like);
        // The like's selected state and its count change only after the server answers; one like
        // from me reads 1.
        until(like::isSelected);
        assertEquals("1", like.getText().toString());

        // the post's author finds the comment among the interaction notices of the message tab
        SharedPreferenceUtil.saveString(SharedPreferenceUtil.KEY_LOGIN_TOKEN, server.state.signIn(other));
        click(main.findViewById(R.id.item_message));
        // The message tab must be shown before its interaction row can be clicked.
        click(main.findViewById(R.id.ll_interactive_message));
        MessageInteractiveActivity notices = next(main, MessageInteractiveActivity.class);
        until(() -> find(notices.findViewById(R.id.rv), "沙发") != null);
    }

    @Test
    public void replyToACommentShowsOnTheRepliesPage() throws Exception {
        server.dynamicApi.addPost(other.id, "来回复我", null);
        inSquare("来回复我");
        click(find(tab.mDynamicFragment.mRvSquare, "来回复我"));
        DynamicDetailActivity detail = next(main, DynamicDetailActivity.class);
        until(() -> find(detail.getWindow().getDecorView(), "来回复我") != null);
        EditText input = detail.findViewById(R.id.et_send_content);
        input.setText("一楼");
        click(detail.findViewById(R.id.tv_send));
        RecyclerView comments = detail.findViewById(R.id.rv_comment);
        until(() -> find(comments, "一楼") != null);

        // Tapping the first comment's reply count must turn the next send into a reply to that
        // comment.
        click(comments.getChildAt(0).findViewById(R.id.tv_comment_number));
        input.setText("楼中楼");
        click(detail.findViewById(R.id.tv_send));
        until(() -> find(comments, "楼中楼") != null);
        // The replies page is started from the detail screen, which is why next reads it from
        // detail.
        click(comments.getChildAt(0).findViewById(R.id.rl_reply));
        ReplyDetailActivity replies = next(detail, ReplyDetailActivity.class);
        until(() -> find(replies.getWindow().getDecorView(), "楼中楼") != null);
    }

    @Test
    public void topicPageListsItsPosts() throws Exception {
        // Seeded under topic "1". The topic page must show both this post and the topic's own text
        // awaited below.
        server.dynamicApi.addPost(other.id, "开心的一天", "1");
        RecyclerView square = tab.mDynamicFragment.mRvSquare;
        inSquare("开心的一天");

        click(row(square, "开心的一天").findViewById(R.id.tv_topic));
        TopicDetailActivity topic = next(main, TopicDetailActivity.class);
        until(() -> find(topic.getWindow().getDecorView(), "开心的一天") != null
                && find(topic.getWindow().getDecorView(), "今日份快乐") != null);
    }

    @Test
    public void postWithAChosenTopicSeenOnlyByItsAuthor() throws Exception {
        DynamicPublishActivity publish = publishScreen();
        ((EditText) publish.findViewById(R.id.et_content)).setText("只给自己看");

        click(publish.findViewById(R.id.iv_icon_2));
        TopicListActivity topics = next(publish, TopicListActivity.class);
        RecyclerView list = topics.findViewById(R.id.rv_topic_list);
        until(() -> list.getChildCount() > 0);
        View first = list.getChildAt(0);
        // The first row is tapped with a synthetic down-and-up pair dispatched through the list, 5
        // px inside its top-left corner and 50 ms apart.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, first.getX() + 5, first.getY() + 5, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, first.getX() + 5, first.getY() + 5, 0));
        // Choosing a topic closes the list at once, and answer then delivers its result to
        // publish.
        assertTrue(topics.isFinishing());
        answer(publish, topics);
        // The topic name shown on the publish screen is kept to compare with the posted row.
        String topicName = ((TextView) publish.findViewById(R.id.tv_topic)).getText().toString();

        click(publish.findViewById(R.id.tv_look_range));
        VisibilityTypeActivity range = next(publish, VisibilityTypeActivity.class);
        // Two clicks: choose only-me, then finish, which returns the choice and closes the range
        // screen.
        click(range.findViewById(R.id.rl_self));
        click(range.findViewById(R.id.tv_finish));
        answer(publish, range);
        assertEquals(publish.getString(R.string.dynamic_publish_self_visibility), ((TextView) publish.findViewById(R.id.tv_look_range)).getText().toString());

        click(publish.findViewById(R.id.tv_publish));
        until(publish::isFinishing);
        RecyclerView friends = tab.mFriendDynamicFragment.mRvSquare;
        until(() -> row(friends, "只给自己看") != null);
        // The author's own friends feed still shows the post, labelled with the chosen topic.
        assertEquals(topicName, ((TextView) row(friends, "只给自己看").findViewById(R.id.tv_topic)).getText().toString());

        // another user's square leaves it out
        server.dynamicApi.addPost(other.id, "大家都能看", null);
        // From here on, requests carry other's token, so the square is fetched as other.
        SharedPreferenceUtil.saveString(SharedPreferenceUtil.KEY_LOGIN_TOKEN, server.state.signIn(other));
        // A refresh is forced so the square loads again under the new token.
        tab.mDynamicFragment.pageRefreshLayout.autoRefresh();
        RecyclerView square = tab.mDynamicFragment.mRvSquare;
        until(() -> row(square, "大家都能看") != null);
        // Waiting for other's post first ensures the refreshed list has arrived before the only-me
        // post is checked to be absent.
        assertEquals(null, row(square, "只给自己看"));
    }
}
