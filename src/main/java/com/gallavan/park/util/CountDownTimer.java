/*
 * Keeps the remaining seconds and a running flag, which are changed by start(), stop() and the
 * tick runnable, all on the main looper. start() resets both fields and posts the first tick a
 * second later. Each tick then reposts itself until the count reaches 0.
 */
package com.gallavan.park.util;

import android.os.Handler;
import android.os.Looper;

/**
 * 秒级倒计时，在主线程回调。
 * <p>
 * start() 之后：先 onStart()，再 onTick(总秒数)；之后每秒 onTick(剩余秒数)，直到剩余 1 秒；
 * 倒数到 0 时计时结束，依次回调一次 onTick()（本周期到点）和 onFinish()。
 * 所以 onTick() 与 onFinish() 每个周期各只来一次，周期性任务可在其中再次 start()。
 * stop() 停止计时，不再有任何回调。
 */
public class CountDownTimer {

    /** 回调都有空实现，只重写需要的。 */
    public static abstract class CountDownListener {
        /** start() 时回调。 */
        public void onStart() {
        }

        /** 每秒回调，参数为剩余秒数（总秒数 .. 1）。 */
        public void onTick(int secondsLeft) {
        }

        /** 一个周期走完（剩余 0 秒）时回调一次，紧接着是 onFinish()。 */
        public void onTick() {
        }

        /** 倒计时结束时回调一次。 */
        public void onFinish() {
        }
    }

    private final int totalSeconds;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CountDownListener listener;
    private int secondsLeft;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Guards against a tick that runs after the timer was stopped. In that case the tick
            // ends without any callback.
            if (!running) {
                return;
            }
            // With 3 seconds, start() reports 3, the next ticks report 2 and 1, and the third tick
            // reaches 0 and finishes. A total of 0 or less finishes on the first tick.
            secondsLeft--;
            if (secondsLeft > 0) {
                if (listener != null) {
                    listener.onTick(secondsLeft);
                }
                handler.postDelayed(this, 1000);
            } else {
                // 先结束本次计时，回调里再 start() 就是新的一轮
                running = false;
                if (listener != null) {
                    listener.onTick();
                    listener.onFinish();
                }
            }
        }
    };

    public CountDownTimer(int seconds) {
        this.totalSeconds = seconds;
    }

    public void setListener(CountDownListener listener) {
        this.listener = listener;
    }

    /** 从总秒数重新开始（正在计时则重来）。 */
    public void start() {
        // Removing the pending tick first keeps a restart from running two tick chains at the same
        // time.
        handler.removeCallbacks(tick);
        secondsLeft = totalSeconds;
        running = true;
        if (listener != null) {
            listener.onStart();
            listener.onTick(secondsLeft);
        }
        handler.postDelayed(tick, 1000);
    }

    /** 停止计时，不回调 onFinish()。 */
    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }
}
