package com.brivivik.ecard;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Test helper: one backend stand-in for the whole run, and the setting that points ApiClient at it
 * (set before ApiClient loads).
 */
public final class Backend {

	private static BackendServer server;

	private Backend() {
	}

	public static synchronized BackendServer start() throws Exception {
		if (server == null) {
			server = BackendServer.start(0);
			System.setProperty("ecard.server", server.baseUrl());
		}
		return server;
	}

	/** Runs the main looper until the condition holds: requests answer on background threads. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
