package com.brivivik.ecard.activities;

import android.webkit.WebViewClient;

/**
 * Keeps the price chart page and the links followed from it inside the storage screen's WebView.
 */
class ChartWebViewClient extends WebViewClient {
	final NewStorageAndSellOilManagerActivity activity;

	ChartWebViewClient(NewStorageAndSellOilManagerActivity activity) {
		this.activity = activity;
	}
}
