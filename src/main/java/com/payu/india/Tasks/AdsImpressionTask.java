/*
 * Posts an ads impression on a background thread and turns the reply into a ValidateResponse whose
 * ErrorDetails reports the outcome. doInBackground picks the host from the request's environment
 * and opens an HTTPS connection through PayuUtils. It then reads the whole body, fills the
 * response from its JSON and sets success or error from the reply's boolean status. No listener is
 * involved, and onPostExecute only defers to AsyncTask, so the caller gets no result back.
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

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class AdsImpressionTask extends AsyncTask<ValidateRequest, String, ValidateResponse> {

    @Override
    protected ValidateResponse doInBackground(ValidateRequest... validateRequests) {

        ValidateResponse validateResponse = new ValidateResponse();
        ErrorDetails errorDetails = new ErrorDetails();
        InputStream in = null;

        try {

            // Only the first request is read, so execute must be given at least one; an empty call
            // would throw here, outside the handled exception types.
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
                    .url(url + "sdk/ads/impression")
                    .body(request.getRequestBody())
                    .contentType("application/json; charset=utf8")
                    .build());

            // With a null connection nothing is read, and the returned ErrorDetails keeps only
            // what its constructor set.
            if (connection != null) {

                in = connection.getInputStream();

                // The bytes are gathered whole and decoded once as UTF-8, so a multi-byte
                // character split across two 1024-byte reads still decodes correctly.
                ByteArrayOutputStream response = new ByteArrayOutputStream();
                int nRead;
                byte[] data = new byte[1024];
                while ((nRead = in.read(data)) != -1) {
                    response.write(data, 0, nRead);
                }

                JSONObject jsonObject = new JSONObject(response.toString("UTF-8"));
                validateResponse.populateFromJson(jsonObject);

                // A missing or false status takes the error branch. A status that is neither a
                // boolean nor a "true"/"false" string makes getBoolean throw, and that exception
                // is only logged below.
                if (jsonObject.has("status") && jsonObject.getBoolean("status")) {
                    errorDetails.setCode(0);
                    errorDetails.setStatus("SUCCESS");
                } else {
                    errorDetails.setResult("Invalid Request");
                    errorDetails.setStatus("ERROR");
                }
            }
        } catch (IOException | JSONException e) {
            Log.d(this.getClass().getSimpleName(), "IOException " + e.getMessage());
        } finally {
            PayuUtils.closeStream(in);
        }
        // Reached both on the normal path and after a logged exception, so in either case the
        // response carries an ErrorDetails.
        validateResponse.setErrorDetails(errorDetails);
        return validateResponse;
    }

    @Override
    protected void onPostExecute(ValidateResponse validateResponse) {
        super.onPostExecute(validateResponse);
    }
}
