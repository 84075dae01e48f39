/*
 * Plays an audio file through Android's MediaPlayer on the music stream and reports start, pause
 * and stop to a PlaybackListener. Each control method acts on the player and then hands a code to
 * the inner PlaybackDispatcher. The dispatcher posts the code as a Handler message, so the
 * listener runs later on the Handler's thread rather than inside the call. Natural end of playback
 * and any failure while loading a file are both reported as stop.
 */
package cn.lanlarex.map;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * 播放音乐类
 */
public class AudioPlayer implements MediaPlayer.OnCompletionListener {
    /**
     * Created once in the constructor and reused for every file; null after release(), and only
     * stop() and release() check for that.
     */
    private MediaPlayer player; // 媒体播放器
    private PlaybackDispatcher dispatcher;

    /**
     * 播放器构造方法
     */
    public AudioPlayer(PlaybackListener listener) {
        this.dispatcher = new PlaybackDispatcher();
        dispatcher.setListener(listener);

        try {
            player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnCompletionListener(this);
        } catch (Exception e) {
            Log.e("mediaPlayer", "error", e);
        }
    }

    public void start() {
        player.start();
        dispatcher.dispatch(PlaybackDispatcher.START);
    }

    public void playFile(String file) {
        try {
            // reset puts the player back in its idle state, which setDataSource requires when a
            // file was already loaded or playing.
            player.reset();
            FileInputStream fis = new FileInputStream(file);
            try {
                player.setDataSource(fis.getFD());
            } finally {
                // Runs even when setDataSource throws; the caller may close the descriptor once
                // setDataSource has returned.
                fis.close();
            }
            // prepare blocks until the file can play, and START is dispatched only after start
            // returns.
            player.prepare();
            player.start();
            dispatcher.dispatch(PlaybackDispatcher.START);

        } catch (IllegalArgumentException e) {
            // Each load failure is logged and reported to the listener as STOP, the same code
            // completion uses.
            e.printStackTrace();
            dispatcher.dispatch(PlaybackDispatcher.STOP);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            dispatcher.dispatch(PlaybackDispatcher.STOP);
        } catch (IOException e) {
            e.printStackTrace();
            dispatcher.dispatch(PlaybackDispatcher.STOP);
        }
    }

    public void pause() {
        player.pause();
        dispatcher.dispatch(PlaybackDispatcher.PAUSE);
    }

    public void stop() {
        if (player != null) {
            player.stop();
            dispatcher.dispatch(PlaybackDispatcher.STOP);
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.d("mediaPlayer", "onCompletion");
        dispatcher.dispatch(PlaybackDispatcher.STOP);
    }


    class PlaybackDispatcher {
        private PlaybackListener listener;
        /**
         * These are the message what values; any other value falls to the default branch and is
         * dropped.
         */
        private static final int START = 1;
        private static final int PAUSE = 3;
        private static final int STOP = 4;
        /**
         * A no-argument Handler binds to the Looper of the thread that constructs the AudioPlayer,
         * so the listener callbacks run on that thread.
         */
        private android.os.Handler handler = new android.os.Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case START:
                        listener.onStart();
                        break;
                    case PAUSE:
                        listener.onPause();
                        break;
                    case STOP:
                        listener.onStop();
                        break;
                    default:
                        break;
                }
            }
        };

        public void setListener(PlaybackListener listener) {
            this.listener = listener;
        }

        public void dispatch(int what) {
            // The message is queued, so the listener fires after the current call returns, not
            // during it.
            handler.sendMessage(handler.obtainMessage(what));
        }
    }

    public interface PlaybackListener {
        void onStart();

        void onPause();

        void onStop();
    }
}
