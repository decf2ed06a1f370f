/*
 * Drives one shared Android CountDownTimer through a lazily created singleton and forwards its
 * ticks and finish to the TimeCountDownAction registered last. startCountDown stores the action
 * and starts a timer only if none is active. finishCountDown cancels and clears the timer so that
 * the next start builds a fresh one.
 */
package com.huawei.hwmfoundation.utils;

import android.os.CountDownTimer;

/**
 * 时间倒计时
 */

public class TimeCountDownUtil {
    private CountDownTimer countDownTimer;

    private TimeCountDownAction timeCountDownAction;

    private static volatile TimeCountDownUtil instance;

    /**
     * 单例
     *
     * @return instance
     */
    public static synchronized TimeCountDownUtil getInstance() {
        if (null == instance) {
            instance = new TimeCountDownUtil();
        }
        return instance;
    }

    /**
     * startCountDown
     *
     * @param action   action
     * @param millSeconds time domain
     * @param interval time interval
     */
    public void startCountDown(TimeCountDownAction action, long millSeconds, long interval) {
        timeCountDownAction = action;
        // When a timer is already running, the new duration and interval are ignored and only the
        // callback target changes.
        if (countDownTimer == null) {
            countDownTimer = new CodeTimeCount(millSeconds, interval);
            countDownTimer.start();
        }
    }

    public void finishCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
    }

    /**
     * TimeCountDownAction interface
     */
    public interface TimeCountDownAction {
        void countDownTick(long millisUntilFinished);

        void countDownFinish();
    }

    /**
     * 内部类
     */
    class CodeTimeCount extends CountDownTimer {

        CodeTimeCount(long millisInFuture, long intervalTime) {
            super(millisInFuture, intervalTime);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (timeCountDownAction != null) {
                timeCountDownAction.countDownTick(millisUntilFinished);
            }
        }

        @Override
        public void onFinish() {
            // The shared reference is cleared only when it still holds this timer, so a later
            // start can create a new one without dropping a different active timer.
            if (countDownTimer == this) {
                countDownTimer = null;
            }
            if (timeCountDownAction != null) {
                timeCountDownAction.countDownFinish();
            }
        }
    }
}
