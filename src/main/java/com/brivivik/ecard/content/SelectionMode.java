/*
 * Two choice modes, single and multiple selection.
 */
package com.brivivik.ecard.content;

public enum SelectionMode{
	Single,
	Multiple
}
