package com.payu.india.Model;

import org.json.JSONObject;

import java.util.Map;

/** Asks for the EMI plans of an amount. */
public class CalculateEmiRequest {

    private final double amount;

    public CalculateEmiRequest(double amount) {
        this.amount = amount;
    }

    /** The JSON body that the task sends; every field is required. */
    public String getSigningData() {
        return new JSONObject(Map.of("amount", amount)).toString();
    }
}
