/*
 * Packs a string of decimal digits into bytes, two digits per byte, with the earlier digit in the
 * high nibble.
 */
package com.brivivik.ecard.utils;

public class BcdCodec {

	
	/**
	 * For "123" the output has two bytes: 0x12, then 0x30, whose low nibble the odd length turns
	 * into 0x3A.
	 */
	public static byte[] fromBcd(String s) {
		char[] ch = s.toCharArray();
		byte[] ret = new byte[(ch.length + 1) / 2];
		
		for (int i = 0; i < ch.length; i++) {
			if (ch[i] >= '0' && ch[i] <= '9') {
				if (i % 2 == 0) {
					ret [i / 2] = (byte)(((ch[i] - '0') << 4) & 0xF0);
				} else {
					ret [i / 2] |= (byte)((ch[i] - '0') & 0x0F);
				}
			} else if (i == ch.length -1 && i % 2 == 1) {
				ret[i / 2] |= 0x0A;
			} else {
				throw new IllegalArgumentException("错误字符：" + ch[i]);
			}
		}
		
		// odd-length input: fill the trailing low nibble with 0xA
		if (ch.length % 2 != 0) {
			ret [ch.length / 2] |= (byte)0x0A;
		} 
		
		return ret;
	}
	
}
