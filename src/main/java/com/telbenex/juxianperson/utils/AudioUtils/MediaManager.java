/*
 * Plays recordings through a single static MediaPlayer. playSound creates it on first use, or
 * resets it to idle on later calls, before setting the source and preparing. pause and release act
 * only while it exists. After release, the next playSound builds a new player.
 */
package com.telbenex.juxianperson.utils.AudioUtils;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.telbenex.juxianperson.utils.LogUtil;

import java.io.IOException;

/**
 * 录音播放: one MediaPlayer shared by the app, reused from one sound to the next until release().
 */
public class MediaManager {

    private static MediaPlayer mMediaPlayer;

    private MediaManager() {
    }

    /**
     * Plays the file at filePath from its start; onCompletionListener hears the end.
     */
    public static void playSound(String filePath, MediaPlayer.OnCompletionListener onCompletionListener) {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Resetting on error lets the next playSound reuse the player. Returning false
                    // makes MediaPlayer also call the completion listener.
                    mp.reset();
                    return false;
                }
            });
        } else {
            mMediaPlayer.reset();
        }
        try {
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setOnCompletionListener(onCompletionListener);
            mMediaPlayer.setDataSource(filePath);
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (IOException | IllegalStateException e) {
            LogUtil.d(e.toString());
            // A failed setDataSource or prepare leaves the player reset and idle for the next
            // call.
            mMediaPlayer.reset();
        }
    }

    /**
     * 暂停播放
     */
    public static void pause() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    /**
     * 释放播放器
     */
    public static void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
