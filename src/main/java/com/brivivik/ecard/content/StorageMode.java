/*
 * Lists the two oil storage modes as enum constants.
 */
package com.brivivik.ecard.content;

public enum StorageMode {
    LayDown, // 落地存油
    PullOut; // 拉回存油
}
