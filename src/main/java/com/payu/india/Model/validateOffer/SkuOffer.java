/*
 * Pairs one Sku and its SkuDiscountDetails with a validity flag and the offers that apply to it;
 * ValidateOfferResult keeps a list of these beside its whole-order figures. Unset fields read
 * null, and valid reads false.
 */
package com.payu.india.Model.validateOffer;

import com.payu.india.Model.Offer;
import com.payu.paymentparamhelper.Sku;
import com.payu.paymentparamhelper.SkuDiscountDetails;

import java.util.List;

/** The offers that apply to one SKU. */
public class SkuOffer {

    private Sku sku;
    private SkuDiscountDetails skuDiscountDetails;
    /**
     * A per-SKU flag, separate from ValidateOfferResult.isValid.
     */
    private boolean valid;
    private List<Offer> offers;

    public Sku getSku() { return sku; }

    public void setSku(Sku sku) { this.sku = sku; }

    public SkuDiscountDetails getSkuDiscountDetails() { return skuDiscountDetails; }

    public void setSkuDiscountDetails(SkuDiscountDetails skuDiscountDetails) { this.skuDiscountDetails = skuDiscountDetails; }

    public boolean isValid() { return valid; }

    public void setValid(boolean valid) { this.valid = valid; }

    public List<Offer> getOffers() { return offers; }

    public void setOffers(List<Offer> offers) { this.offers = offers; }
}
