package com.brivivik.ecard.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.Toast;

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

	private static final java.util.Random codeRandom = new java.util.Random();

	/**
	 * 短信、图形验证码：六位随机数字，100000~999999。
	 */
	public static int generateCode() {
		return 100000 + codeRandom.nextInt(900000);
	}

	/**
	 * 遮挡显示手机号、身份证号等：保留前3位和后4位，中间换成*；不超过7位的原样返回，null 返回空串。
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
	 * 把图片存为临时 PNG 文件（分享用），返回文件路径；失败返回 null。
	 */
	public static String saveBitmap(android.graphics.Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		try {
			java.io.File file = java.io.File.createTempFile("share_", ".png");
			java.io.FileOutputStream out = new java.io.FileOutputStream(file);
			bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
			out.flush();
			out.close();
			return file.getAbsolutePath();
		} catch (java.io.IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 解析服务器的交易时间 yyyyMMddHHmmss；格式不对时抛出 ParseException。
	 */
	public static java.util.Date parseDate(String time) throws java.text.ParseException {
		java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyyMMddHHmmss", java.util.Locale.CHINA);
		format.setLenient(false);
		return format.parse(time);
	}

	/**
	 * 交易时间的显示格式 yyyy/MM/dd HH:mm:ss。
	 */
	public static String formatDate(java.util.Date date) {
		return new java.text.SimpleDateFormat("yyyy/MM/dd HH:mm:ss", java.util.Locale.CHINA).format(date);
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
