/*
 * Holds one oil code with an amount and a discount rate, alongside a reference to the storage
 * fragment that created it.
 */
package com.brivivik.ecard.fragments;

class DiscountItem {

    final OnlineStorageOilFragment owner; public String oilCode;
    public double amount;
    public float discount;

    public DiscountItem(OnlineStorageOilFragment fragment, String itemCode, double itemAmount, float itemRate) {
        owner = fragment;
        oilCode = itemCode;
        amount = itemAmount;
        discount = itemRate;
    }
}
