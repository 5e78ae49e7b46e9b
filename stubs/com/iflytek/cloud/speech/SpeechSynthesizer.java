// Stand-in for the iFlytek speech synthesizer (com.iflytek.cloud.speech.SpeechSynthesizer): there is
// no speech engine (a device) here. A text handed to startSpeaking is kept as the text being spoken,
// and the listener hears the end of the work on the main thread, unless it was stopped first.
package com.iflytek.cloud.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechSynthesizer {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private String speakingText;
	private boolean destroyed;

	private SpeechSynthesizer() {
	}

	public static SpeechSynthesizer createSynthesizer(Context context) {
		return new SpeechSynthesizer();
	}

	public void startSpeaking(final String text, final SpeechListener listener) {
		if (destroyed || text == null) {
			return;
		}
		speakingText = text;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (text.equals(speakingText)) {
					speakingText = null;
					if (listener != null) {
						listener.onCompleted(null);
					}
				}
			}
		});
	}

	public void stopSpeaking() {
		speakingText = null;
	}

	public void destroy() {
		destroyed = true;
		speakingText = null;
	}
}
