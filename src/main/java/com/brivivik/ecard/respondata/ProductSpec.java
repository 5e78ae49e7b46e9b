/*
 * Plain holder for one product specification: name, type, dimensions, weight and price.
 */
package com.brivivik.ecard.respondata;

/**
 * 产品规格包。
 */
public class ProductSpec
{
	public String name;   // 名称
	public String type;   // 规格
	public float  length; // 长
	public float  width;  // 宽
	public float  height; // 高
	public float  weight; // 重量
	public double price;  // 价格
}
