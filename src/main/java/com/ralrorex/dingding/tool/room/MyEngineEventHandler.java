/*
 * Fans out voice engine callbacks to any number of listeners: mRtcEventHandler is the single
 * IRtcEngineEventHandler that WorkerThread hands to RtcEngine.create, and each of its overrides
 * forwards the same arguments to every AGEventHandler registered at that moment. Screens add
 * themselves with addEventHandler and keep receiving events until removeEventHandler is called for
 * them.
 */
package com.ralrorex.dingding.tool.room;

import java.util.concurrent.CopyOnWriteArraySet;

import io.agora.rtc.IRtcEngineEventHandler;

/**
 * Receives the voice engine's events and passes each on to every registered AGEventHandler
 * (the room and game screens). Events arrive on the engine's thread.
 */
public class MyEngineEventHandler {
    /**
     * Copy-on-write set: adding the same handler twice keeps one entry, and handlers may register
     * or unregister from another thread or inside a callback without disturbing the loop in
     * progress.
     */
    private final CopyOnWriteArraySet<AGEventHandler> mEventHandlers = new CopyOnWriteArraySet<>();

    public void addEventHandler(AGEventHandler handler) {
        mEventHandlers.add(handler);
    }

    public void removeEventHandler(AGEventHandler handler) {
        mEventHandlers.remove(handler);
    }

    /**
     * Only these six events are passed on; any other engine callback does not reach the
     * AGEventHandlers.
     */
    final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            for (AGEventHandler handler : mEventHandlers) {
                handler.onJoinChannelSuccess(channel, uid, elapsed);
            }
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            for (AGEventHandler handler : mEventHandlers) {
                handler.onUserJoined(uid, elapsed);
            }
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            for (AGEventHandler handler : mEventHandlers) {
                handler.onUserOffline(uid, reason);
            }
        }

        @Override
        public void onUserMuteAudio(int uid, boolean muted) {
            for (AGEventHandler handler : mEventHandlers) {
                handler.onUserMuteAudio(uid, muted);
            }
        }

        @Override
        public void onAudioMixingStateChanged(int state, int errorCode) {
            for (AGEventHandler handler : mEventHandlers) {
                handler.onAudioMixingStateChanged(state, errorCode);
            }
        }

        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
            // The same speakers array goes to every handler, so a handler that changes it affects
            // the handlers after it.
            for (AGEventHandler handler : mEventHandlers) {
                handler.onAudioVolumeIndication(speakers, totalVolume);
            }
        }
    };
}
