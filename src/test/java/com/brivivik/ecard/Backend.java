package com.brivivik.ecard;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.widget.EditText;

import com.brivivik.ecard.activities.ECardApplication;
import com.brivivik.ecard.activities.LoginActivity;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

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

	/** The seeded demo account of the stand-in. */
	public static final String DEMO_MOBILE = "13800000000";
	public static final String DEMO_PASSWORD = "123456";

	/** Logs in through the login screen, as a user does, and waits for the session. */
	public static void login(String mobile, String password) throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.edittext_userName)).setText(mobile);
		((EditText) login.findViewById(R.id.edittext_password)).setText(password);
		login.findViewById(R.id.button_login).performClick();
		waitFor(() -> ECardApplication.getInstance().isLoggedIn());
		drain();
	}

	/**
	 * Waits until no request or picture load is left running or waiting to answer. Checked twice,
	 * 20 ms apart: a task handed from one pool to the next may be counted in neither for an instant.
	 */
	public static void drain() throws Exception {
		waitFor(Backend::quiet);
		Thread.sleep(20);
		waitFor(Backend::quiet);
	}

	/**
	 * No request task, no picture load (Universal Image Loader runs its own pools and posts its
	 * result to the main looper) and no main-looper task is left, the upstream pools checked first.
	 */
	private static boolean quiet() throws Exception {
		Object engine = field(ImageLoader.getInstance(), "engine");
		return idle(AsyncTask.THREAD_POOL_EXECUTOR)
				&& (engine == null || idle(field(engine, "taskDistributor"))
						&& idle(field(engine, "taskExecutor")) && idle(field(engine, "taskExecutorForCachedImages")))
				&& shadowOf(Looper.getMainLooper()).isIdle();
	}

	private static boolean idle(Object executor) {
		ThreadPoolExecutor pool = (ThreadPoolExecutor) executor;
		return pool == null || pool.getActiveCount() == 0 && pool.getQueue().isEmpty();
	}

	private static Object field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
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
