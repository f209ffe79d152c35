/*
 * Carries either a Uri or an update flag. Each constructor sets one and leaves the other at null
 * or false.
 */
package com.ralrorex.dingding.event;

import android.net.Uri;

public class VersionEvent {
    public Uri uri = null;
    public boolean update = false;

    public VersionEvent(Uri uri) {
        this.uri = uri;
    }

    public VersionEvent(boolean update) {
        this.update = update;
    }
}
