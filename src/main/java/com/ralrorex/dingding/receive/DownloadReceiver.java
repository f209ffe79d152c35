/*
 * Reacts to DownloadManager broadcasts. When a download completes, it looks up the file's URI and
 * installs it. On Android 8.0 and later without install permission, it instead posts a
 * VersionEvent carrying the URI to EventBus so a subscriber can handle the permission step.
 * Tapping the download notification opens the system downloads screen.
 */
package com.ralrorex.dingding.receive;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import com.ralrorex.dingding.event.VersionEvent;
import com.ralrorex.dingding.tool.version.DownloadUtils;

import org.greenrobot.eventbus.EventBus;

public class DownloadReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
            // -1 is the fallback when the extra is absent; getUriForDownloadedFile returns null
            // for a download that did not succeed, which leads to the failure toast.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            DownloadManager dManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            if (dManager != null) {
                Uri downloadFileUri = dManager.getUriForDownloadedFile(downloadId);
                if (downloadFileUri != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {// 8.0及以上
                        // From 8.0, installing packages needs a per-app permission, which is
                        // checked here before the URI is handed to DownloadUtils.
                        boolean haveInstallPermission = context.getPackageManager().canRequestPackageInstalls();
                        if (haveInstallPermission) {
                            DownloadUtils.installUri(context, downloadFileUri);
                        } else {
                            EventBus.getDefault().post(new VersionEvent(downloadFileUri));
                        }
                    } else { // 8.0以下
                        DownloadUtils.installUri(context, downloadFileUri);
                    }
                } else {
                    Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
            }
        } else if (intent.getAction().equals(DownloadManager.ACTION_NOTIFICATION_CLICKED)) {
            Intent pushIntent = new Intent("android.intent.action.VIEW_DOWNLOADS");
            // A BroadcastReceiver context is not an Activity, so the new-task flag is required to
            // start one from it.
            pushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(pushIntent);
        }
    }
}
