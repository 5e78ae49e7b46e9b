// Stand-in for the iFlytek speech service's error (com.iflytek.cloud.speech.SpeechError); no
// speech engine runs here, so none is ever made.
package com.iflytek.cloud.speech;

public class SpeechError extends Exception {
}
