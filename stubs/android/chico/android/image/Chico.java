/*
 * Stand-in for the Chico image picker, android.chico.android.image.Chico (not served). The request is
 * handed on to Android's own pickers through ChicoActivity, which answers the caller's
 * startActivityForResult(requestCode) with the picked images' file paths under the "output" extra, as the
 * app reads them. crop/cropNoGif are kept but not done (Android has no standard crop intent).
 */
package android.chico.android.image;

import android.app.Activity;
import android.chico.android.image.util.MimeType;
import android.chico.android.image.util.SelectMode;
import android.content.Intent;

public class Chico {
    private final Activity activity;
    private MimeType mimeType = MimeType.IMAGE;
    private SelectMode selectMode = SelectMode.MODE_SINGLE;
    private boolean camera;
    private boolean crop;
    private boolean cropNoGif;
    private int maxCount = 1;
    private int requestCode;

    private Chico(Activity activity) {
        this.activity = activity;
    }

    public static Chico with(Activity activity) {
        return new Chico(activity);
    }

    public Chico mimeType(MimeType mimeType) {
        this.mimeType = mimeType;
        return this;
    }

    public Chico selectMode(SelectMode selectMode) {
        this.selectMode = selectMode;
        return this;
    }

    public Chico camera(boolean camera) {
        this.camera = camera;
        return this;
    }

    public Chico crop(boolean crop) {
        this.crop = crop;
        return this;
    }

    public Chico cropNoGif(boolean cropNoGif) {
        this.cropNoGif = cropNoGif;
        return this;
    }

    public Chico maxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public Chico result(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public void launch() {
        Intent intent = new Intent(activity, ChicoActivity.class)
                .putExtra(ChicoActivity.EXTRA_TYPE, mimeType.type)
                .putExtra(ChicoActivity.EXTRA_MAX, selectMode == SelectMode.MODE_MULTIPLE ? Math.max(1, maxCount) : 1)
                .putExtra(ChicoActivity.EXTRA_CAMERA, camera);
        activity.startActivityForResult(intent, requestCode);
    }
}
