// Stand-in for the iFlytek speech service, written for this project: no speech engine can be had,
// so no sound is ever made: a synthesis is reported without audio. createSynthesizer makes the
// one synthesizer and reports onInit(0); it keeps the parameters it is given. startSpeaking
// records the text, returns 0 (request taken) and then, on the main thread, reports the events of
// a synthesis of the whole text in one piece: onSpeakBegin, onBufferProgress(100, 0, length),
// onSpeakProgress(100, 0, length) and onCompleted(null). getSynthesizer, getParameter and
// getLastSpokenText let a test read back what the app asked for. stopSpeaking has nothing playing
// to stop; destroy lets go of the synthesizer, so that the next createSynthesizer makes a new one.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {

    private static SpeechSynthesizer instance;

    private final Map<String, String> parameters = new HashMap<>();
    private String lastSpokenText;

    private SpeechSynthesizer() {
    }

    public static synchronized SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(0);
                }
            });
        }
        return instance;
    }

    /** The synthesizer createSynthesizer made, or null before that. */
    public static synchronized SpeechSynthesizer getSynthesizer() {
        return instance;
    }

    /** Sets one parameter; the key "params" with a null value clears them all. */
    public synchronized boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            parameters.clear();
        } else if (value == null) {
            parameters.remove(key);
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    public synchronized String getParameter(String key) {
        return parameters.get(key);
    }

    public int startSpeaking(String text, final SynthesizerListener listener) {
        synchronized (this) {
            lastSpokenText = text;
        }
        final int length = text == null ? 0 : text.length();
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onSpeakBegin();
                    listener.onBufferProgress(100, 0, length, null);
                    listener.onSpeakProgress(100, 0, length);
                    listener.onCompleted(null);
                }
            });
        }
        return 0;
    }

    public void stopSpeaking() {
    }

    public boolean destroy() {
        synchronized (SpeechSynthesizer.class) {
            if (instance == this) {
                instance = null;
            }
        }
        return true;
    }

    /** The text of the last startSpeaking call, or null before one. */
    public synchronized String getLastSpokenText() {
        return lastSpokenText;
    }
}
