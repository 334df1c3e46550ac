package com.telbenex.juxianperson.utils;

import android.os.CountDownTimer;

/**
 * 验证码倒计时。Subclasses update their button in onTick and restore it in onFinish; they call
 * super.onFinish(), which cancels the timer so that a pending tick cannot follow the finish.
 */
public abstract class MyCountDownTimer extends CountDownTimer {

    /**
     * @param millisInFuture    total time in milliseconds
     * @param countDownInterval time between ticks in milliseconds
     */
    public MyCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onFinish() {
        cancel();
    }
}
