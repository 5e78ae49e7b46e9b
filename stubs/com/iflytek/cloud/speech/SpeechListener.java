// Stand-in for the iFlytek speech service's listener (com.iflytek.cloud.speech.SpeechListener).
package com.iflytek.cloud.speech;

import android.os.Bundle;

public interface SpeechListener {
	void onEvent(int eventType, Bundle params);

	void onData(byte[] data);

	/** error is null when the work ended well. */
	void onCompleted(SpeechError error);
}
