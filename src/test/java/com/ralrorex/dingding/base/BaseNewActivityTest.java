package com.ralrorex.dingding.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.model.bean.active.PhoneAreaList;
import com.ralrorex.dingding.module.login.PhoneAreaActivity;
import com.ralrorex.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseNewActivity's template steps on a real screen (the area-code picker), and its presenter's answer reaching
 * the view on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseNewActivityTest {

    public static class RecordingAreaActivity extends PhoneAreaActivity {
        final List<String> steps = new ArrayList<>();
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

    @Test
    public void stepsRunInOrderAndTheAnswerReachesTheView() throws Exception {
        StubServer.start();
        RecordingAreaActivity activity = Robolectric.buildActivity(RecordingAreaActivity.class).setup().get();

        assertEquals(List.of("content", "views", "subviews", "presenter"), activity.steps);
        assertNotNull(activity.getPresenter());

        RecyclerView rv = activity.findViewById(R.id.rv);
        for (int i = 0; i < 100 && activity.refreshThread == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Looper.getMainLooper().getThread(), activity.refreshThread);
        assertTrue(rv.getAdapter().getItemCount() > 0);
    }
}
