/*
 * Opens the system package installer on an APK: installFile turns a file into a uri the installer
 * may read, and installUri sends the view intent that starts the install.
 */
package com.ralrorex.dingding.tool.version;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Hands a downloaded APK of a new version to the system installer.
 */
public class DownloadUtils {

    /** Installs the APK file; from Android 7 on it is shared through the app's FileProvider. */
    public static void installFile(Context context, File file) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match the FileProvider declared for the app, and the file must
            // lie under its configured paths, or getUriForFile throws IllegalArgumentException.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        installUri(context, uri);
    }

    /** Opens the installer for the APK at the uri (e.g. DownloadManager's uri of the finished download). */
    public static void installUri(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets a non-activity context start the installer; the read grant lets it open a
        // content uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
