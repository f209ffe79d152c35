/*
 * Checks the base classes' lifecycle by subclassing real screens and recording calls. Each
 * Recording class adds a step name before delegating to super, or notes the thread a view callback
 * ran on. The tests build these classes with Robolectric and compare the recorded order and
 * threads. The loader test swaps in a UserSetLoader subclass that notes its own thread, so both
 * sides of the hand-over to the main thread are checked.
 */
package com.ralrorex.dingding.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.module.tools.util.SharedPreferenceUtil;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.fragment.DynamicFragment;
import com.ralrorex.dingding.model.bean.active.PhoneAreaList;
import com.ralrorex.dingding.model.bean.user.reponse.HttpResponseUserSet;
import com.ralrorex.dingding.model.loader.UserSetLoader;
import com.ralrorex.dingding.module.login.PhoneAreaActivity;
import com.ralrorex.dingding.module.teenager.TeenagersActivity;
import com.ralrorex.dingding.network.bean.UserSetBean;
import com.ralrorex.stubserver.State;
import com.ralrorex.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The MVP framework on real screens: BaseNewActivity's template steps (the area-code picker) and its presenter's
 * answer reaching the view on the main thread; a model.loader loader driven by its presenter (the teenager
 * settings); BaseNewFragment's template steps (the dynamic tab's post list).
 */
@RunWith(RobolectricTestRunner.class)
public class BaseNewActivityTest {

    /**
     * Public, static and with an implicit no-arg constructor, so Robolectric can instantiate it as
     * an activity.
     */
    public static class RecordingAreaActivity extends PhoneAreaActivity {
        /**
         * Written only during onCreate on the main thread, so a plain list is enough.
         */
        final List<String> steps = new ArrayList<>();
        /**
         * Set by refreshPhone to whatever thread delivered the area list.
         */
        Thread refreshThread;

        @Override
        public void doSetContentView() {
            steps.add("content");
            super.doSetContentView();
        }

        @Override
        public void doInitViews() {
            steps.add("views");
            super.doInitViews();
        }

        @Override
        public void doRegisterSubViews() {
            steps.add("subviews");
            super.doRegisterSubViews();
        }

        @Override
        public void doSetPresenter() {
            steps.add("presenter");
            super.doSetPresenter();
        }

        @Override
        public void refreshPhone(PhoneAreaList list) {
            refreshThread = Thread.currentThread();
            super.refreshPhone(list);
        }
    }

    public static class RecordingTeenagersActivity extends TeenagersActivity {
        /**
         * volatile so that the polling loop sees a write made from any thread.
         */
        volatile Thread dataThread;

        @Override
        public void setData(UserSetBean userSetBean) {
            dataThread = Thread.currentThread();
            super.setData(userSetBean);
        }
    }

    /**
     * Records DynamicFragment's template steps the same way the activity's are recorded.
     */
    public static class RecordingDynamicFragment extends DynamicFragment {
        final List<String> steps = new ArrayList<>();

        @Override
        public View doInflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            steps.add("content");
            return super.doInflateContentView(inflater, container, savedInstanceState);
        }

        @Override
        public void doInitViews() {
            steps.add("views");
            super.doInitViews();
        }

        @Override
        public void doRegisterSubViews() {
            steps.add("subviews");
            super.doRegisterSubViews();
        }

        @Override
        public void doSetPresenter() {
            steps.add("presenter");
            super.doSetPresenter();
        }
    }

    @Test
    public void stepsRunInOrderAndTheAnswerReachesTheView() throws Exception {
        StubServer.start();
        RecordingAreaActivity activity = Robolectric.buildActivity(RecordingAreaActivity.class).setup().get();

        // The base class must call the four steps in this order: content, views, subviews, then
        // the presenter.
        assertEquals(List.of("content", "views", "subviews", "presenter"), activity.steps);
        assertNotNull(activity.getPresenter());

        RecyclerView rv = activity.findViewById(R.id.rv);
        // Up to 100 rounds of 50 ms, about 5 s, because the presenter's answer comes from a
        // request to the running server.
        for (int i = 0; i < 100 && activity.refreshThread == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // This matches the main looper's thread only if the presenter switched back to it before
        // calling the view.
        assertEquals(Looper.getMainLooper().getThread(), activity.refreshThread);
        assertTrue(rv.getAdapter().getItemCount() > 0);
    }

    @Test
    public void loaderLoadsOffTheMainThreadAndAnswersOnIt() throws Exception {
        StubServer server = StubServer.start();
        State.User user = server.state.newUser("13600000001");
        SharedPreferenceUtil.saveString(SharedPreferenceUtil.KEY_LOGIN_TOKEN, server.state.signIn(user));
        // Set directly because no login screen ran to fill it.
        UserCache.userId = (int) user.id;
        RecordingTeenagersActivity activity = Robolectric.buildActivity(RecordingTeenagersActivity.class).setup().get();
        Thread[] loadThread = new Thread[1];
        Bundle args = new Bundle();
        // The loader's request is a JSON string under the key data, carrying only the user id,
        // e.g. {"userId":5}.
        args.putString("data", "{\"userId\":" + user.id + "}");

        // The anonymous subclass only notes its thread and then defers to UserSetLoader, so the
        // server still answers as usual.
        activity.getPresenter().restartLoader(7, args, new UserSetLoader(activity, activity.getPresenter()) {
            @Override
            public HttpResponseUserSet loadInBackground(Bundle bundle) {
                loadThread[0] = Thread.currentThread();
                return super.loadInBackground(bundle);
            }
        });
        // Polling continues until both values are set: the load ran, and the view got its answer.
        for (int i = 0; i < 100 && (loadThread[0] == null || activity.dataThread == null); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The load must run off the main thread, and setData must run on it.
        assertNotEquals(Looper.getMainLooper().getThread(), loadThread[0]);
        assertEquals(Looper.getMainLooper().getThread(), activity.dataThread);
        // The presenter keeps the answer in mUserSet, and a new user's teens model reads 0.
        assertEquals(0, activity.getPresenter().mUserSet.getTeensModel());
    }

    @Test
    public void fragmentStepsRunInOrder() {
        // A bare AppCompatActivity hosts the fragment, so only the fragment's own steps are
        // recorded.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecordingDynamicFragment fragment = new RecordingDynamicFragment();
        // The arguments are copied from newInstance(3), since the recording subclass isn't created
        // through that factory.
        fragment.setArguments(DynamicFragment.newInstance(3).getArguments());

        // commitNow runs the transaction immediately, so the view is created and the steps
        // recorded by the time it returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        assertEquals(List.of("content", "views", "subviews", "presenter"), fragment.steps);
        assertNotNull(fragment.getPresenter());
        // The field must be the very view inflated into the fragment's layout, not null or some
        // other instance.
        assertSame(fragment.getView().findViewById(R.id.rv_square), fragment.mRvSquare);
    }
}
