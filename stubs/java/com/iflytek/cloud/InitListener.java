// Stand-in for the iFlytek speech service, written for this project: told the synthesizer's
// init result, 0 for success (see SpeechSynthesizer).
package com.iflytek.cloud;

public interface InitListener {

    void onInit(int code);
}
