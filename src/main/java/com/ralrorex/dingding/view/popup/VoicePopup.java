/*
 * Drives a MediaRecorder from one toggle button. startRecorder checks permissions, opens an AMR-NB
 * file in the cache directory and schedules a one-second Handler tick. The recording ends on a
 * second tap, on the 60th tick, or when the sheet closes. second, the tick counter, is the clip
 * length passed back with the file path. isRecording tells the toggle, the tick and onDismiss
 * whether a live recorder still needs stopping and releasing.
 */
package com.ralrorex.dingding.view.popup;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lxj.xpopup.core.BottomPopupView;
import com.module.tools.util.TimeUtils;
import com.module.tools.util.ToastUtil;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.module.order.AuthServerActivity;

import java.io.File;

/**
 * Records the voice introduction of a service application (at most 60 s): a tap starts, a second
 * tap stops, and the clip (at least one second) goes to AuthServerActivity.refreshRecorder.
 */
public class VoicePopup extends BottomPopupView {
    private static final int MAX_SECONDS = 60;
    private final AuthServerActivity mActivity;
    private final String mIntro;
    /**
     * The Handler is bound to the looper of the thread that builds the popup. mTick updates views,
     * so that thread must be the main thread.
     */
    private final Handler mHandler = new Handler();
    /**
     * On API 23 and above both permissions must already be granted. One denial aborts the start
     * with a toast, and no permission request is made.
     */
    private final String[] mPermission = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
    private TextView tvSecond, tvState;
    private ImageView ivRecorder;
    private MediaRecorder mediaRecorder;
    private File audioFile;
    private boolean isRecording;
    /**
     * Whole seconds elapsed, counted by mTick. This is the length passed to refreshRecorder.
     */
    private int second;

    public VoicePopup(AuthServerActivity activity, String intro) {
        super(activity);
        mActivity = activity;
        mIntro = intro;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_voice_record;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_intro)).setText(mIntro);
        tvSecond = findViewById(R.id.tv_second);
        tvState = findViewById(R.id.tv_state);
        ivRecorder = findViewById(R.id.iv_recorder);
        ivRecorder.setOnClickListener(v -> {
            if (isRecording) {
                stopRecorder();
            } else {
                startRecorder();
            }
        });
    }

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // The tick counts first, then displays, so the first tick, one second after start,
            // shows 1.
            second++;
            tvSecond.setText(TimeUtils.ChangeMinuteToTime(second));
            // At 60 the recording stops itself. Otherwise the tick posts itself again for the next
            // second.
            if (second >= MAX_SECONDS) {
                stopRecorder();
            } else {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    private void startRecorder() {
        // Runtime permissions exist only from API 23. Below that, the manifest grant is enough.
        if (Build.VERSION.SDK_INT >= 23) {
            for (String p : mPermission) {
                if (ContextCompat.checkSelfPermission(getContext(), p) == PackageManager.PERMISSION_DENIED) {
                    ToastUtil.show(getContext().getString(R.string.voice_recorder_permission));
                    return;
                }
            }
        }
        try {
            // Each attempt gets a new temp file named record_<random>.amr in the cache directory.
            audioFile = File.createTempFile("record_", ".amr", getContext().getCacheDir());
            mediaRecorder = new MediaRecorder();
            // MediaRecorder needs the source, then the format, then the encoder, then the output
            // file, all before prepare. Any other order throws IllegalStateException.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mediaRecorder.setOutputFile(audioFile.getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(getContext().getString(R.string.user_edit_recorder_fail));
            return;
        }
        // State changes only after start() has succeeded, so a failed start leaves the button in
        // its idle look.
        isRecording = true;
        second = 0;
        ivRecorder.setSelected(true);
        tvSecond.setText(TimeUtils.ChangeMinuteToTime(0));
        tvState.setText(getContext().getString(R.string.voice_click_stop));
        mHandler.postDelayed(mTick, 1000);
    }

    private void stopRecorder() {
        isRecording = false;
        // Removing the tick ensures no later tick runs against the recorder released below.
        mHandler.removeCallbacks(mTick);
        ivRecorder.setSelected(false);
        tvState.setText(getContext().getString(R.string.voice_click_start));
        try {
            // MediaRecorder.stop throws a RuntimeException when no valid data was recorded, for
            // example on a stop right after start. Catching it lets the recorder still be
            // released.
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        mediaRecorder.release();
        mediaRecorder = null;
        // Under one second there is no clip.
        if (second < 1) {
            ToastUtil.show(getContext().getString(R.string.user_edit_recorder_fail));
            return;
        }
        // The length is in whole seconds, rounded down: a 7.8 s clip is sent as 7.
        mActivity.refreshRecorder(second, audioFile.getAbsolutePath());
        // onDismiss then finds isRecording false and leaves the already released recorder alone.
        dismiss();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Closing the sheet mid-recording stops and releases the recorder without reporting a
        // clip.
        if (isRecording) {
            isRecording = false;
            mHandler.removeCallbacks(mTick);
            try {
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }
}
