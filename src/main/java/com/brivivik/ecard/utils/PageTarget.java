/*
 * Names a fixed set of page targets. Default comes first, so its ordinal is 0, and name() and
 * valueOf use each constant's exact spelling.
 */
package com.brivivik.ecard.utils;

public enum PageTarget {
	Default, 
	NewMainActivity,
	DiscountActivity,
	NewOilStationInfoActivity,
	OnlineStorageOilActivity,
	OnlineSellOilActivity,
	OrderPaymentSuccessActivity,
	OrderPaySuccessActivity,
	MyBillSalesActivity,
	MyOrderActivity,
	OilMassQueryActivity,
	RefuelRecordActivity,
	NewMyInfoActivity,
	InviteFriendsActivity,
	NewLineOilActivity,
	NewWithDrawCashActivity,
	htmlactivityoilcardrecharge
	
}
