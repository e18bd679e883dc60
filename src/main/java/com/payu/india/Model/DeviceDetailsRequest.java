package com.payu.india.Model;

import org.json.JSONObject;

import java.util.Map;

/** The device's id and advertising id (gaid). */
public class DeviceDetailsRequest {

    private final String deviceId;
    private final String gaid;

    public DeviceDetailsRequest(String deviceId, String gaid) {
        this.deviceId = deviceId;
        this.gaid = gaid;
    }

    /** The JSON body that the task sends; every field is required. */
    public String getSigningData() {
        return new JSONObject(Map.of("deviceId", deviceId, "gaid", gaid)).toString();
    }
}
