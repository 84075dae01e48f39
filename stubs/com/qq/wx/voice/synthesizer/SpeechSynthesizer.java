// Stand-in for the Tencent voice SDK's SpeechSynthesizer (com.qq.wx.voice.synthesizer): the
// Tencent voice SDK can't be had here. There is no speech engine: init accepts any non-empty app
// id; start checks the text as the SDK does (-402 empty, -403 over 1024 characters, -401 before
// init) and then answers on the main looper with a result that holds no audio (empty speech).
// The texts it was given are kept (getSpokenTexts, for tests).
package com.qq.wx.voice.synthesizer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class SpeechSynthesizer {
    private static SpeechSynthesizer instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> spokenTexts = new ArrayList<>();
    private TextSenderListener listener;
    private int format;
    private float volume = 1f;
    private boolean initialized;

    private SpeechSynthesizer() {
    }

    public static synchronized SpeechSynthesizer shareInstance() {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        return instance;
    }

    public void setListener(TextSenderListener listener) {
        this.listener = listener;
    }

    /** 0 mp3, 1 wav, 2 amr. */
    public void setFormat(int format) {
        this.format = format;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    /** 0 when the app id is given, -1 otherwise. */
    public int init(Context context, String appId) {
        initialized = !TextUtils.isEmpty(appId);
        return initialized ? 0 : -1;
    }

    public int start(String text) {
        if (!initialized) {
            return -401;
        }
        if (TextUtils.isEmpty(text)) {
            return -402;
        }
        if (text.length() > 1024) {
            return -403;
        }
        spokenTexts.add(text);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetResult(new SpeechSynthesizerResult(new byte[0]));
                }
            }
        });
        return 0;
    }

    /** The texts accepted by start, oldest first. */
    public List<String> getSpokenTexts() {
        return new ArrayList<>(spokenTexts);
    }
}
