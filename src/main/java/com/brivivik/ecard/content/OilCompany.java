package com.brivivik.ecard.content;

/**
 * 油品公司：售油时下拉框里的一项，编码和名称。
 */
public class OilCompany {
	private String code;
	private String name;

	public OilCompany(String code, String name) {
		this.code = code;
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	/**
	 * 下拉框显示的文字。
	 */
	@Override
	public String toString() {
		return name;
	}
}
