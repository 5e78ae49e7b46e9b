package com.brivivik.ecard;

import org.junit.After;
import org.junit.BeforeClass;

import backend.BackendServer;

/**
 * Base of the job tests: the backend stand-in runs, and the requests of each test answer before
 * the next test starts.
 */
public abstract class BackendTest {

	protected static BackendServer server;

	@BeforeClass
	public static void startBackend() throws Exception {
		server = Backend.start();
	}

	@After
	public void drain() throws Exception {
		Backend.drain();
	}
}
