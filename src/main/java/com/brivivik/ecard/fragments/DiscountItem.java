package com.brivivik.ecard.fragments;

/**
 * Pairs a code with an amount and a rate.
 */
class DiscountItem {

    final OnlineStorageOilFragment owner; public String code;
    public double amount;
    public float rate;

    public DiscountItem(OnlineStorageOilFragment fragment, String itemCode, double itemAmount, float itemRate) {
        owner = fragment;
        code = itemCode;
        amount = itemAmount;
        rate = itemRate;
    }
}
