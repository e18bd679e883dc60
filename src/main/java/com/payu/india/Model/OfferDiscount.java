/*
 * Three plain fields with getters and setters for a discount, an offer type and a discounted
 * amount; Offer holds one in offerDiscount, and unset numbers read 0.0.
 */
package com.payu.india.Model;

public class OfferDiscount {

    private double discount;
    private String offerType;
    private double discountedAmount;

    public double getDiscount() { return discount; }

    public void setDiscount(double discount) { this.discount = discount; }

    public String getOfferType() { return offerType; }

    public void setOfferType(String offerType) { this.offerType = offerType; }

    public double getDiscountedAmount() { return discountedAmount; }

    public void setDiscountedAmount(double discountedAmount) { this.discountedAmount = discountedAmount; }
}
