package com.payu.india.Model.validateOffer;

import com.payu.paymentparamhelper.Sku;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/** Asks whether an offer applies to an amount and to the SKUs of the order (none, if empty). */
public class ValidateOfferRequest {

    private final double amount;
    private final String offerKey;
    private final List<Sku> skus;

    public ValidateOfferRequest(double amount, String offerKey, List<Sku> skus) {
        this.amount = amount;
        this.offerKey = offerKey;
        this.skus = skus;
    }

    /** The JSON body that ValidateOfferTask sends; every field is required. */
    public String getSigningData() {
        JSONArray skuArray = new JSONArray();
        for (Sku sku : skus) {
            skuArray.put(new JSONObject(Map.of("skuId", sku.getSkuId(), "skuAmount", sku.getSkuAmount(), "quantity", sku.getQuantity())));
        }
        return new JSONObject(Map.of("amount", amount, "offerKey", offerKey, "skus", skuArray)).toString();
    }
}
