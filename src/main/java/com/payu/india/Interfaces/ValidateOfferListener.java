package com.payu.india.Interfaces;

import com.payu.india.Model.ValidateResponse;

/** Gets ValidateOfferTask's result on the main thread. */
public interface ValidateOfferListener {
    void onValidateOfferResponse(ValidateResponse response);
}
