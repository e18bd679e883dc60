/*
 * Off the main thread, POSTs the first request's body, without signing headers, to the ads
 * information endpoint of the host that environment selects, keeps the parsed reply on the
 * response through populateFromJson, and judges success by the reply's status field. The
 * ErrorDetails set on each handled path go onto the response, which onPostExecute passes to the
 * listener on the main thread.
 */
package com.payu.india.Tasks;

import android.os.AsyncTask;
import android.util.Log;

import com.payu.india.Interfaces.AdsInformationListener;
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
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

/**
 * Fetches the ads of a placement and passes the server's reply, kept on the response, to the
 * listener.
 */
public class FetchAdsInformationTask extends AsyncTask<ValidateRequest, String, ValidateResponse> {

    private final String logTag = this.getClass().getSimpleName();
    private final AdsInformationListener listener;

    public FetchAdsInformationTask(AdsInformationListener listener) {
        this.listener = listener;
    }

    @Override
    protected ValidateResponse doInBackground(ValidateRequest... validateRequests) {

        // Created before the try so that each caught failure still returns a response.
        ValidateResponse validateResponse = new ValidateResponse();
        ErrorDetails errorDetails = new ErrorDetails();

        try {
            // Only the first argument is used; with none, ArrayIndexOutOfBoundsException escapes
            // all three catches.
            ValidateRequest request = validateRequests[0];

            URL url;

            // environment 2 targets the sandbox host, every other value the live host
            switch (request.getEnvironment()) {
                case 2: {
                    url = new URL("https://sandbox.payments.example/");
                    break;
                }
                default: {
                    // Both bases end in a slash, so appending the endpoint path to the URL's text
                    // gives the full address.
                    url = new URL("https://api.payments.example/");
                    break;
                }
            }

            // Unlike the EMI and offer tasks, no HashGenerator headers go out, and the content
            // type names the charset.
            HttpsURLConnection connection = PayuUtils.openConnection(new RequestBuilder()
                    .method(HttpMethod.POST)
                    .url(url + "sdk/ads/information")
                    .body(request.getRequestBody())
                    .contentType("application/json; charset=utf8")
                    .build());

            // When no connection opens, the details stay unset and the listener gets them as they
            // are.
            if (connection != null) {

                // A body that is not a JSON object throws JSONException, reported as 5014.
                JSONObject jsonObject = new JSONObject(PayuUtils.readResponse(connection).toString());
                // Filled before the status check, so the reply is kept even when it counts as an
                // error; the test reads the ads array from it.
                validateResponse.populateFromJson(jsonObject);

                // As in AdsImpressionTask, success requires status to be boolean true.
                if (jsonObject.has("status") && jsonObject.getBoolean("status")) {
                    errorDetails.setCode(0);
                    errorDetails.setStatus("SUCCESS");
                } else {
                    // A missing or false status lands here with no code set; a status that
                    // getBoolean cannot read as a boolean throws JSONException instead, giving
                    // 5014.
                    errorDetails.setResult("Invalid Request");
                    errorDetails.setStatus("ERROR");
                }
            }
        } catch (MalformedURLException e) {
            Log.d(logTag, " MalformedURLException" + e.getMessage());
            errorDetails.setCode(5022);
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
        // Reached for success and failure alike; the status on the details tells them apart.
        listener.onAdsInformationResponse(validateResponse);
    }
}
