package com.payu.india.Model.QuickPay;

import org.json.JSONObject;

import java.util.Map;

/** Asks for the saved payment options and tiles of one user. */
public class QuickPayRequest {

    private final String userCredentials;

    public QuickPayRequest(String userCredentials) {
        this.userCredentials = userCredentials;
    }

    /** The JSON body that the task sends; every field is required. */
    public String getSigningData() {
        return new JSONObject(Map.of("userCredentials", userCredentials)).toString();
    }
}
