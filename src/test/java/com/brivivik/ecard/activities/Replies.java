package com.brivivik.ecard.activities;

import static org.junit.Assert.assertEquals;

import com.brivivik.ecard.Backend;
import com.brivivik.ecard.net.ResponseListener;

import java.util.function.Consumer;

import org.json.JSONObject;

/**
 * Test helper for what a test needs done before its screen opens: sends one request through the
 * app's ApiRequests, as another screen would send it, and gives the body of the reply.
 */
final class Replies {

	private Replies() {
	}

	static JSONObject of(Consumer<ResponseListener> send) throws Exception {
		final String[] body = new String[1];
		final int[] code = { -1 };
		send.accept(new ResponseListener() {
			public void onStatusChanged(int status) {
			}

			public void onResponse(int id, int errorCode, String reply) {
				body[0] = reply;
				code[0] = errorCode;
			}

			public void onFailure(int id) {
			}
		});
		Backend.waitFor(() -> code[0] >= 0);
		assertEquals(body[0], 0, code[0]);
		return new JSONObject(body[0]);
	}
}
