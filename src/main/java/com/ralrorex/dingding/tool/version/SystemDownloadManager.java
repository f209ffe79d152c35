/*
 * Keeps one DownloadManager wrapper for the whole app: getInstance builds it on the first call,
 * and startDownload queues an APK request whose returned id the caller keeps to recognise the
 * finished download.
 */
package com.ralrorex.dingding.tool.version;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

/**
 * Downloads a new version's APK with the system DownloadManager into the app's external
 * Downloads folder, as <name>.apk, where MainActivity looks for it when the download completes.
 */
public class SystemDownloadManager {
    private static SystemDownloadManager instance;
    private final Context context;
    private final DownloadManager downloadManager;

    private SystemDownloadManager(Context context) {
        // Holds the application context, so the shared instance never keeps an activity alive.
        this.context = context.getApplicationContext();
        downloadManager = (DownloadManager) this.context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    public static SystemDownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new SystemDownloadManager(context);
        }
        return instance;
    }

    public DownloadManager getDownloadManager() {
        return downloadManager;
    }

    /**
     * Queues the download, shown in the notification bar with the title and description, and
     * returns its id.
     */
    public long startDownload(String url, String title, String description, String fileName) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        request.setDescription(description);
        request.setMimeType("application/vnd.android.package-archive");
        // The notification shows while downloading and stays after completion.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The name is given without extension and ".apk" is appended, so "app_2" is saved as
        // app_2.apk.
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName + ".apk");
        return downloadManager.enqueue(request);
    }
}
