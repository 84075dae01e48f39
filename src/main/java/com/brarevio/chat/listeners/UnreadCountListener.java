/*
 * Receives each new unread count from the IM kit and writes it into the given badge on the
 * activity's UI thread.
 */
package com.brarevio.chat.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import io.rong.imkit.RongIM;

/**
 * Shows the unread message count in a badge, hidden at 0.
 */
public class UnreadCountListener implements RongIM.OnReceiveUnreadCountChangedListener {
    private final Activity activity;
    private final TextView badge;

    public UnreadCountListener(Activity activity, TextView badge) {
        this.activity = activity;
        this.badge = badge;
    }

    @Override
    public void onMessageIncreased(final int count) {
        // Views may only be changed on the UI thread; runOnUiThread runs at once there and posts
        // otherwise.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                badge.setText(String.valueOf(count));
                badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }
}
