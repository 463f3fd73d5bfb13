// Stand-in for the iFlytek speech service, written for this project: no speech engine can be
// had; of these, a synthesis reports begin, buffer and speak progress and completion, without
// sound (see SpeechSynthesizer). Pause, resume and onEvent are never called.
package com.iflytek.cloud;

import android.os.Bundle;

public interface SynthesizerListener {

    void onSpeakBegin();

    void onBufferProgress(int percent, int beginPos, int endPos, String info);

    void onSpeakPaused();

    void onSpeakResumed();

    void onSpeakProgress(int percent, int beginPos, int endPos);

    void onCompleted(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
