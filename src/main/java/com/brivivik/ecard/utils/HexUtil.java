/*
 * Converts between byte arrays and uppercase hexadecimal strings, two characters per byte, high
 * nibble first.
 */
package com.brivivik.ecard.utils;

import java.util.Locale;

public class HexUtil {

	private static final char[] HEX_CHARS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
	
	/**
	 * Null or empty input gives an empty string. Masking with 0xF0 before the shift stops negative
	 * bytes from sign-extending, so 0xAB prints as AB.
	 */
	public static String toHexString(byte[] b) {
		if (b == null || b.length == 0) {
			return "";
		}
		
		StringBuilder sb = new StringBuilder(b.length * 2);
		for (int i = 0; i < b.length; i++) {
			sb.append(HEX_CHARS[(b[i] & 0xF0) >> 4]);
			sb.append(HEX_CHARS[b[i] & 0x0F]);
		}
		
		return sb.toString();
	}
	
	/**
	 * Null or empty input gives null rather than an empty array, and lowercase is accepted because
	 * the input is uppercased first. An odd length leaves the last low nibble 0, so "ABC" gives
	 * 0xAB, 0xC0.
	 */
	public static byte[] fromHexString(String s) {
		if (s == null || s.length() == 0) {
			return null;
		}

		byte[] ret = new byte[(s.length() + 1) / 2];
		char[] ch = s.toUpperCase(Locale.US).toCharArray();

		for (int i = 0; i < ch.length; i++) {
			if (ch[i] >= '0' && ch[i] <= '9') {
				if (i % 2 == 0) {
					ret [i / 2] = (byte)(((ch[i] - '0') << 4) & 0xF0);
				} else {
					ret [i / 2] |= (byte)((ch[i] - '0') & 0x0F);
				}
			} else if (ch[i] >= 'A' && ch[i] <= 'F') {
				if (i % 2 == 0) {
					ret [i / 2] = (byte)(((ch[i] - 'A' + 0x0A) << 4) & 0xF0);
				} else {
					ret [i / 2] |= (byte)((ch[i] - 'A' + 0x0A) & 0x0F);
				}
			} else {
				throw new IllegalArgumentException("错误字符\ufffd?" + ch[i]);
			}
		}

		return ret;
	}
}
