/*
 * Runs a 60-second resend countdown on a TextView. start() resets the count, disables the view and
 * schedules a CountdownTask every 1000 ms on this Timer's thread. Each tick posts text to the
 * Handler, which updates the view. stop() cancels the task, drops queued messages and restores the
 * button text.
 */
package com.brarevio.loginpersonal.ui.login.widget;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.brarevio.loginpersonal.R;

import java.util.Timer;
import java.util.TimerTask;

public class SmsCountdownTimer extends Timer {
    private TextView textView;
    private CountdownTask task;
    private int secondsLeft = 60;
    /**
     * Built without a Looper argument, so it binds to the thread that creates this object; create
     * it on the UI thread so the view updates run there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            textView.setText((String) msg.obj);
            // Stays disabled while counting; it is re-enabled once the count reaches 0.
            textView.setEnabled(secondsLeft <= 0 || secondsLeft >= 60);
            super.handleMessage(msg);
        }
    };

    public SmsCountdownTimer(TextView textView) {
        this.textView = textView;
    }

    public synchronized void start() {
        this.secondsLeft = 60;
        this.textView.setEnabled(false);
        if (this.task != null) {
            this.task.cancel();
        }
        // Clears ticks still queued from an earlier run so stale numbers do not overwrite the
        // restarted count.
        this.handler.removeCallbacksAndMessages(null);
        this.task = new CountdownTask();
        this.schedule(task, 0, 1000);
    }

    public synchronized void stop() {
        if (this.task == null) {
            return;
        }

        this.task.cancel();
        this.handler.removeCallbacksAndMessages(null);
        this.textView.setText(R.string.register_sms_verify_code_button);
        this.textView.setEnabled(true);
    }

    private class CountdownTask extends TimerTask {
        @Override
        public void run() {
            Message msg = handler.obtainMessage();

            if (secondsLeft <= 0) {
                msg.obj = textView.getContext().getString(R.string.register_sms_verify_code_button);
                handler.sendMessage(msg);
                this.cancel();
            } else {
                // Posts the value, then decrements: the first tick shows 60 and leaves 59. After
                // 60 ticks the count is 0, so the next tick restores the text and cancels.
                msg.obj = textView.getContext().getString(R.string.register_sms_verify_code_repeat, secondsLeft--);
                handler.sendMessage(msg);
            }
        }
    }
}
