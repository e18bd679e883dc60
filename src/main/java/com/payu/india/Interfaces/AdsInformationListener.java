package com.payu.india.Interfaces;

import com.payu.india.Model.ValidateResponse;

/** Gets FetchAdsInformationTask's result on the main thread. */
public interface AdsInformationListener {
    void onAdsInformationResponse(ValidateResponse response);
}
