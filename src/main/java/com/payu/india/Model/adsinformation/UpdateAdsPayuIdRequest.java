package com.payu.india.Model.adsinformation;

import org.json.JSONObject;

import java.util.Map;

/** Ties an ads request id to a payment id. */
public class UpdateAdsPayuIdRequest {

    private final String requestId;
    private final String payuId;

    public UpdateAdsPayuIdRequest(String requestId, String payuId) {
        this.requestId = requestId;
        this.payuId = payuId;
    }

    /** The JSON body that the task sends; every field is required. */
    public String getSigningData() {
        return new JSONObject(Map.of("requestId", requestId, "payuId", payuId)).toString();
    }
}
