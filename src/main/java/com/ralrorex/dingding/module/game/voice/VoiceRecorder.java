/*
 * Captures mono 16-bit microphone PCM on a background thread and hands it to a callback as 16 kHz
 * audio, one 50 ms chunk per read. start first tries a 16 kHz recorder and falls back to 44.1 kHz.
 * In the fallback case, each 4410-byte read is resampled into the 1600-byte 16 kHz buffer before
 * delivery. start calls stop first. The capture thread stops and releases its own recorder when
 * interrupted, and it clears the shared fields under the object's lock.
 */
package com.ralrorex.dingding.module.game.voice;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import androidx.annotation.NonNull;

import com.module.tools.util.ToastUtil;

import java.nio.ByteBuffer;

import tech.renlefen.mgp.hello.resample.AVSampleFormat;
import tech.renlefen.mgp.hello.resample.Resample;

public class VoiceRecorder {
    private static final String kTag = "SudMGP-hello";
    /**
     * Converts 44.1 kHz S16 samples to 16 kHz, and is used only when the 16 kHz recorder could not
     * be created.
     */
    private Resample resample;

    private final int size_PCM_441K_50MS;
    private byte[] mBuffer;

    private final int size_PCM_16K_50MS;
    private byte[] mBuffer16K;

    private final int sampleRate_16K;
    private final int sampleRate_441K;
    /**
     * Set by createAudioRecord and read by the capture thread to choose between direct 16 kHz
     * reads and the resampling path.
     */
    private boolean sampleRate_16K_support;

    private AudioRecord mAudioRecord;
    private final CaptureAudioCallBack mCallBack;
    private CaptureAudioThread mThread;

    public VoiceRecorder(@NonNull CaptureAudioCallBack callBack) {
        mCallBack = callBack;

        resample = new Resample();
        resample.init(4, AVSampleFormat.AV_SAMPLE_FMT_S16.ordinal(), 44100,
                4, AVSampleFormat.AV_SAMPLE_FMT_S16.ordinal(), 16000);



        /* 50毫秒的字节数，bytes = 44100*1*16/8/(1000/50) */
        this.size_PCM_441K_50MS = 4410;
        this.mBuffer = new byte[size_PCM_441K_50MS];
        // Same formula at 16 kHz: 16000*16/8/20 = 1600 bytes. In both paths this is the only
        // buffer the callback receives.
        this.size_PCM_16K_50MS = 1600;
        this.mBuffer16K = new byte[size_PCM_16K_50MS];
        this.sampleRate_16K = 16000;
        this.sampleRate_441K = 44100;
        this.sampleRate_16K_support = false;
    }

    public void start(Context context) {
        // Interrupts any running capture thread; that thread stops and releases its own recorder
        // as it exits.
        stop();

        // This lock pairs with the capture thread's exit block, which nulls mAudioRecord and
        // mBuffer; mBuffer is recreated here after an earlier run cleared it.
        synchronized (this) {
            mAudioRecord = createAudioRecord();
            if (mBuffer == null) {
                mBuffer = new byte[size_PCM_441K_50MS];
            }
        }
        // Neither rate worked, so no recording starts and no thread is created.
        if (mAudioRecord == null) {
            ToastUtil.show("Device not support Audio Capture");
            Log.e(kTag, "Cannot instantiate VoiceRecorder");
            return;
        }

        mAudioRecord.startRecording();

        mThread = new CaptureAudioThread(mAudioRecord);
        mThread.start();
    }

    public void stop() {
        if (mThread != null) {
            mThread.interrupt();
            mThread = null;
        }
    }

    /**
     * Tries 16 kHz first, with the 50 ms byte count as buffer size; a recorder that doesn't reach
     * STATE_INITIALIZED is released before 44.1 kHz is tried. Returns null when both fail, and
     * leaves sampleRate_16K_support true only after a 16 kHz success.
     */
    private AudioRecord createAudioRecord() {
        sampleRate_16K_support = false;
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate_16K,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size_PCM_16K_50MS);
        if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
            sampleRate_16K_support = true;
            return audioRecord;
        } else {
            audioRecord.release();
        }

        if (audioRecord == null || audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate_441K,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size_PCM_441K_50MS);
            if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                return audioRecord;
            } else {
                audioRecord.release();
            }
        }
        return null;
    }

    private class CaptureAudioThread extends Thread {
        private final AudioRecord mRecord;

        CaptureAudioThread(AudioRecord record) {
            mRecord = record;
        }

        @Override
        public void run() {
            // Runs until interrupted or the buffers are missing; the recorder is stopped and
            // released on exit.
            for (; ; ) {
                if (Thread.currentThread().isInterrupted()) {
                    break;
                }

                if (mBuffer == null || mBuffer16K == null) {
                    break;
                }

                if (mCallBack != null) {
                    if (sampleRate_16K_support) {
                        // The count returned by read is passed unchanged to the callback as the
                        // size.
                        int bufferReadResult = mRecord.read(mBuffer16K, 0, mBuffer16K.length);

                        // wrap does not copy, so the callback sees the same array that the next
                        // pass overwrites; it must use or copy the bytes before returning.
                        ByteBuffer byteBuffer = ByteBuffer.wrap(mBuffer16K);
                        mCallBack.onVoice(byteBuffer, bufferReadResult);
                    } else {
                        int bufferReadResult = mRecord.read(mBuffer, 0, mBuffer.length);
                        //重采样
                        int resampleBytes = resample.resample(mBuffer, bufferReadResult);
                        // read moves the converted bytes into mBuffer16K, and its result, not the
                        // 44.1 kHz count, becomes the size. By the rates, a full read gives 4410 ×
                        // 16000 / 44100 = 1600 bytes.
                        resampleBytes = resample.read(mBuffer16K, resampleBytes);

                        ByteBuffer byteBuffer = ByteBuffer.wrap(mBuffer16K);
                        mCallBack.onVoice(byteBuffer, resampleBytes);
                    }
                }
            }

            // The thread that used the recorder releases it, which is why stop() only needs to
            // interrupt.
            if (mRecord != null) {
                mRecord.stop();
                mRecord.release();
            }
            synchronized (VoiceRecorder.this) {
                // The shared fields are cleared only if no newer start() has replaced the
                // recorder, so an exiting old thread can't wipe a newer session's state.
                if (mAudioRecord == mRecord) {
                    mAudioRecord = null;
                    mBuffer = null;
                }
            }
        }
    }

    /**
     * Abstract, with an empty default onVoice that subclasses override; size counts the valid
     * bytes from the start of buffer.
     */
    abstract public static class CaptureAudioCallBack {
        public void onVoice(ByteBuffer buffer, int size) {

        }
    }
}
