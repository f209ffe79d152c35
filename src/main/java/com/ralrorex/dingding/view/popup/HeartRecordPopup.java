/*
 * Bottom popup that records a voice clip of up to 30 seconds with MediaRecorder, plays back either
 * that new file or an existing clip passed in as data, and reports the result through
 * InputPopupCallback. onClick drives the main button on the selected flag of iv_recorder: in
 * listen mode it toggles playback, otherwise it toggles recording. startRecorder writes AMR into a
 * temp file and starts a one-second tick on mHandler that counts seconds in the tag of tv_second
 * and stops the recording at 30. stopRecorder moves the popup into listen mode, and onDismiss
 * stops whatever is still playing or recording.
 */
package com.ralrorex.dingding.view.popup;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.dialog.ConfirmNoTitleDialog;
import com.ralrorex.dingding.module.room.NewRoomManager;
import com.ralrorex.dingding.utils.DateUtil;
import com.ralrorex.dingding.view.CircleWithRedBoradeProgressBar2;
import com.lxj.xpopup.core.BottomPopupView;
import com.module.tools.util.TimeUtils;
import com.module.tools.util.ToastUtil;

import java.io.File;
import java.io.IOException;

public class HeartRecordPopup extends BottomPopupView implements View.OnClickListener {
    public ImageView iv_recorder;
    public CircleWithRedBoradeProgressBar2 progress;
    public TextView tv_second;
    public TextView tv_state;
    public ImageView delete;
    Context context;
    public ImageView iv_gou;
    /**
     * Static, so one Handler is shared by every instance; only mRunnable is posted to it, and
     * stopRecorder removes it.
     */
    static Handler mHandler = new Handler();
    private MediaRecorder mediaRecorder;
    /**
     * Checked in startRecorder only on API 23 and up; index 0 is the storage write permission and
     * index 1 the microphone.
     */
    private String[] mPermission = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
    /**
     * True from just before the recorder is prepared until stopRecorder or a failed start;
     * onDismiss and the delete confirmation read it to decide whether to stop the recorder.
     */
    private boolean isRecordering = false;
    private long voiceStartTime;
    /**
     * Temp file of the current recording; null before anything is recorded, after a failed start
     * or after delete clears it, and iv_gou uploads only while it is set.
     */
    private File audioFile;
    MediaPlayer mediaPlayer;
    boolean isPlaying;
    /**
     * id and data are passed back unchanged through the callback; a non-null data marks an
     * existing clip, which is read as a URI through data.toString().
     */
    public int id;
    public Object data;
    /**
     * Length in seconds of the existing clip as given to the constructor; 0 or less makes
     * refreshUI ask MediaPlayer for the length instead.
     */
    int durationLast;
    @Override
    protected void onCreate() {
        super.onCreate();
        tv_state = findViewById(R.id.tv_state);
        tv_second = findViewById(R.id.tv_second);
        iv_gou = findViewById(R.id.iv_gou);
        iv_recorder = findViewById(R.id.iv_recorder);
        delete = findViewById(R.id.delete);
        progress = findViewById(R.id.progress);
        delete.setOnClickListener(this);
        iv_gou.setOnClickListener(this);
        iv_recorder.setOnClickListener(this);
        refreshUI();
    }

