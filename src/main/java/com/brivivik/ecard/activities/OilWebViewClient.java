package com.brivivik.ecard.activities;

import android.webkit.WebViewClient;

/**
 * Keeps the station page and the links followed from it inside the station screen's WebView.
 */
class OilWebViewClient extends WebViewClient {
	final NewOilStationInfoActivity activity;

	OilWebViewClient(NewOilStationInfoActivity activity) {
		this.activity = activity;
	}
}
