/*
 * Plain holder for a station's city, address, title, distance and score.
 */
package com.brivivik.ecard.respondata;

/**
 * 站点信息包。
 */
public class StationInfo
{
	public String cityCode;
	public String cityName;
	public String address;  
	public String title;
	public float  distance;
	public float  score = 0;
}
