/*
 * Sends an offer-validation request over HTTPS on a worker thread and turns the JSON reply into a
 * ValidateResponse for a listener. doInBackground picks a host from the request's environment,
 * POSTs the request body as JSON, reads the whole reply and maps its result object into a
 * ValidateOfferResult: order-level totals, offers parsed through parseOffers, and per-SKU offers.
 * onPostExecute then hands that response to the listener on the main thread. Protocol, I/O and
 * JSON failures are caught and recorded in ErrorDetails instead of being thrown, so the listener
 * still receives a response in those cases.
 */
package com.payu.india.Tasks;

import android.os.AsyncTask;
import android.util.Log;

import com.payu.india.Interfaces.ValidateOfferListener;
import com.payu.india.Model.ValidateRequest;
import com.payu.india.Model.ValidateResponse;
import com.payu.india.Model.ErrorDetails;
import com.payu.india.Model.Offer;
import com.payu.india.Model.OfferDiscount;
import com.payu.india.Model.validateOffer.SkuOffer;
import com.payu.india.Model.validateOffer.ValidateOfferResult;
import com.payu.india.Payu.HttpRequest;
import com.payu.india.Payu.PayuSdk;
import com.payu.india.Payu.PayuUtils;
import com.payu.paymentparamhelper.Sku;
import com.payu.paymentparamhelper.SkuDiscountDetails;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

public class ValidateOfferTask extends AsyncTask<ValidateRequest, String, ValidateResponse> {

    /**
     * Set once by the constructor and used only in onPostExecute, which passes it the finished
     * response.
     */
    private ValidateOfferListener listener;

    public ValidateOfferTask(ValidateOfferListener listener) {
        this.listener = listener;
    }

    /**
     * Builds one Offer per array element; elements that are not JSON objects, or lack a numeric
     * maxTxnAmount or minTxnAmount, are logged and skipped, so an empty or all-invalid array yields
     * an empty list. GetOfferDetailsTask parses its offers here too.
     */
    static List<Offer> parseOffers(JSONArray rawOffers) {

        List<Offer> offers = new ArrayList<>();

        for (int i = 0; i < rawOffers.length(); i++) {
            try {
                JSONObject rawOffer = rawOffers.getJSONObject(i);
                offers.add(parseOffer(rawOffer));
            } catch (JSONException e) {
                Log.d(ValidateOfferTask.class.getSimpleName(), "JSONException " + e.getMessage());
            }
        }

        return offers;
    }

    /**
     * optString yields an empty string and optBoolean yields false for absent keys, and optDouble
     * yields NaN when maxDiscountPerTxn is missing. Only the two getDouble calls can throw.
     * Discount and discountedAmount are read twice: once onto the Offer and once onto its
     * OfferDiscount.
     */
    private static Offer parseOffer(JSONObject rawOffer) throws JSONException {

        Offer offer = new Offer();

        offer.setOfferKey(rawOffer.optString("offerKey"));
        String offerType = rawOffer.optString("offerType");
        offer.setOfferType(offerType);
        offer.setTitle(rawOffer.optString("title"));
        offer.setDescription(rawOffer.optString("description"));
        offer.setValidFrom(rawOffer.optString("validFrom"));
        offer.setValidTo(rawOffer.optString("validTo"));
        offer.setTnc(rawOffer.optString("tnc"));
        offer.setTncLink(rawOffer.optString("tncLink"));
        offer.setDiscountType(rawOffer.optString("discountType"));
        offer.setOfferPercentage(rawOffer.optString("offerPercentage"));
        offer.setMaxDiscountPerTxn(rawOffer.optDouble("maxDiscountPerTxn"));
        // Unlike the optional fields around them, maxTxnAmount and minTxnAmount are required: a
        // missing or non-numeric value throws JSONException, and parseOffers skips the offer.
        offer.setMaxTxnAmount(rawOffer.getDouble("maxTxnAmount"));
        offer.setMinTxnAmount(rawOffer.getDouble("minTxnAmount"));
        offer.setStatus(rawOffer.optString("status"));
        offer.setNce(rawOffer.optBoolean("isNce"));
        offer.setValid(rawOffer.optBoolean("isValid"));
        offer.setOfferCategory(rawOffer.optString("offerCategory"));
        offer.setSkuOffer(rawOffer.optBoolean("isSkuOffer"));
        offer.setDisallowTransactionInvalidOffer(rawOffer.optBoolean("disallowTransactionInvalidOffer"));
        offer.setAmount(PayuUtils.getDoubleValue(rawOffer, "amount"));
        offer.setDiscount(PayuUtils.getDoubleValue(rawOffer, "discount"));
        offer.setDiscountedAmount(PayuUtils.getDoubleValue(rawOffer, "discountedAmount"));

        // The OfferDiscount repeats the offer's discount figures and also carries the offer type
        // read above, so both objects hold the same values.
        OfferDiscount offerDiscount = new OfferDiscount();
        offerDiscount.setDiscount(PayuUtils.getDoubleValue(rawOffer, "discount"));
        offerDiscount.setOfferType(offerType);
        offerDiscount.setDiscountedAmount(PayuUtils.getDoubleValue(rawOffer, "discountedAmount"));

        offer.setOfferDiscount(offerDiscount);

        return offer;
    }

