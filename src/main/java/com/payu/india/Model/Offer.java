/*
 * A plain holder for one offer: its key, type and texts, its validity window and status,
 * transaction limits, flags, the figures for a given amount, and a nested OfferDiscount. Every
 * field has a getter and setter, and nothing here is computed or checked, so unset text reads
 * null, numbers 0.0 and flags false. ValidateOfferResult, SkuOffer and ValidateResponse each carry
 * lists of these.
 */
package com.payu.india.Model;

/** An offer as the server describes it, with what it takes off the amount. */
public class Offer {

    private String offerKey;
    private String offerType;
    private String title;
    private String description;
    /**
     * Dates are kept as the text received; nothing here parses or compares them.
     */
    private String validFrom;
    private String validTo;
    private String tnc;
    private String tncLink;
    private String discountType;
    /**
     * A percentage held as a String, unlike the double limits below, so code that computes with it
     * must parse it first.
     */
    private String offerPercentage;
    /**
     * Limits read 0.0 when never set, which cannot be told apart from a real zero limit.
     */
    private double maxDiscountPerTxn;
    private double maxTxnAmount;
    private double minTxnAmount;
    private String status;
    private boolean nce;
    /**
     * This offer's own flag, separate from ValidateOfferResult.isValid and SkuOffer.isValid.
     */
    private boolean valid;
    private String offerCategory;
    private boolean skuOffer;
    private boolean disallowTransactionInvalidOffer;
    /**
     * amount, discount and discountedAmount are stored as given; no setter keeps them consistent
     * with each other.
     */
    private double amount;
    private double discount;
    private double discountedAmount;
    /**
     * Null until setOfferDiscount is called; its discount and discountedAmount are separate fields
     * from this class's own.
     */
    private OfferDiscount offerDiscount;

    public String getOfferKey() { return offerKey; }

    public void setOfferKey(String offerKey) { this.offerKey = offerKey; }

    public String getOfferType() { return offerType; }

    public void setOfferType(String offerType) { this.offerType = offerType; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public String getDescription() { return description; }

    public void setDescription(String description) { this.description = description; }

    public String getValidFrom() { return validFrom; }

    public void setValidFrom(String validFrom) { this.validFrom = validFrom; }

    public String getValidTo() { return validTo; }

    public void setValidTo(String validTo) { this.validTo = validTo; }

    public String getTnc() { return tnc; }

    public void setTnc(String tnc) { this.tnc = tnc; }

    public String getTncLink() { return tncLink; }

    public void setTncLink(String tncLink) { this.tncLink = tncLink; }

    public String getDiscountType() { return discountType; }

    public void setDiscountType(String discountType) { this.discountType = discountType; }

    public String getOfferPercentage() { return offerPercentage; }

    public void setOfferPercentage(String offerPercentage) { this.offerPercentage = offerPercentage; }

    public double getMaxDiscountPerTxn() { return maxDiscountPerTxn; }

    public void setMaxDiscountPerTxn(double maxDiscountPerTxn) { this.maxDiscountPerTxn = maxDiscountPerTxn; }

    public double getMaxTxnAmount() { return maxTxnAmount; }

    public void setMaxTxnAmount(double maxTxnAmount) { this.maxTxnAmount = maxTxnAmount; }

    public double getMinTxnAmount() { return minTxnAmount; }

    public void setMinTxnAmount(double minTxnAmount) { this.minTxnAmount = minTxnAmount; }

    public String getStatus() { return status; }

    public void setStatus(String status) { this.status = status; }

    public boolean isNce() { return nce; }

    public void setNce(boolean nce) { this.nce = nce; }

    public boolean isValid() { return valid; }

    public void setValid(boolean valid) { this.valid = valid; }

    public String getOfferCategory() { return offerCategory; }

    public void setOfferCategory(String offerCategory) { this.offerCategory = offerCategory; }

    public boolean isSkuOffer() { return skuOffer; }

    public void setSkuOffer(boolean skuOffer) { this.skuOffer = skuOffer; }

    public boolean isDisallowTransactionInvalidOffer() { return disallowTransactionInvalidOffer; }

    public void setDisallowTransactionInvalidOffer(boolean disallowTransactionInvalidOffer) { this.disallowTransactionInvalidOffer = disallowTransactionInvalidOffer; }

    public double getAmount() { return amount; }

    public void setAmount(double amount) { this.amount = amount; }

    public double getDiscount() { return discount; }

    public void setDiscount(double discount) { this.discount = discount; }

    public double getDiscountedAmount() { return discountedAmount; }

    public void setDiscountedAmount(double discountedAmount) { this.discountedAmount = discountedAmount; }

    public OfferDiscount getOfferDiscount() { return offerDiscount; }

    public void setOfferDiscount(OfferDiscount offerDiscount) { this.offerDiscount = offerDiscount; }
}
