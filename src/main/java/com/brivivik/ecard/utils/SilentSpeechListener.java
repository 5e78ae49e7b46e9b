/*
 * Implements SpeechListener with empty callbacks, so speech events, audio data and completion
 * results are all discarded.
 */
package com.brivivik.ecard.utils;

import android.os.Bundle;

import com.iflytek.cloud.speech.SpeechError;
import com.iflytek.cloud.speech.SpeechListener;

class SilentSpeechListener implements SpeechListener {

	final NaviManager manager;

	SilentSpeechListener(NaviManager manager) {
		this.manager = manager;
	}

	@Override
	public void onEvent(int eventType, Bundle params) {

	}

	@Override
	public void onData(byte[] data) {

	}

	/**
	 * An error passed here, including a failure, is dropped without logging.
	 */
	@Override
	public void onCompleted(SpeechError error) {

	}

}
