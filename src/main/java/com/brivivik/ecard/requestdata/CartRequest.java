package com.brivivik.ecard.requestdata;

import java.util.ArrayList;

/**
 * 加入购物车请求，oilInfo 中为 OilItem。
 */
public class CartRequest
{
	public String accountId;                   // 账户ID
	public ArrayList oilInfo = new ArrayList(); // 油品列表
}
