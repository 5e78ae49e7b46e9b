package com.brivivik.ecard.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivivik.ecard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewCustomServiceCenterActivityTest {

	@Test
	public void aServiceRowOpensItsPage() {
		htmlActivity page = open(3);
		WebView web = (WebView) page.findViewById(R.id.htmlwebview);
		assertEquals("http://www.fuelportal.example/reg/serviceconstitution.html", shadowOf(web).getLastLoadedUrl());

		shadowOf(web).getWebViewClient().onPageStarted(web, shadowOf(web).getLastLoadedUrl(), null);
		assertEquals(true, page.loadingDialog.isLoading());
		shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
		assertEquals(false, page.loadingDialog.isLoading());
	}

	@Test
	public void thePaymentRowShowsTheServiceNumberAndNoPage() {
		htmlActivity page = open(6);
		assertEquals(View.GONE, page.findViewById(R.id.htmlwebview).getVisibility());
		assertEquals(page.getString(R.string.allpay_phone),
				((TextView) page.findViewById(R.id.getMobileTitle)).getText().toString());
	}

	/** Taps the service row and opens the page it starts, with the extras it sends. */
	private static htmlActivity open(int row) {
		NewCustomServiceCenterActivity service = Robolectric.buildActivity(NewCustomServiceCenterActivity.class)
				.setup().get();
		ListView list = (ListView) service.findViewById(R.id.customer_service_list);
		list.setSelection(row);
		shadowOf(Looper.getMainLooper()).idle();
		list.getChildAt(row - list.getFirstVisiblePosition()).performClick();
		Intent next = shadowOf(service).getNextStartedActivity();
		assertEquals(row, next.getIntExtra("htmltype", -1));
		return Robolectric.buildActivity(htmlActivity.class, next).setup().get();
	}
}
