/*
 * Plain holder for a category's title, code, score and untyped item list.
 */
package com.brivivik.ecard.respondata;

import java.util.ArrayList;

/**
 * 分类包。
 */
public class CategoryInfo
{
	public String title;
	public String code;
	public float  score = 0;
	public ArrayList items = new ArrayList();
}
