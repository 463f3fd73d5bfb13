// Stand-in for the iFlytek speech service, written for this project: the error a synthesis would
// end with; the stand-in's syntheses end without one (see SpeechSynthesizer).
package com.iflytek.cloud;

public class SpeechError extends Exception {

    private final int errorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    /** The description, followed by the code when asked for. */
    public String getPlainDescription(boolean withCode) {
        return withCode ? getMessage() + " (错误码:" + errorCode + ")" : getMessage();
    }
}
