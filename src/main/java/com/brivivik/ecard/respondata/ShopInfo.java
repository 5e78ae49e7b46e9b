/*
 * Plain holder for a shop's name, code, weight and remark.
 */
package com.brivivik.ecard.respondata;

/**
 * 商家包。
 */
public class ShopInfo
{
	public String name;
	public String code;
	public float  weight = 0;
	public String remark;
}
