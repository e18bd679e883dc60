package com.payu.india.Interfaces;

import com.payu.india.Model.ValidateResponse;

/** Gets CalculateEmiTask's result on the main thread. */
public interface CalculateEmiListener {
    void onCalculateEmiResponse(ValidateResponse response);
}
