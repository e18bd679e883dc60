/*
 * Carries a task's outcome: ErrorDetails, the raw JSON reply and the typed results of each kind of
 * call, each behind a getter and setter. populateFromJson stores only the raw JSON and fills no
 * typed field, so those stay null until a setter is called, and a listener reading a list it was
 * not given gets null. The example reads saved options and tiles after quick pay, the offer result
 * after validation, EMI plans after the EMI call and ErrorDetails after the OTP task.
 */
package com.payu.india.Model;

import com.payu.india.Model.QuickPay.QuickPayOption;
import com.payu.india.Model.QuickPay.SavedPaymentOption;
import com.payu.india.Model.validateOffer.ValidateOfferResult;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** What a task hands to its listener: its ErrorDetails and what it parsed from the reply. */
public class ValidateResponse {

    private ErrorDetails errorDetails;
    private JSONObject rawResponse;
    private ArrayList<SavedPaymentOption> savedPaymentOptions;
    private ArrayList<QuickPayOption> tiles;
    private ValidateOfferResult validateOfferResult;
    /**
     * A top-level offer list, separate from the one inside validateOfferResult.
     */
    private List<Offer> offers;
    private List<EmiOption> emiOptions;

    /** Keeps the server's JSON on the response. */
    public void populateFromJson(JSONObject json) { rawResponse = json; }

    public ErrorDetails getErrorDetails() { return errorDetails; }

    public void setErrorDetails(ErrorDetails errorDetails) { this.errorDetails = errorDetails; }

    public JSONObject getRawResponse() { return rawResponse; }

    public void setRawResponse(JSONObject rawResponse) { this.rawResponse = rawResponse; }

    public ArrayList<SavedPaymentOption> getSavedPaymentOptions() { return savedPaymentOptions; }

    public void setSavedPaymentOptions(ArrayList<SavedPaymentOption> options) { savedPaymentOptions = options; }

    public ArrayList<QuickPayOption> getTiles() { return tiles; }

    public void setTiles(ArrayList<QuickPayOption> tiles) { this.tiles = tiles; }

    public ValidateOfferResult getValidateOfferResult() { return validateOfferResult; }

    public void setValidateOfferResult(ValidateOfferResult result) { validateOfferResult = result; }

    public List<Offer> getOffers() { return offers; }

    public void setOffers(List<Offer> offers) { this.offers = offers; }

    public List<EmiOption> getEmiOptions() { return emiOptions; }

    public void setEmiOptions(List<EmiOption> emiOptions) { this.emiOptions = emiOptions; }
}
