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
