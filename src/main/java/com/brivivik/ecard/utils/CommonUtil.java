package com.brivivik.ecard.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.zip.GZIPInputStream;

/**
 * Request stamps, stream reading and the text helpers that the screens share.
 */
public class CommonUtil {

	private static final Random random = new Random();

	/**
	 * The request time, yyyyMMddHHmmss.
	 */
	public static String getTimestamp() {
		return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
	}

	/**
	 * A request id: the request time followed by six random digits.
	 */
	public static String getRequestId(String timestamp) {
		return timestamp + String.format(Locale.CHINA, "%06d", random.nextInt(1000000));
	}

	/** The time of the last click, for isFastDoubleClick */
	private static long lastClickTime = 0;

	/**
	 * Forgets the last click; called when the login screen opens.
	 */
	public static void init() {
		lastClickTime = 0;
	}

	/**
	 * True when less than 800 ms have passed since the last click: keeps a double click from acting
	 * twice.
	 */
	public static boolean isFastDoubleClick() {
		long now = System.currentTimeMillis();
		boolean fast = now - lastClickTime < 800;
		lastClickTime = now;
		return fast;
	}

	/**
	 * A mobile number: 11 digits starting with 1.
	 */
	public static boolean isPhoneNumber(String phone) {
		return phone != null && phone.matches("1\\d{10}");
	}

	/**
	 * Shrinks a picture before upload: its longer side to 1024 pixels at most, saved as a temporary
	 * file whose path is returned; the given path when the picture can't be read or saved.
	 */
	public static String encodeFile(String filePath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		int sample = 1;
		while (options.outWidth / sample > 1024 || options.outHeight / sample > 1024) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
		if (bitmap == null) {
			return filePath;
		}
		boolean png = filePath.endsWith("png");
		try {
			File file = File.createTempFile("upload_", png ? ".png" : ".jpg");
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(png ? Bitmap.CompressFormat.PNG
					: Bitmap.CompressFormat.JPEG, 80, out);
			out.flush();
			out.close();
			return file.getAbsolutePath();
		} catch (IOException e) {
			e.printStackTrace();
			return filePath;
		}
	}

	/**
	 * The oil name for an oil code: 101 93#汽油, 102 97#汽油, 103 0#柴油; any other code is returned
	 * as it is.
	 */
	public static String getOilCategoryName(String oilCode) {
		if ("101".equals(oilCode)) {
			return "93#汽油";
		} else if ("102".equals(oilCode)) {
			return "97#汽油";
		} else if ("103".equals(oilCode)) {
			return "0#柴油";
		}
		return oilCode;
	}

	/**
	 * A server time as yyyy-MM-dd HH:mm:ss: yyyyMMddHHmmss gets its separators, the slashes of
	 * yyyy/MM/dd become dashes; null gives an empty string.
	 */
	public static String toDateTimeString(String time) {
		if (time == null) {
			return "";
		}
		if (time.matches("\\d{14}")) {
			return time.substring(0, 4) + "-" + time.substring(4, 6) + "-" + time.substring(6, 8) + " "
					+ time.substring(8, 10) + ":" + time.substring(10, 12) + ":" + time.substring(12, 14);
		}
		return time.replace('/', '-');
	}

	/**
	 * A text to show: null shows as an empty string, anything else as it is.
	 */
	public static String formatText(String text) {
		return text == null ? "" : text;
	}

	public static String readGzipStream(InputStream in) throws IOException {
		GZIPInputStream gzip = new GZIPInputStream(in);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int count;
		while ((count = gzip.read(buffer)) != -1) {
			out.write(buffer, 0, count);
		}
		gzip.close();
		return out.toString("UTF-8");
	}
}
