package com.brivivik.ecard.data;

/**
 * 选择对话框中的一项：名称、图标和编码。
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