    public HeartRecordPopup(Context context, int id, Object data, int duration) {
        super(context);
        this.context = context;
        this.id = id;
        this.data = data;
        this.durationLast = duration;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_heart_record;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete:
                // Deletion asks for confirmation first. On ok, anything playing or recording is
                // stopped; a new recording is then discarded and the popup returns to record mode,
                // while with no new recording the popup closes and callback.delete reports removal
                // of the existing clip, but only if a callback is set.
                ConfirmNoTitleDialog confirmNoTitleDialog = new ConfirmNoTitleDialog(getContext());
                confirmNoTitleDialog.show(R.id.delete, getContext().getString(R.string.user_edit_clear_audio), null, null, null);
                confirmNoTitleDialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
                    @Override
                    public void ok(int id, Object data) {
                        try {
                            if (isPlaying)
                                stopPlayRecorder();
                            if (isRecordering)
                                stopRecorder();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (audioFile != null) {
                            audioFile = null;
                            tv_state.setText(getContext().getString(R.string.voice_click_start));
                            tv_second.setTag(0);
                            tv_second.setText("00:00");
                            iv_recorder.setImageResource(R.drawable.selector_auth_play);
                            iv_recorder.setSelected(false);
                            delete.setVisibility(View.GONE);
                            iv_gou.setVisibility(View.GONE);
                        } else {
                            if (callback != null) {
                                dismiss();
                                callback.delete(id, data);
                            }
                        }
                    }

                    @Override
                    public void cancel(int id, Object data) {

                    }
                });
                break;
            case R.id.iv_gou:
                if (callback != null && audioFile != null) {
                    // Sends the file path and the seconds last counted by mRunnable; without a new
                    // file the popup just closes and nothing is reported.
                    callback.uploadHeart(id, this.data, audioFile.getAbsolutePath(), duration);
                }
                dismiss();
                break;
            case R.id.iv_recorder:
                // Listen mode applies when an existing clip was given or when tv_state shows the
                // try-listen text, which stopRecorder sets after a successful recording.
                if (data != null || tv_state.getText().toString().equals(getContext().getString(R.string.user_edit_try_listen))) {
                    if (!iv_recorder.isSelected()) {
                        iv_recorder.setSelected(!iv_recorder.isSelected());
                        playRecorder();
                    } else {
                        iv_recorder.setSelected(!iv_recorder.isSelected());
                        stopPlayRecorder();
                    }
                } else {
                    if (!iv_recorder.isSelected()) {
                        // A new recording is refused while NewRoomManager reports a live room, and
                        // the button stays deselected.
                        if(NewRoomManager.getInstance().isLive()){
                            ToastUtil.show(getContext().getString(R.string.voice_recorder_ing));
                            return;
                        }
                        // Selected is set before startRecorder so that a failed start can clear it
                        // again in its catch block.
                        iv_recorder.setSelected(!iv_recorder.isSelected());
                        startRecorder();
                    } else {
                        iv_recorder.setSelected(!iv_recorder.isSelected());
                        stopRecorder();
                    }
                }
                break;
        }
    }

    /**
     * With data, shows delete and confirm, the try-listen text and the play image; without data,
     * hides both and shows the start-recording text. A known length is printed as 00:ss, e.g. 7
     * gives 00:07 and 25 gives 00:25.
     */
    public void refreshUI() {
        progress.setVisibility(View.GONE);
        if (data != null) {
            delete.setVisibility(View.VISIBLE);
            iv_gou.setVisibility(View.VISIBLE);
            tv_state.setText(getContext().getString(R.string.user_edit_try_listen));
            iv_recorder.setImageResource(R.drawable.selector_auth_play_recorder);
            if (durationLast > 0) {
                tv_second.setText("00:" + (durationLast < 10 ? "0" + durationLast : durationLast));
            } else {
                // Without a known length, a throwaway player prepares the clip asynchronously just
                // to read its duration, then stops and releases itself in onPrepared.
                MediaPlayer mediaPlayer = new MediaPlayer();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    public void onPrepared(MediaPlayer mp) {
                        // Cuts the length down to whole seconds before formatting, e.g. 12345 ms
                        // becomes 12000 and shows as 00:12.
                        int cMSecond = (mp.getDuration() / 1000) * 1000;
                        String cMin = DateUtil.getStringByFormat(cMSecond, "mm:ss");
                        tv_second.setText(cMin);
                        mp.stop();
                        mp.release();
                    }
                });
                try {
                    mediaPlayer.setDataSource(getContext(), Uri.parse(data.toString()));
                    mediaPlayer.prepareAsync();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            delete.setVisibility(View.GONE);
            iv_gou.setVisibility(View.GONE);
            tv_state.setText(getContext().getString(R.string.user_edit_start_audio));
            iv_recorder.setImageResource(R.drawable.selector_auth_play);
        }
    }

    /**
     * May stay null; every use checks it first.
     */
    public HeartRecordPopup.InputPopupCallback callback;

    public void setCallback(HeartRecordPopup.InputPopupCallback callback) {
        this.callback = callback;
    }

    /**
     * delete reports removal of the existing clip; uploadHeart receives the new file path and its
     * length in seconds.
     */
    public interface InputPopupCallback {
        void delete(int id, Object data);

        void uploadHeart(int id, Object data, String audioPath, int duration);
    }

    /**
     * On API 23 and up it stops with a toast unless both permissions are granted. Otherwise it
     * records AMR-NB from the microphone into a new temp file, shows a 30 000 ms progress ring and
     * starts the tick timer. A failure anywhere in setup clears the recording flag and the file,
     * hides progress, releases the recorder and deselects the button, leaving the popup in record
     * mode.
     */
    private void startRecorder() {
        if (Build.VERSION.SDK_INT >= 23) {
            //先判断是否有线程录音的权限
            int write = ContextCompat.checkSelfPermission(getContext(), mPermission[0]);
            int record = ContextCompat.checkSelfPermission(getContext(), mPermission[1]);
            if (write == PackageManager.PERMISSION_DENIED || record == PackageManager.PERMISSION_DENIED) {
                ToastUtil.show(getContext().getString(R.string.voice_recorder_permission));
                return;
            }
        }
        // The start time lets stopRecorder reject clips shorter than one second.
        voiceStartTime = System.currentTimeMillis();
        mediaRecorder = new MediaRecorder();
        //  设置使用哪儿种音频输入类型 , 简单来说就是要使用哪种 收音设备
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        // 设置输出格式 , 封装格式
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        // 设置音频编码格式
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        try {
            //准备中
            isRecordering = true;
            progress.setVisibility(View.VISIBLE);
            progress.startProgress(0, 30 * 1000);
            // Without a directory argument, File.createTempFile places the file in the default
            // temporary-file directory.
            audioFile = File.createTempFile("record_", ".amr");
            Log.e("TAG", audioFile.getAbsolutePath());
            // 设置 输出文件的 地址 , 我们创建好的 文件的地址
            mediaRecorder.setOutputFile(audioFile.getAbsolutePath());
            //设置好参数 准备开始
            mediaRecorder.prepare();
            // 开始录制吧
            mediaRecorder.start();
            tv_state.setText(getContext().getString(R.string.user_edit_end_audio));
            startTimer();
        } catch (Exception e) {
            e.printStackTrace();
            isRecordering = false;
            progress.setVisibility(View.GONE);
            audioFile = null;
            mediaRecorder.release();
            iv_recorder.setSelected(false);
        }
    }

    /**
     * The tag of tv_second holds the elapsed seconds as an Integer; it is reset to 0 here and the
     * first tick comes one second later.
     */
    private void startTimer() {
        tv_second.setTag(0);
        tv_second.setText("00:00");
        mHandler.postDelayed(mRunnable, 1000);
    }

    /**
     * Seconds counted by the timer; this is the value uploadHeart receives.
     */
    int duration;
    /**
     * Each run reads the count from the tag, adds one, shows it and copies it to duration. At 30
     * it calls stopRecorder instead of posting itself again, which matches the 30 000 ms progress
     * started in startRecorder; after the 30th tick duration is 30 and no further post is made.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            int index = Integer.parseInt(tv_second.getTag().toString());
            index++;
            tv_second.setText(TimeUtils.ChangeMinuteToTime(index));
            tv_second.setTag(index);
            duration = index;
            if (index == 30) {
                // 停止
                stopRecorder();
            } else {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onDismiss() {
        super.onDismiss();
        try {
            if (isPlaying)
                stopPlayRecorder();
            if (isRecordering)
                stopRecorder();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always clears isRecordering, cancels the tick and hides progress. A clip shorter than one
     * second is dropped: the count is reset, the recorder is reset and released, and record mode
     * is restored. Otherwise the popup switches to listen mode and the recorder is stopped,
     * keeping audioFile for playback and upload.
     */
    private void stopRecorder() {
        isRecordering = false;
        mHandler.removeCallbacks(mRunnable);
        progress.setVisibility(View.GONE);
        // E.g. stopping 800 ms after the start takes this branch, while 1200 ms does not.
        if ((System.currentTimeMillis() - voiceStartTime) < 1000) {
            ToastUtil.show(getContext().getString(R.string.user_edit_recorder_fail));
            tv_second.setTag(0);
            tv_second.setText("00:00");
            mediaRecorder.reset();
            mediaRecorder.release();
            tv_state.setText(getContext().getString(R.string.user_edit_start_audio));
            return;
        }
        tv_state.setText(getContext().getString(R.string.user_edit_try_listen));
        iv_gou.setVisibility(View.VISIBLE);
        delete.setVisibility(View.VISIBLE);
        iv_recorder.setImageResource(R.drawable.selector_auth_play_recorder);
        iv_recorder.setSelected(false);
        if (audioFile != null && mediaRecorder != null) {
            mediaRecorder.stop();
        }

    }

    /**
     * Prefers the new recording, prepared synchronously from its path; otherwise plays the
     * existing clip from data as a URI, prepared asynchronously and started in onPrepared. In both
     * cases completion clears isPlaying and deselects the button. With neither a file nor data,
     * nothing happens and isPlaying stays false.
     */
    private void playRecorder() {
        if (audioFile != null) {
            isPlaying = true;
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(audioFile.getAbsolutePath());
                mediaPlayer.prepare();
                mediaPlayer.start();
                iv_recorder.setSelected(true);
                mediaPlayer.setOnCompletionListener(mp -> {
                    isPlaying = false;
                    iv_recorder.setSelected(false);
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (data != null) {
            isPlaying = true;
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(getContext(), Uri.parse(data.toString()));
                mediaPlayer.setOnPreparedListener(MediaPlayer::start);
                mediaPlayer.prepareAsync();
                iv_recorder.setSelected(true);
                mediaPlayer.setOnCompletionListener(mp -> {
                    isPlaying = false;
                    iv_recorder.setSelected(false);
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Acts only while the player reports it is playing; after a clip ends on its own, the
     * completion listener has already reset the flag and the button.
     */
    private void stopPlayRecorder() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            isPlaying = false;
            mediaPlayer.stop();
            mediaPlayer.release();
            iv_recorder.setSelected(false);
        }
    }
}
