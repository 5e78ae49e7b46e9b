package com.brivivik.ecard.content;

/**
 * An oil company: one item of the drop-down list when selling oil, its code and name.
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
	 * The text that the drop-down list shows.
	 */
	@Override
	public String toString() {
		return name;
	}
}