    /**
     * Runs on a background thread. Callers must pass at least one request, and only
     * validateRequests[0] is read. Every failure path still returns the same response object, with
     * its error details filled in.
     */
    @Override
    protected ValidateResponse doInBackground(ValidateRequest... validateRequests) {
        ValidateResponse validateResponse = new ValidateResponse();

        ErrorDetails errorDetails = new ErrorDetails();
        // Declared outside the try block so the finally block can close it; it stays null if no
        // connection is made.
        InputStream is = null;

        try {
            String baseUrl;

            // Environment 2 uses the sandbox; every other value uses production.
            switch (validateRequests[0].getEnvironment()) {
                case 1:
                default:
                    baseUrl = "https://api.payu.in/";
                    break;
                case 2:
                    baseUrl = "https://sandbox.payu.in/";
            }

            ValidateRequest request = validateRequests[0];
            String url = baseUrl + "offers/transactions/validate";

            HttpsURLConnection httpsURLConnection = PayuUtils.getHttpsConnection(new HttpRequest.Builder()
                    .setMethod(HttpRequest.Method.POST)
                    .setUrl(url)
                    .setPostData(request.getRequestBody())
                    .setRequestContext(PayuSdk.getInstance().getRequestContext())
                    .setContentType("application/json")
                    .build());

            // When no connection is returned, this block is skipped. The response then has neither
            // a raw response nor a result, and its error details stay empty.
            if (httpsURLConnection != null) {
                is = httpsURLConnection.getInputStream();

                // The body is copied in 1 KB chunks until read returns -1. It is decoded as UTF-8
                // only once all of it is buffered, so a multi-byte character split across two
                // chunks still decodes correctly.
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] bytes = new byte[1024];
                int count;
                while ((count = is.read(bytes)) != -1) {
                    buffer.write(bytes, 0, count);
                }

                // A body that is not a JSON object throws JSONException here, so the catch below
                // sets error code 5014 and no result is built.
                JSONObject rawResponse = new JSONObject(buffer.toString("UTF-8"));
                validateResponse.setRawResponse(rawResponse);

                // A reply without a result object leaves only the raw response set on the
                // ValidateResponse.
                JSONObject validateOfferResultJson = rawResponse.optJSONObject("result");


                if (validateOfferResultJson != null) {

                    ValidateOfferResult validateOfferResult = new ValidateOfferResult();
                    validateOfferResult.setAmount(PayuUtils.getDoubleValue(validateOfferResultJson,"amount"));
                    validateOfferResult.setValid(validateOfferResultJson.optBoolean("isValid"));

                    // isNull is true both for a missing key and for a JSON null. A value that is
                    // present but not an object makes getJSONObject throw, which fails the whole
                    // parse with 5014.
                    if (!validateOfferResultJson.isNull("totalDiscountDetail")) {
                        JSONObject totalDiscountDetail = validateOfferResultJson.getJSONObject("totalDiscountDetail");

                        validateOfferResult.setTotalCashbackDiscount(PayuUtils.getDoubleValue(totalDiscountDetail,"totalCashbackDiscount"));
                        validateOfferResult.setTotalInstantDiscount(PayuUtils.getDoubleValue(totalDiscountDetail,"totalInstantDiscount"));
                        validateOfferResult.setTotalDiscountedAmount(PayuUtils.getDoubleValue(totalDiscountDetail,"totalDiscountedAmount"));
                    }

                    if (validateOfferResultJson.optJSONArray("offers") != null) {

                        JSONArray rawOffers = validateOfferResultJson.optJSONArray("offers");

                        if (rawOffers != null) {
                            validateOfferResult.setOffers(parseOffers(rawOffers));
                        }
                    }
                    // Read after the offers, but independent of them, so it is set whether or not
                    // an offers array was present.
                    validateOfferResult.setFailureReason(PayuUtils.getStringValue(validateOfferResultJson,"failureReason"));
                    // When skusDetail is present, its skusDiscountDetail totals overwrite those
                    // taken from totalDiscountDetail above. For example, an order-level
                    // totalInstantDiscount of 50 and a SKU-level one of 30 leave 30 on the result.
                    if (validateOfferResultJson.optJSONObject("skusDetail") != null) {
                        List<SkuOffer> skuOffers = new ArrayList<>();
                        JSONObject skuDetail = validateOfferResultJson.optJSONObject("skusDetail");
                        JSONObject rawSkusDiscountDetail = skuDetail.optJSONObject("skusDiscountDetail");
                        validateOfferResult.setTotalCashbackDiscount(PayuUtils.getDoubleValue(rawSkusDiscountDetail,"totalCashbackDiscount"));
                        validateOfferResult.setTotalInstantDiscount(PayuUtils.getDoubleValue(rawSkusDiscountDetail,"totalInstantDiscount"));
                        validateOfferResult.setTotalDiscountedAmount(PayuUtils.getDoubleValue(rawSkusDiscountDetail,"totalDiscountedAmount"));

                        if (skuDetail.optJSONArray("skus") != null) {
                            JSONArray rawSkus = skuDetail.optJSONArray("skus");

                            if (rawSkus != null) {
                                // Each SKU entry becomes a Sku plus a SkuOffer. A
                                // SkuDiscountDetails object is attached even when
                                // skuTotalDiscountDetail is absent; in that case it is left at its
                                // defaults.
                                for (int i = 0; i < rawSkus.length(); i++) {
                                    JSONObject rawSkuOffer = rawSkus.optJSONObject(i);

                                    Sku sku = new Sku();
                                    sku.setSkuId(rawSkuOffer.optString("skuId"));
                                    sku.setQuantity(rawSkuOffer.optInt("quantity"));
                                    sku.setSkuAmount(rawSkuOffer.optString("skuAmount"));
                                    sku.setName(rawSkuOffer.optString("name"));
                                    sku.setAutoApply(rawSkuOffer.optBoolean("autoApply"));
                                    SkuOffer skuOffer = new SkuOffer();
                                    JSONObject rawSkuTotalDiscountDetail = rawSkuOffer.optJSONObject("skuTotalDiscountDetail");

                                    SkuDiscountDetails skuTotalDiscountDetail = new SkuDiscountDetails();
                                    if (rawSkuTotalDiscountDetail != null) {
                                        skuTotalDiscountDetail.setTotalInstantDiscount(PayuUtils.getDoubleValue(rawSkuTotalDiscountDetail,"totalInstantDiscount"));
                                        skuTotalDiscountDetail.setTotalCashbackDiscount(PayuUtils.getDoubleValue(rawSkuTotalDiscountDetail,"totalCashbackDiscount"));
                                        skuTotalDiscountDetail.setTotalDiscountedAmount(PayuUtils.getDoubleValue(rawSkuTotalDiscountDetail,"totalDiscountedAmount"));
                                    }

                                    skuOffer.setSkuDiscountDetails(skuTotalDiscountDetail);
                                    skuOffer.setSku(sku);

                                    skuOffer.setValid(rawSkuOffer.optBoolean("isValid"));
                                    // Only SKUs that carry an offers array are collected.
                                    if (rawSkuOffer.optJSONArray("offers") != null) {
                                        JSONArray rawOffers = rawSkuOffer.optJSONArray("offers");

                                        if (rawOffers != null) {
                                            skuOffer.setOffers(parseOffers(rawOffers));
                                        }
                                        skuOffers.add(skuOffer);
                                    }
                                }
                                // Set whenever a skus array exists, so an array whose entries all
                                // lack offers yields an empty list rather than no list.
                                validateOfferResult.setSkuOffers(skuOffers);
                            }
                        }
                    }
                    // Defaults to false when the reply has no autoApply key.
                    validateOfferResult.setAutoApply(validateOfferResultJson.optBoolean("autoApply"));

                    validateResponse.setValidateOfferResult(validateOfferResult);
                }
            }

        } catch (ProtocolException e) {
            // ProtocolException extends IOException, so this catch must come before the
            // IOException one; in the reverse order it would be unreachable and the class would
            // not compile. Both set the same code, 5016.
            Log.d(this.getClass().getSimpleName(), "ProtocalException " + e.getMessage());
            errorDetails.setCode(5016);
            errorDetails.setStatus("ERROR");
            errorDetails.setResult(e.getMessage());
        } catch (IOException e) {
            Log.d(this.getClass().getSimpleName(), "IOException " + e.getMessage());
            errorDetails.setCode(5016);
            errorDetails.setStatus("ERROR");
            errorDetails.setResult(e.getMessage());
        } catch (JSONException e) {
            Log.d(this.getClass().getSimpleName(), "JSONException " + e.getMessage());
            errorDetails.setCode(5014);
            errorDetails.setStatus("ERROR");
            errorDetails.setResult(e.getMessage());
        } finally {
            // Runs after success and after any caught failure. is may still be null here if no
            // connection or stream was obtained.
            PayuUtils.closeStream(is);
        }

        // On success the error details are an empty ErrorDetails; a caught failure sets 5016 for
        // I/O or 5014 for JSON, and the response then has no result and, if it failed before
        // parsing, no raw response.
        validateResponse.setErrorDetails(errorDetails);

        return validateResponse;
    }

    @Override
    protected void onPostExecute(ValidateResponse validateResponse) {
        super.onPostExecute(validateResponse);
        listener.onValidateOfferResponse(validateResponse);
    }
}
