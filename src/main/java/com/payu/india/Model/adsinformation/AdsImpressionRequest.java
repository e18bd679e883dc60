package com.payu.india.Model.adsinformation;

import org.json.JSONObject;

import java.util.Map;

/** Reports that an ad of an ads request was shown. */
public class AdsImpressionRequest {

    private final String requestId;
    private final String adId;

    public AdsImpressionRequest(String requestId, String adId) {
        this.requestId = requestId;
        this.adId = adId;
    }

    /** The JSON body that the task sends; every field is required. */
    public String getSigningData() {
        return new JSONObject(Map.of("requestId", requestId, "adId", adId)).toString();
    }
}
