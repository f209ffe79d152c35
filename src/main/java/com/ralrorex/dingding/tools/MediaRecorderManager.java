/*
 * Keeps one app-wide recorder and at most one current player: startRecorder finishes any earlier
 * recording, then sets up a new MediaRecorder, while stopRecorder and releaseRecorder free it and
 * clear isRecordering. The chat list hands its player in through setMediaPlayer, so stopMedia can
 * release it from anywhere.
 */
package com.ralrorex.dingding.tools;

import android.media.MediaPlayer;
import android.media.MediaRecorder;

import com.module.tools.util.FileUtils;
import com.module.tools.util.Logger;
import com.ralrorex.dingding.base.BaseApplication;

import java.io.File;

/**
 * Records the voice messages of the chats (AAC in an .m4a file under the app's files folder) and
 * stops a voice message being played.
 */
public class MediaRecorderManager {
    private static MediaRecorderManager instance;

    private MediaRecorder mMediaRecorder;
    private MediaPlayer mMediaPlayer;
    /** True from startRecorder until stopRecorder. */
    public boolean isRecordering;
    /** True from setMediaPlayer until stopMedia. */
    public boolean isPlaying;

    private MediaRecorderManager() {
    }

    public static MediaRecorderManager getInstance() {
        if (instance == null) {
            instance = new MediaRecorderManager();
        }
        return instance;
    }

    /** Starts recording into a new file and returns its path, or null when the recorder fails. */
    public String startRecorder() {
        // Finishes and frees a recording still running, so this manager never holds two recorders
        // at once.
        stopRecorder();
        File dir = new File(FileUtils.getAvaliableFilePath(BaseApplication.getInstance()), "audio");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The millisecond timestamp gives each recording its own file name.
        String path = new File(dir, "voice_" + System.currentTimeMillis() + ".m4a").getAbsolutePath();
        try {
            mMediaRecorder = new MediaRecorder();
            // MediaRecorder needs this exact order: source, format, encoder, output file, prepare,
            // start; any other order throws IllegalStateException.
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mMediaRecorder.setOutputFile(path);
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            isRecordering = true;
            return path;
        } catch (Exception e) {
            Logger.e("startRecorder failed " + e.getMessage());
            // Frees the half-set-up recorder so the next start begins clean; callers must check
            // for the null path.
            releaseRecorder();
            return null;
        }
    }

    public void stopRecorder() {
        if (mMediaRecorder == null) {
            return;
        }
        try {
            mMediaRecorder.stop();
        } catch (Exception e) {
            // stop() throws when nothing was recorded yet; the file is then unusable.
            Logger.e("stopRecorder " + e.getMessage());
        }
        // Releases even when stop failed, so the recorder object never outlives this call.
        releaseRecorder();
    }

    private void releaseRecorder() {
        if (mMediaRecorder != null) {
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
        // Cleared even when there was no recorder, keeping the flag in step with mMediaRecorder.
        isRecordering = false;
    }

    /** The player of the voice message being played (the chat's list makes one per message). */
    public void setMediaPlayer(MediaPlayer mediaPlayer) {
        mMediaPlayer = mediaPlayer;
        // Passing null clears the playing flag without releasing anything.
        isPlaying = mediaPlayer != null;
    }

    public void stopMedia() {
        if (mMediaPlayer != null) {
            // release() also stops it, and is allowed after the player finished and was released
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        isPlaying = false;
    }
}
