/*
 * Sends the request body by PUT to the ads payuId update endpoint on a background thread and
 * summarises the reply in a ValidateResponse. The host follows the request's environment. The
 * whole body is read, decoded as UTF-8 and copied into the response, and the reply's boolean
 * status decides between success and error. Failures are only logged, and onPostExecute hands the
 * result to no one.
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

public class UpdateAdsPayuIdTask extends AsyncTask<ValidateRequest, String, ValidateResponse> {

    @Override
    protected ValidateResponse doInBackground(ValidateRequest... validateRequests) {

        ErrorDetails errorDetails = new ErrorDetails();
        ValidateResponse validateResponse = new ValidateResponse();
        InputStream in = null;

        try {

            // Only the first request is read, so execute must be given at least one; an empty call
            // throws outside the handled exception types.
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
                    .method(HttpMethod.PUT)
                    .url(url + "ads/update_payuId")
                    .body(request.getRequestBody())
                    .contentType("application/json; charset=utf8")
                    .build());

            // If no connection is returned, nothing is read and ErrorDetails keeps only its
            // constructor values.
            if (connection != null) {

                in = connection.getInputStream();

                // Collecting all bytes before one UTF-8 decode keeps characters that span two
                // 1024-byte reads intact.
                ByteArrayOutputStream response = new ByteArrayOutputStream();
                int nRead;
                byte[] data = new byte[1024];
                while ((nRead = in.read(data)) != -1) {
                    response.write(data, 0, nRead);
                }

                JSONObject jsonObject = new JSONObject(response.toString("UTF-8"));
                validateResponse.populateFromJson(jsonObject);

                // A missing or false status reports "Invalid RequestID". A value that is neither a
                // boolean nor a "true"/"false" string makes getBoolean throw into the catch below.
                if (jsonObject.has("status") && jsonObject.getBoolean("status")) {
                    errorDetails.setCode(0);
                    errorDetails.setStatus("SUCCESS");
                } else {
                    errorDetails.setResult("Invalid RequestID");
                    errorDetails.setStatus("ERROR");
                }
            }
        } catch (IOException | JSONException e) {
            // No error code or status is set here, so after a failure the returned ErrorDetails
            // holds only what was set before the exception.
            Log.d(getClass().getSimpleName(), "Exception " + e.getMessage());
        } finally {
            PayuUtils.closeStream(in);
        }
        validateResponse.setErrorDetails(errorDetails);
        return validateResponse;
    }

    @Override
    protected void onPostExecute(ValidateResponse validateResponse) {
        super.onPostExecute(validateResponse);
    }
}
