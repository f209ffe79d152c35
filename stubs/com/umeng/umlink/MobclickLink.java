package com.umeng.umlink;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;

/**
 * Stand-in for Umeng link (U-Link, com.umeng.umlink), not served by any registry. It records
 * nothing. The app was not installed through a link, so the install query finds no parameters,
 * and there is no Umeng service here to resolve a link.
 */
public class MobclickLink {

    public static void getInstallParams(Context context, UMLinkListener listener) {
        listener.onInstall(new HashMap<String, String>(), Uri.EMPTY);
    }

    public static void handleUMLinkURI(Context context, Uri uri, UMLinkListener listener) {
        listener.onError("link service unavailable: " + uri);
    }
}
