/*
 * Works as a one-shot relay. Each start intent is mapped to at most one activity intent, that
 * activity is started in a new task, and then the service stops itself for that start id. It keeps
 * no state between starts, and binding is refused.
 */
package com.ralrorex.dingding.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.ralrorex.dingding.activity.MainActivity;
import com.ralrorex.dingding.activity.NoticeListActivity;
import com.ralrorex.dingding.module.message.ChatActivity;
import com.ralrorex.dingding.module.message.ChatGroupActivity;
import com.ralrorex.dingding.module.message.MessageInteractiveActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives the tap on a message notification of the main screen and opens what it is about, by
 * INTENT_TYPE: 1 the private chat and 2 the group chat of "data_bean", 3 the interaction
 * messages, 4 the system notices, 5 the "jumpUrl" of a room invitation (handed to the main screen
 * as a JumpEvent).
 */
public class NotificationService extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            Intent target = null;
            // A missing or unknown INTENT_TYPE falls back to 0, which matches no case, so nothing
            // is opened and the service just stops.
            switch (intent.getIntExtra("INTENT_TYPE", 0)) {
                case 1:
                    target = new Intent(this, ChatActivity.class);
                    // The chat bean is passed on as it is; if the extra is missing, the chat
                    // screen receives null under its key.
                    target.putExtra(ChatActivity.KEY_DATA_BEAN, intent.getSerializableExtra("data_bean"));
                    break;
                case 2:
                    target = new Intent(this, ChatGroupActivity.class);
                    target.putExtra(ChatGroupActivity.KEY_DATA_BEAN, intent.getSerializableExtra("data_bean"));
                    break;
                case 3:
                    target = new Intent(this, MessageInteractiveActivity.class);
                    break;
                case 4:
                    target = new Intent(this, NoticeListActivity.class);
                    break;
                case 5:
                    target = new Intent(this, MainActivity.class);
                    // The url is posted before MainActivity is started, and a plain post reaches
                    // only subscribers that are registered at that moment. A missing jumpUrl is
                    // posted as null.
                    EventBus.getDefault().post(new JumpEvent(intent.getStringExtra("jumpUrl")));
                    break;
            }
            if (target != null) {
                // A service has no task of its own to start an activity in.
                target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(target);
            }
        }
        // stopSelf(startId) stops the service only if this was the latest start, so a newer tap
        // that arrives meanwhile is not cut off. START_NOT_STICKY keeps the system from restarting
        // the service with a null intent after it is killed.
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
