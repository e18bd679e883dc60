package com.payu.india.Model.adsinformation;

import org.json.JSONObject;

import java.util.Map;

/** Asks for the ads of one placement. */
public class AdsInformationRequest {

    private final String placement;

    public AdsInformationRequest(String placement) {
        this.placement = placement;
    }

    /** The JSON body that the task sends; every field is required. */
    public String getSigningData() {
        return new JSONObject(Map.of("placement", placement)).toString();
    }
}
