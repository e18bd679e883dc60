package com.payu.india.Interfaces;

import com.payu.india.Model.ValidateResponse;

/** Gets GetOfferDetailsTask's result on the main thread. */
public interface GetOfferDetailsListener {
    void onGetOfferDetailsResponse(ValidateResponse response);
}
