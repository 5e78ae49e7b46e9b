package com.brivivik.ecard.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * Toasts and the small checks that the screens share.
 */
public class ToastUtils {

	private static final Pattern ALIAS_PATTERN = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_!@#$&*+=.|]+$");

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void show(Context context, String text) {
		showToast(context, text);
	}

	private static final Random codeRandom = new Random();

	/**
	 * An SMS or picture code: six random digits, 100000 to 999999.
	 */
	public static int generateCode() {
		return 100000 + codeRandom.nextInt(900000);
	}

	/**
	 * Masks a phone number, ID number and the like: keeps the first 3 and the last 4 characters and
	 * puts * in between; 7 characters or fewer come back as they are, null as an empty string.
	 */
	public static String formatInfo(String info) {
		if (info == null) {
			return "";
		}
		if (info.length() <= 7) {
			return info;
		}
		StringBuilder sb = new StringBuilder(info.substring(0, 3));
		for (int i = 3; i < info.length() - 4; i++) {
			sb.append('*');
		}
		return sb.append(info.substring(info.length() - 4)).toString();
	}

	/**
	 * Saves a picture as a temporary PNG file (for sharing) and returns its path; null on failure.
	 */
	public static String saveBitmap(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		try {
			File file = File.createTempFile("share_", ".png");
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.flush();
			out.close();
			return file.getAbsolutePath();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Parses the server's trade time, yyyyMMddHHmmss; throws ParseException on any other format.
	 */
	public static Date parseDate(String time) throws ParseException {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
		format.setLenient(false);
		return format.parse(time);
	}

	/**
	 * A trade time as shown: yyyy/MM/dd HH:mm:ss.
	 */
	public static String formatDate(Date date) {
		return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA).format(date);
	}

	/**
	 * A push alias holds letters, digits, Chinese characters and _!@#$&*+=.| only.
	 */
	public static boolean isValidAlias(String alias) {
		return alias != null && ALIAS_PATTERN.matcher(alias).matches();
	}

	/**
	 * The push key from the manifest's meta-data JPUSH_APPKEY; null when it is missing.
	 */
	public static String getAppKey(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle metaData = info.metaData;
			return metaData == null ? null : metaData.getString("JPUSH_APPKEY");
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
