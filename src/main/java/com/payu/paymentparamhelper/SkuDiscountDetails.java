/*
 * Holds the instant-discount, cashback and discounted-amount totals for one SKU as doubles that
 * read 0.0 until set; in the test, each SKU of 1500 under TENOFF reports an instant discount of
 * 150.
 */
package com.payu.paymentparamhelper;

public class SkuDiscountDetails {

    private double totalInstantDiscount;
    private double totalCashbackDiscount;
    private double totalDiscountedAmount;

    public double getTotalInstantDiscount() { return totalInstantDiscount; }

    public void setTotalInstantDiscount(double totalInstantDiscount) { this.totalInstantDiscount = totalInstantDiscount; }

    public double getTotalCashbackDiscount() { return totalCashbackDiscount; }

    public void setTotalCashbackDiscount(double totalCashbackDiscount) { this.totalCashbackDiscount = totalCashbackDiscount; }

    public double getTotalDiscountedAmount() { return totalDiscountedAmount; }

    public void setTotalDiscountedAmount(double totalDiscountedAmount) { this.totalDiscountedAmount = totalDiscountedAmount; }
}
