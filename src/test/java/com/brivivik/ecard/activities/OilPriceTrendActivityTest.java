package com.brivivik.ecard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivik.ecard.Backend;
import com.brivivik.ecard.BackendTest;
import com.brivivik.ecard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;

@RunWith(RobolectricTestRunner.class)
public class OilPriceTrendActivityTest extends BackendTest {

	/** What the chart of the shown tab draws, as text. */
	private static String drawnChart(OilPriceTrendActivity trend) {
		View chart = ((ViewGroup) trend.findViewById(R.id.chart_container)).getChildAt(0);
		Canvas canvas = new Canvas(Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888));
		chart.layout(0, 0, 480, 320);
		chart.draw(canvas);
		ShadowCanvas drawn = Shadow.extract(canvas);
		StringBuilder texts = new StringBuilder();
		for (int i = 0; i < drawn.getTextHistoryCount(); i++) {
			texts.append(drawn.getDrawnTextEvent(i).text).append(' ');
		}
		return texts.toString();
	}

	@Test
	public void trendOfTheRegionIsDrawnForEachFuel() throws Exception {
		OilPricesQueryActivity query = OilPricesQueryActivityTest.openFromHome();
		query.findViewById(R.id.dataTrend).performClick();
		assertTrue(query.isFinishing());
		Intent sent = shadowOf(query).getNextStartedActivity();
		final OilPriceTrendActivity trend = Robolectric.buildActivity(OilPriceTrendActivity.class, sent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("0#柴油近期价格走势", tip(trend));
		Backend.waitFor(() -> drawnChart(trend).contains("2015/01/13"));
		// The past prices of 重庆 and today's.
		assertTrue(drawnChart(trend).contains("6.41 6.13 5.99 5.9"));

		trend.findViewById(R.id.oil_price_tab_two).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("93#汽油近期价格走势", tip(trend));
		Backend.waitFor(() -> drawnChart(trend).contains("6.79 6.49 6.33 6.21"));
	}

	private static String tip(OilPriceTrendActivity trend) {
		return ((TextView) trend.findViewById(R.id.tipCategory)).getText().toString();
	}
}
