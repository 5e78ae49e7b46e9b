/*
 * Renders text as a square QR code bitmap with ZXing, drawing black modules on a transparent
 * background.
 */
package com.brivivik.ecard.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public class QrCodeEncoder {

	/**
	 * width sets both sides of the requested matrix, but ZXing may return a larger matrix when the
	 * code needs more modules, so the bitmap takes its size from the result.
	 */
	public static Bitmap encodeQrBitmap(String text, int width, Bitmap resizeBitmap) throws WriterException {
		Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
		hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
		// Level L uses the least error correction and so leaves the most room for data at a given
		// size.
		hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);

		MultiFormatWriter writer = new MultiFormatWriter();
		BitMatrix result = writer.encode(text, BarcodeFormat.QR_CODE, width, width, hints);

		int w = result.getWidth();
		int h = result.getHeight();
		int[] pixels = new int[w * h];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
                if (result.get(x, y)) {
                    // Unset modules stay 0, which in ARGB_8888 is fully transparent rather than
                    // white.
                    pixels[y * w + x] = 0xff000000;
                }
            }
		}

		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
		return bitmap;
	}

}
