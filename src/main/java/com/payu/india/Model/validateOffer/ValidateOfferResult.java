/*
 * A plain holder that ValidateResponse carries after an offer check; the example reads its first
 * offer, its valid flag, the total instant discount and the total to pay. Every field is set
 * through a setter, with no checks or derived values, so unset totals read 0.0, flags false and
 * lists null.
 */
package com.payu.india.Model.validateOffer;

import com.payu.india.Model.Offer;

import java.util.List;

/** The server's verdict on an offer for an amount, whole and per SKU. */
public class ValidateOfferResult {

    private double amount;
    private boolean valid;
    /**
     * The three totals are stored independently; nothing here makes totalDiscountedAmount equal
     * the amount less the discounts.
     */
    private double totalCashbackDiscount;
    private double totalInstantDiscount;
    private double totalDiscountedAmount;
    private List<Offer> offers;
    /**
     * Null unless set, whatever valid holds.
     */
    private String failureReason;
    private List<SkuOffer> skuOffers;
    /**
     * Stored only; nothing here acts on it.
     */
    private boolean autoApply;

    public double getAmount() { return amount; }

    public void setAmount(double amount) { this.amount = amount; }

    public boolean isValid() { return valid; }

    public void setValid(boolean valid) { this.valid = valid; }

    public double getTotalCashbackDiscount() { return totalCashbackDiscount; }

    public void setTotalCashbackDiscount(double totalCashbackDiscount) { this.totalCashbackDiscount = totalCashbackDiscount; }

    public double getTotalInstantDiscount() { return totalInstantDiscount; }

    public void setTotalInstantDiscount(double totalInstantDiscount) { this.totalInstantDiscount = totalInstantDiscount; }

    public double getTotalDiscountedAmount() { return totalDiscountedAmount; }

    public void setTotalDiscountedAmount(double totalDiscountedAmount) { this.totalDiscountedAmount = totalDiscountedAmount; }

    public List<Offer> getOffers() { return offers; }

    public void setOffers(List<Offer> offers) { this.offers = offers; }

    public String getFailureReason() { return failureReason; }

    public void setFailureReason(String failureReason) { this.failureReason = failureReason; }

    public List<SkuOffer> getSkuOffers() { return skuOffers; }

    public void setSkuOffers(List<SkuOffer> skuOffers) { this.skuOffers = skuOffers; }

    public boolean isAutoApply() { return autoApply; }

    public void setAutoApply(boolean autoApply) { this.autoApply = autoApply; }
}
