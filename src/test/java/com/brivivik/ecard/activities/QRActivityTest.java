package com.brivivik.ecard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.brivivik.ecard.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QRActivityTest {

	@Test
	public void showsTheRefuelRecordAsACodeStampedWithTheTime() throws Exception {
		// The extras the slave's refuel record list sends for a record.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), QRActivity.class);
		intent.putExtra("qrtype", 1);
		intent.putExtra("jsoninfo", "{\"orderid\":\"P20150301000001\",\"oilcode\":\"93\",\"oilamount\":\"20.00\","
				+ "\"account\":\"9001201501000101\",\"qrflag\":\"flushesqr\"}");
		QRActivity qr = Robolectric.buildActivity(QRActivity.class, intent).setup().get();

		Bitmap first = shown(qr);
		JSONObject read = new JSONObject(decode(first));
		assertEquals("P20150301000001", read.getString("orderid"));
		assertEquals("9001201501000101", read.getString("account"));
		assertTrue(read.getLong("currenttime") <= System.currentTimeMillis());

		qr.findViewById(R.id.refresh_button).performClick();
		assertNotSame(first, shown(qr));
		assertEquals("P20150301000001", new JSONObject(decode(shown(qr))).getString("orderid"));
	}

	private static Bitmap shown(QRActivity qr) {
		return ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.qr_imageview)).getDrawable()).getBitmap();
	}

	private static String decode(Bitmap bitmap) throws Exception {
		int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		// Transparent pixels are the light modules.
		for (int i = 0; i < pixels.length; i++) {
			if (pixels[i] >>> 24 == 0) {
				pixels[i] = 0xffffffff;
			}
		}
		RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
		return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
	}
}
