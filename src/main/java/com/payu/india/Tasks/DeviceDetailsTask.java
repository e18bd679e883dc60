/*
 * Sends device details to the server on a background thread and records the outcome in the
 * ErrorDetails of a ValidateResponse. The host follows the request's environment, and the request
 * body goes out by POST as JSON. The reply is read through PayuUtils.readResponse, parsed, copied
 * into the response and checked for a numeric status of 1. Each failure type is mapped to its own
 * error code, and onPostExecute passes the result to no one.
 */
package com.payu.india.Tasks;

import android.os.AsyncTask;
import android.util.Log;

import com.payu.india.Model.ErrorDetails;
import com.payu.india.Model.ValidateRequest;
import com.payu.india.Model.ValidateResponse;
import com.payu.india.Payu.PayuUtils;
import com.payu.india.Payu.network.HttpMethod;
import com.payu.india.Payu.network.RequestBuilder;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class DeviceDetailsTask extends AsyncTask<ValidateRequest, String, ValidateResponse> {

    private final String logTag = this.getClass().getSimpleName();

    @Override
    protected ValidateResponse doInBackground(ValidateRequest... validateRequests) {

        ErrorDetails errorDetails = new ErrorDetails();
        ValidateResponse validateResponse = new ValidateResponse();

        try {
            // Only the first request is read; execute must be given at least one.
            ValidateRequest request = validateRequests[0];

            URL url;

            // environment 2 targets the sandbox host, every other value the live host
            switch (request.getEnvironment()) {
                case 2: {
                    url = new URL("https://sandbox.payments.example/");
                    break;
                }
                default: {
                    url = new URL("https://api.payments.example/");
                    break;
                }

            }

            HttpsURLConnection connection = PayuUtils.openConnection(new RequestBuilder()
                    .method(HttpMethod.POST)
                    .url(url + "fems/v1/device-details")
                    .body(request.getRequestBody())
                    .contentType("application/json")
                    .build());

            // If no connection is returned, the ErrorDetails stays as constructed.
            if (connection != null) {

                StringBuffer response = PayuUtils.readResponse(connection);
                JSONObject jsonObject = new JSONObject(response.toString());
                validateResponse.populateFromJson(jsonObject);

                // optInt coerces its value, so a status of 1 or "1" passes. A missing, non-numeric
                // or boolean status reads as 0 and takes the error branch; for example, a reply
                // with status true reports "Invalid GAID Request".
                if (jsonObject.has("status") && jsonObject.optInt("status") == 1) {
                    errorDetails.setCode(0);
                    errorDetails.setStatus("SUCCESS");
                } else {
                    errorDetails.setResult("Invalid GAID Request");
                    errorDetails.setStatus("ERROR");
                }
            }
        } catch (MalformedURLException e) {
            Log.d(logTag, " MalformedURLException" + e.getMessage());
            errorDetails.setCode(5022);
            errorDetails.setStatus("ERROR");
            errorDetails.setResult(e.getMessage());
        } catch (ProtocolException e) {
            Log.d(logTag, " ProtocolException " + e.getMessage());
            errorDetails.setCode(5016);
            errorDetails.setStatus("ERROR");
            errorDetails.setResult(e.getMessage());
        } catch (IOException e) {
            Log.d(logTag, " IOException " + e.getMessage());
            errorDetails.setCode(5016);
            errorDetails.setStatus("ERROR");
            errorDetails.setResult(e.getMessage());
        } catch (JSONException e) {
            Log.d(logTag, " JSONException " + e.getMessage());
            errorDetails.setCode(5014);
            errorDetails.setStatus("ERROR");
            errorDetails.setResult(e.getMessage());
        }
        validateResponse.setErrorDetails(errorDetails);
        return validateResponse;
    }

    @Override
    protected void onPostExecute(ValidateResponse validateResponse) {
        super.onPostExecute(validateResponse);

    }
}
