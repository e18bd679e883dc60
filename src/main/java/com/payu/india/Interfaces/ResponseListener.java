package com.payu.india.Interfaces;

import com.payu.india.Model.ValidateResponse;

/** Gets the result of FetchQuickPayOptionsTask, SendOtpTask or VerifyOtpTask on the main thread. */
public interface ResponseListener {
    void onResponse(ValidateResponse response);
}
