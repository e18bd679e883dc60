package com.payu.india.Model.FetchOffer;

import org.json.JSONObject;

import java.util.Map;

/** Asks for the offers that apply to an amount. */
public class FetchOfferRequest {

    private final double amount;

    public FetchOfferRequest(double amount) {
        this.amount = amount;
    }

    /** The JSON body that the task sends; every field is required. */
    public String getSigningData() {
        return new JSONObject(Map.of("amount", amount)).toString();
    }
}
