package com.brivivik.ecard.utils;

import java.io.ByteArrayOutputStream;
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

	/** 上一次点击的时间，isFastDoubleClick 用 */
	private static long lastClickTime = 0;

	/**
	 * 清除点击记录，登录页打开时调用。
	 */
	public static void init() {
		lastClickTime = 0;
	}

	/**
	 * 距上一次点击不到 800 毫秒时返回 true，用来挡住连点。
	 */
	public static boolean isFastDoubleClick() {
		long now = System.currentTimeMillis();
		boolean fast = now - lastClickTime < 800;
		lastClickTime = now;
		return fast;
	}

	/**
	 * 手机号码：1 开头的 11 位数字。
	 */
	public static boolean isPhoneNumber(String phone) {
		return phone != null && phone.matches("1\\d{10}");
	}

	/**
	 * 上传前压缩图片：长边缩到 1024 像素以内，另存为临时文件并返回其路径；图片读不出或存不下时返回原路径。
	 */
	public static String encodeFile(String filePath) {
		android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		android.graphics.BitmapFactory.decodeFile(filePath, options);
		int sample = 1;
		while (options.outWidth / sample > 1024 || options.outHeight / sample > 1024) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		android.graphics.Bitmap bitmap = android.graphics.BitmapFactory.decodeFile(filePath, options);
		if (bitmap == null) {
			return filePath;
		}
		boolean png = filePath.endsWith("png");
		try {
			java.io.File file = java.io.File.createTempFile("upload_", png ? ".png" : ".jpg");
			java.io.FileOutputStream out = new java.io.FileOutputStream(file);
			bitmap.compress(png ? android.graphics.Bitmap.CompressFormat.PNG
					: android.graphics.Bitmap.CompressFormat.JPEG, 80, out);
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
	 * 服务器时间转成 yyyy-MM-dd HH:mm:ss：yyyyMMddHHmmss 补上分隔符，yyyy/MM/dd 的斜杠换成横杠；null 返回空串。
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
	 * 显示用的文字：null 显示为空串，其他原样。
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
