/*
 * Plain holder for a titled numeric range with a rate and unit.
 */
package com.brivivik.ecard.respondata;

/**
 * 取值范围包。
 */
public class RangeInfo
{
	public double minValue; 
	public double maxValue;
	public String title;
	public float  rate;
	public String unit;
}
