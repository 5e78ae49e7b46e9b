package com.brivivik.ecard.data;

/**
 * One item of a picker dialog: name, icon and code.
 */
public class PickerItem {
	public String name;
	public int iconResId;
	public String code;

	public PickerItem(String name, int iconResId, String code) {
		this.name = name;
		this.iconResId = iconResId;
		this.code = code;
	}
}
