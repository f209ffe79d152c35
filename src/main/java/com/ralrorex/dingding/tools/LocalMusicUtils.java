/*
 * Reads the device's music through MediaStore and turns each track that is long enough into a
 * music-list entry, in MediaStore's default sort order.
 */
package com.ralrorex.dingding.tools;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.ralrorex.dingding.network.bean.RoomMusicLibraryBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The music on the device (MediaStore), as entries of the room's music list, for uploading to
 * the room's library.
 */
public class LocalMusicUtils {

    /** Tracks of at least 10 s marked as music: title, artist, file path, length (s and m:ss). */
    public static List<RoomMusicLibraryBean.DataBean.ListBean> getmusic(Context context) {
        List<RoomMusicLibraryBean.DataBean.ListBean> list = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.DEFAULT_SORT_ORDER);
        // A null cursor yields an empty list rather than an error.
        if (cursor == null) {
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                long durationMs = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
                // Durations are in milliseconds: 9,999 ms is skipped, 10,000 ms is kept.
                if (durationMs < 10 * 1000) {
                    continue;
                }
                // Truncates, so 10,999 ms becomes 10 s.
                int seconds = (int) (durationMs / 1000);
                RoomMusicLibraryBean.DataBean.ListBean bean = new RoomMusicLibraryBean.DataBean.ListBean();
                bean.setMusicName(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE)));
                bean.setMusicSinger(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST)));
                // The URL field holds the local file path from the DATA column, not a web address.
                bean.setMusicUrl(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)));
                bean.setDuration(seconds);
                // Worked example: 185 s gives "03:05"; minutes are not capped, so 6000 s gives
                // "100:00".
                bean.setDurationTime(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
                list.add(bean);
            }
        } finally {
            // Closed in finally, so a missing column (getColumnIndexOrThrow throws) still releases
            // the cursor.
            cursor.close();
        }
        return list;
    }
}
