/*
 * Lists four sides, named left, right, top and bottom.
 */
package com.brivivik.ecard.content;

public enum Edge {
	Left,
	Right,
	Top,
	Bottom
}
