/*
 * Requests an OTP on a background thread and reports the outcome through a ResponseListener on the
 * main thread. The task posts the request body as JSON with the fixed headers from getApiHeaders,
 * then parses the reply and reads its httpStatusCode. A value of 200 yields a success whose result
 * is the reply's uuid; any other value copies the reply's own responseCode and responseMessage.
 * Transport and parsing failures map to fixed error codes instead, and onPostExecute hands every
 * outcome it receives to the listener.
 */
package com.payu.india.Tasks;

import android.os.AsyncTask;
import android.util.Log;

import com.payu.india.Interfaces.ResponseListener;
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
import java.util.HashMap;

import javax.net.ssl.HttpsURLConnection;

public class SendOtpTask extends AsyncTask<ValidateRequest, String, ValidateResponse> {

    private final String logTag = this.getClass().getSimpleName();

    private final ResponseListener listener;

    public SendOtpTask(ResponseListener listener) {
        this.listener = listener;
    }

    /**
     * Built anew on each call, so the map given to the request builder is never shared between
     * tasks.
     */
    private HashMap<String, String> getApiHeaders(){

        HashMap<String, String> apiHeaders = new HashMap<>();
        apiHeaders.put("clientType", "simpl");
        apiHeaders.put("Content-Type", "application/json");

        return apiHeaders;
    }

    @Override
    protected ValidateResponse doInBackground(ValidateRequest... validateRequests) {

        Log.d(logTag, "doInBackground");

        ValidateResponse validateResponse = new ValidateResponse();
        ErrorDetails errorDetails = new ErrorDetails();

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

            HashMap<String, String> apiHeaders = getApiHeaders();

            HttpsURLConnection connection = PayuUtils.openConnection(new RequestBuilder()
                    .method(HttpMethod.POST)
                    .url(url + "otp/send")
                    .body(request.getRequestBody())
                    .contentType("application/json; charset=utf8")
                    .headers(apiHeaders)
                    .build());

            // If no connection is returned, the listener still receives a response whose
            // ErrorDetails is as constructed.
            if (connection != null) {

                StringBuffer response = PayuUtils.readResponse(connection);
                JSONObject jsonObject = new JSONObject(response.toString());

                // getInt accepts 200 or "200". A missing or non-numeric httpStatusCode throws and
                // ends in the 5014 branch.
                if (jsonObject.getInt("httpStatusCode") == 200) {
                    errorDetails.setCode(0);
                    errorDetails.setStatus("SUCCESS");
                    // The uuid travels in the result field of ErrorDetails, which is where a
                    // listener must read it. If the uuid is missing, getString throws and the
                    // outcome becomes error 5014.
                    errorDetails.setResult(jsonObject.getString("uuid"));

                } else {
                    // The error code comes from the server. For example, a reply with
                    // httpStatusCode 400 and responseCode 1001 gives code 1001 with status ERROR.
                    // If either field is missing, the outcome falls to 5014.
                    errorDetails.setCode(jsonObject.getInt("responseCode"));
                    errorDetails.setStatus("ERROR");
                    errorDetails.setResult(jsonObject.getString("responseMessage"));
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
        // onPostExecute runs on the main thread after doInBackground, so the listener can touch
        // the UI; it is called on success and on error alike.
        Log.d(logTag, " onPostExecute ");

        listener.onResponse(validateResponse);
    }
}
