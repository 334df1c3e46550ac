/*
 * Drives one MediaRecorder from the button's touch events. ACTION_DOWN goes to startRecording,
 * ACTION_UP to finishRecording, and ACTION_CANCEL and detaching from the window go to
 * cancelRecording. The isRecording flag guards all three, so a repeated DOWN or an UP without a
 * running recording does nothing. stopRecorder is the shared end step for finish and cancel: it
 * restores the text and frees the recorder. deleteFile clears mFilePath, so a file is removed at
 * most once.
 */
package com.telbenex.juxianperson.utils.AudioUtils;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import com.telbenex.juxianperson.utils.FileUtils;
import com.telbenex.juxianperson.utils.LogUtil;

import java.io.File;
import java.io.IOException;

/**
 * 按住录音按钮. Pressing the button starts recording with MediaRecorder into a new .amr file in the
 * juxian folder; releasing it stops the recording and reports its length in seconds (one decimal)
 * and the file path to the AudioFinishRecorderListener. A touch taken away by the system, or a
 * recording too short to hold any audio, deletes the file and reports nothing.
 */
public class AudioRecordButton extends Button {

    private static final String TEXT_NORMAL = "按住 说话";
    private static final String TEXT_RECORDING = "松开 结束";

    private AudioFinishRecorderListener mListener;
    private MediaRecorder mRecorder;
    private String mFilePath;
    private long mStartTime;
    private boolean isRecording;

    public AudioRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(TEXT_NORMAL);
    }

    /**
     * 录音完成回调
     */
    public interface AudioFinishRecorderListener {
        void onFinished(float seconds, String filePath);
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled button falls back to plain Button handling, so no recording starts.
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                startRecording();
                return true;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                finishRecording();
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                cancelRecording();
                return true;
            default:
                // Moves and other actions are consumed without effect, so the recording runs until
                // UP or CANCEL wherever the finger goes.
                return true;
        }
    }

    private void startRecording() {
        // Stops a second DOWN from opening another recorder over the one already running.
        if (isRecording) {
            return;
        }
        // The file is named by the current time in milliseconds, so recordings started in
        // different milliseconds get different files.
        mFilePath = new FileUtils().getPath("juxian") + "/" + System.currentTimeMillis() + ".amr";
        mRecorder = new MediaRecorder();
        // MediaRecorder needs this order: source, then output format, then encoder, then output
        // file, all before prepare().
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        mRecorder.setOutputFile(mFilePath);
        try {
            mRecorder.prepare();
            mRecorder.start();
        } catch (IOException | RuntimeException e) {
            // 麦克风不可用 (no permission, or in use)
            LogUtil.d(e.toString());
            // On failure the recorder is freed and the empty file removed. isRecording stays
            // false, so the coming UP does nothing.
            mRecorder.release();
            mRecorder = null;
            deleteFile();
            return;
        }
        // elapsedRealtime keeps counting steadily even when the wall clock is changed, so the
        // measured length stays right.
        mStartTime = SystemClock.elapsedRealtime();
        isRecording = true;
        setText(TEXT_RECORDING);
    }

    /**
     * Stops the recorder; false when it held no audio (stopped right after starting).
     */
    private boolean stopRecorder() {
        // The state and text are reset before stop(), so the button is ready again even if stop()
        // throws.
        isRecording = false;
        setText(TEXT_NORMAL);
        boolean ok = true;
        try {
            // MediaRecorder.stop() throws a RuntimeException when no valid audio was captured,
            // e.g. when it is called right after start().
            mRecorder.stop();
        } catch (RuntimeException e) {
            ok = false;
        }
        mRecorder.release();
        mRecorder = null;
        return ok;
    }

    private void finishRecording() {
        if (!isRecording) {
            return;
        }
        long millis = SystemClock.elapsedRealtime() - mStartTime;
        if (!stopRecorder()) {
            deleteFile();
            return;
        }
        // Rounds to tenths of a second: 2345 ms gives 23.45, rounded to 23, so 2.3 s; 2350 ms
        // gives 23.5, rounded to 24, so 2.4 s.
        float seconds = Math.round(millis / 100f) / 10f;
        if (mListener != null) {
            mListener.onFinished(seconds, mFilePath);
        }
    }

    private void cancelRecording() {
        if (!isRecording) {
            return;
        }
        // The result is ignored because the file is deleted either way.
        stopRecorder();
        deleteFile();
    }

    private void deleteFile() {
        if (mFilePath != null) {
            new File(mFilePath).delete();
            mFilePath = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Does nothing when idle, because cancelRecording checks isRecording first.
        super.onDetachedFromWindow();
        // 界面关闭时仍在录音：停止并丢弃
        cancelRecording();
    }
}
