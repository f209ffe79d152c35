/*
 * Walks the app's start-up chain under Robolectric and dumps whatever ends up on screen. start
 * follows at most five activity hops from the launch intent. print then recurses over the final
 * window's views, and writePng renders them into an image file. The last activity built is kept,
 * so the dump shows the first activity that doesn't finish itself, or the last one reached when
 * the chain is cut short.
 */
package com.ralrorex.dingding;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrorex.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app the way a launcher does (README: "Start the app"). Not a test: its name keeps it
 * out of surefire's default *Test pattern; run it with
 * {@code mvn -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false}.
 * It starts the backend stand-in (stubs/com/ralrorex/stubserver), takes the launch intent from
 * the package manager, starts that activity, lets the main looper run and follows the activities
 * it starts (the splash forwards to login or main), then prints the screen's view tree and writes
 * a PNG of it to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            throw new IllegalStateException("no launcher activity in the manifest");
        }
        Activity activity = null;
        // Five hops bound a chain of activities that keep forwarding; a null next intent ends the
        // walk too.
        for (int hop = 0; intent != null && hop < 5; hop++) {
            String name = intent.getComponent().getClassName();
            Class<? extends Activity> cls;
            try {
                // A class named in the manifest but absent from the classpath stops the walk
                // instead of failing the run. The previous activity, if there was one, is still
                // dumped.
                cls = Class.forName(name).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                System.out.println("started " + name + ": not in the build yet");
                break;
            }
            System.out.println("start " + name);
            // setup drives create, start, resume and visible, so the layout is inflated before the
            // looper runs.
            activity = Robolectric.buildActivity(cls, intent).setup().get();
            // Runs the tasks queued on the main looper, which is where a forwarding activity may
            // start its successor and finish.
            shadowOf(Looper.getMainLooper()).idle();
            // Read even when the loop is about to stop, since it only matters for the next hop.
            intent = shadowOf(app).getNextStartedActivity();
            // An activity that stays open is the screen to dump. One that is finishing has handed
            // over to the intent just read.
            if (!activity.isFinishing()) {
                break;
            }
        }
        // Reached only when the very first class is missing, in which case there is nothing to
        // dump.
        if (activity == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        System.out.println("screen " + activity.getClass().getName());
        print(decor, "");
        writePng(activity, decor);
    }

    private static void print(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        // An id that doesn't resolve to a resource name is printed as its number instead.
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" id=").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Exception e) {
                line.append(" id=").append(view.getId());
            }
        }
        if (view instanceof TextView) {
            line.append(" text=\"").append(((TextView) view).getText()).append('"');
        }
        if (view.getVisibility() != View.VISIBLE) {
            // Only two non-visible states exist, so any view that isn't GONE here is INVISIBLE.
            line.append(view.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static void writePng(Activity activity, View decor) throws Exception {
        int width = decor.getWidth();
        int height = decor.getHeight();
        // A decor that was never laid out has zero size. It is measured and laid out at the
        // display's size so createBitmap, which rejects 0, gets real dimensions.
        if (width == 0 || height == 0) {
            width = activity.getResources().getDisplayMetrics().widthPixels;
            height = activity.getResources().getDisplayMetrics().heightPixels;
            decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // There is one file per activity class, so a later run overwrites the earlier picture of
        // the same screen.
        File file = new File(dir, activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("png " + file.getAbsolutePath() + " (" + width + "x" + height + ")");
    }
}
