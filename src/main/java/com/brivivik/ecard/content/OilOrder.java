/*
 * Holds one oil order as public mutable fields that can be serialized as a whole. Callers read and
 * write the fields directly, and nothing validates them.
 */
package com.brivivik.ecard.content;

import java.io.Serializable;

public class OilOrder implements Serializable {
    public int quantity;
    public int count;
    public String orderNo;
    public float weight;
    public double price;
    public double amount;
    public long createTime;
    public String oilType;
    public String station;
    public String remark;
    public String productName;
    public String oilCode;
    public String oilName;
    public long singleCardOilNumber;
    public float moneyDiscount;
    public String imageUrl;

    /**
     * Sets only quantity, count and amount. Every other field keeps its default of zero or null
     * until it is assigned.
     */
    public OilOrder(int quantity, int count, double amount) {
        this.quantity = quantity;
        this.count = count;
        this.amount = amount;
    }

    public OilOrder() {

    }
}
