package com.brivivik.ecard.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivik.ecard.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The start command (README): the backend stand-in, then the launcher SplashActivity through to
 * NewMainActivity, printing the texts that the main screen shows. Not a test; surefire runs it
 * only when named.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		System.out.println("backend stand-in at " + Backend.start().baseUrl());
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		System.out.println("started " + splash.getClass().getSimpleName());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
		Intent next = shadowOf(splash).getNextStartedActivity();
		System.out.println("then " + next.getComponent().getShortClassName());
		final NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class, next).setup().get();
		Backend.waitFor(() -> main.allInfos.size() > 0);
		System.out.println("The main screen shows:");
		print(main.getWindow().getDecorView());
	}

	private static void print(View view) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i));
			}
		}
	}
}
