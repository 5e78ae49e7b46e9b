package com.brivivik.ecard.activities;

import com.brivivik.ecard.Backend;
import com.brivivik.ecard.net.ApiRequests;
import com.brivivik.ecard.net.ResponseListener;

import org.robolectric.RuntimeEnvironment;

/**
 * Test helper: slave accounts. Activating a card (the app's own request) makes the card a slave
 * account of the stand-in, whose login gives userType "3". The stand-in keeps it for the whole run,
 * so a card already activated is taken as it is.
 */
final class SlaveCards {

	/** The password given at activation, for login and trade. */
	static final String PASSWORD = "112233";
	static final String OWNER = "李四";

	private SlaveCards() {
	}

	/** Activates the seeded card and logs in with it. */
	static void login(String cardNo) throws Exception {
		final int[] reply = { -1 };
		ApiRequests.getInstance().registerAccount(RuntimeEnvironment.getApplication(), cardNo, OWNER,
				"500101199001010022", "13900000001", "", PASSWORD, new ResponseListener() {
					@Override
					public void onStatusChanged(int requestCode) {
					}

					@Override
					public void onResponse(int requestCode, int errorCode, String response) {
						reply[0] = errorCode;
					}

					@Override
					public void onFailure(int requestCode) {
					}
				});
		Backend.waitFor(() -> reply[0] >= 0);
		Backend.login(cardNo, PASSWORD);
	}
}
