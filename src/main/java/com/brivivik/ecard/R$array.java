/*
 * Holds the single array resource ID, 0x7f0d0000, which is entry 0 under type byte 0x0d.
 */
package com.brivivik.ecard;

public final class R$array {
        public static final int account_type=0x7f0d0000;
    }
