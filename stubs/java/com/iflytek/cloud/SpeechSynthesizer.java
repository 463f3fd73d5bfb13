// Stand-in for the iFlytek speech service, written for this project: no speech engine can be had,
// so nothing is ever spoken. createSynthesizer makes the one synthesizer and reports onInit(0),
// since the synthesizer itself is ready; it keeps the parameters it is given. startSpeaking
// records the text, returns 0 (request taken) and then, on the main thread, reports
// onCompleted with a SpeechError saying that no speech engine is available: no begin or progress
// event, as no sound is made. getSynthesizer, getParameter and getLastSpokenText let a test read
// back what the app asked for.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {

    /** The code of the error every synthesis ends with: no speech engine. */
    public static final int ERROR_NO_ENGINE = 20999;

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
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onCompleted(new SpeechError(ERROR_NO_ENGINE, "语音引擎不可用"));
                }
            });
        }
        return 0;
    }

    /** The text of the last startSpeaking call, or null before one. */
    public synchronized String getLastSpokenText() {
        return lastSpokenText;
    }
}
