/*
 * Holds how much of one oil code the account has; QuantityConfirmListener uses it as the cap for
 * entered volumes.
 */
package com.brivivik.ecard.fragments;

class OilTotal {

    public String oilCode;
    public double amount;

    final OnlineStorageOilFragment owner;

    OilTotal(OnlineStorageOilFragment fragment) {
        owner = fragment;
    }
}
