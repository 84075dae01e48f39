/*
 * Runs a daemon thread that sleeps intervalMs and then calls onTick while running is set. Ticks
 * are therefore spaced by the interval plus the time onTick takes, and they arrive on that thread,
 * not the caller's. The listener receives the timer, so it can stop it from inside onTick.
 */
package cn.lanlarex.opendoor.util;

/**
 * Calls its listener every interval on a background thread until setRunning(false).
 */
public class PollTimer {

    public interface TickListener {
        void onTick(PollTimer timer);
    }

    private final long intervalMs;
    private final TickListener listener;
    /**
     * volatile so the polling thread sees setRunning(false) made from another thread.
     */
    private volatile boolean running;

    public PollTimer(long intervalMs, TickListener listener) {
        this.intervalMs = intervalMs;
        this.listener = listener;
    }

    public void start() {
        running = true;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (running) {
                    try {
                        Thread.sleep(intervalMs);
                    } catch (InterruptedException e) {
                        // Interrupting the thread ends it at once, without a further tick.
                        return;
                    }
                    // Checked again after the sleep, so a stop during the sleep ends the loop
                    // without one more tick.
                    if (running) {
                        listener.onTick(PollTimer.this);
                    }
                }
            }
        }, "PollTimer");
        // Daemon, so a timer left running doesn't keep the JVM from exiting.
        thread.setDaemon(true);
        thread.start();
    }

    public void setRunning(boolean running) {
        this.running = running;
    }
}
