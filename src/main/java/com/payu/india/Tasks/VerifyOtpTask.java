/*
 * Verifies an OTP on a background thread and reports the outcome through a ResponseListener on the
 * main thread. The request body is posted with the fixed headers from buildHeaders and the reply
 * is parsed as JSON. An httpStatusCode of 200 yields a success whose result is the reply's token;
 * any other value copies the server's responseCode and responseMessage. Transport and parsing
 * failures map to fixed error codes, and onPostExecute passes every outcome it receives to the
 * listener.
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

public class VerifyOtpTask extends AsyncTask<ValidateRequest, String, ValidateResponse> {

    private final String logTag = this.getClass().getSimpleName();

    private final ResponseListener listener;

    public VerifyOtpTask(ResponseListener listener) {
        this.listener = listener;
    }

    /**
     * A new map is built per call. Because the builder below is given no contentType, the JSON
     * Content-Type is sent only through this map.
     */
    private HashMap<String, String> buildHeaders(){
        HashMap<String, String> headers = new HashMap<>();
        headers.put("clientType", "simpl");
        headers.put("Content-Type", "application/json");
        return headers;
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

            HashMap<String, String> headers = buildHeaders();

            HttpsURLConnection connection = PayuUtils.openConnection(new RequestBuilder()
                    .method(HttpMethod.POST)
                    .url(url + "otp/verify")
                    .body(request.getRequestBody())
                    .headers(headers)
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
                    // The token travels in the result field of ErrorDetails, which is where a
                    // listener must read it. A reply without a token throws and becomes error
                    // 5014.
                    errorDetails.setResult(jsonObject.getString("token"));

                } else {
                    // For example, a reply with httpStatusCode 401 and responseCode 2002 gives
                    // code 2002 with status ERROR, and responseMessage becomes the result.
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
        // Runs on the main thread once doInBackground returns; the listener receives success and
        // error outcomes the same way.
        super.onPostExecute(validateResponse);
        Log.d(logTag, " onPostExecute ");
        listener.onResponse(validateResponse);
    }
}
