/*
 * Runs off the main thread to POST the first request's body, with HashGenerator's headers, to the
 * EMI endpoint of the host that environment selects, then turns the reply's result array into
 * EmiOption plans on a ValidateResponse. Success and each caught failure end as ErrorDetails on
 * that response, which onPostExecute passes to the listener on the main thread.
 */
package com.payu.india.Tasks;

import android.os.AsyncTask;
import android.util.Log;

import com.payu.india.Interfaces.CalculateEmiListener;
import com.payu.india.Model.EmiOption;
import com.payu.india.Model.ErrorDetails;
import com.payu.india.Model.ValidateRequest;
import com.payu.india.Model.ValidateResponse;
import com.payu.india.Payu.HashGenerator;
import com.payu.india.Payu.PayuUtils;
import com.payu.india.Payu.network.HttpMethod;
import com.payu.india.Payu.network.RequestBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

/**
 * Fetches the EMI plans for the amount in the request and passes them to the listener.
 */
public class CalculateEmiTask extends AsyncTask<ValidateRequest, String, ValidateResponse> {

    private final String logTag = this.getClass().getSimpleName();
    private final CalculateEmiListener listener;

    public CalculateEmiTask(CalculateEmiListener listener) {
        this.listener = listener;
    }

    @Override
    protected ValidateResponse doInBackground(ValidateRequest... validateRequests) {

        // Both exist before the try, so a failure still returns a response to the listener.
        ValidateResponse validateResponse = new ValidateResponse();
        ErrorDetails errorDetails = new ErrorDetails();
        // Stays null until the connection opens, so the finally block gets null when nothing was
        // read.
        InputStream inputStream = null;

        try {
            // Only the first argument is used; execute with no arguments throws
            // ArrayIndexOutOfBoundsException, which none of the catches below take.
            ValidateRequest request = validateRequests[0];

            URL url;

            // environment 2 targets the sandbox host, every other value the live host
            switch (request.getEnvironment()) {
                case 2: {
                    url = new URL("https://sandbox.payments.example/");
                    break;
                }
                // Both bases end in a slash, so appending the endpoint path to the URL's text
                // gives the full address.
                default: {
                    url = new URL("https://api.payments.example/");
                    break;
                }
            }

            // Signed like FetchQuickPayOptionsTask: ApiTaskDispatcher stores the hash first.
            HttpsURLConnection connection = PayuUtils.openConnection(new RequestBuilder()
                    .method(HttpMethod.POST)
                    .url(url + "emi/v1/calculate")
                    .body(request.getRequestBody())
                    .headers(HashGenerator.getInstance().getHeaders())
                    .contentType("application/json")
                    .build());

            // When openConnection returns null, no code or status is set here and the listener
            // gets a bare ErrorDetails.
            if (connection != null) {

                inputStream = connection.getInputStream();
                // Reads the whole body at once and decodes it as UTF-8; a body that is not a JSON
                // object throws JSONException, reported as 5014.
                JSONObject jsonObject = new JSONObject(new String(inputStream.readAllBytes(), StandardCharsets.UTF_8));
                // Runs before the plans are parsed, so whatever it fills stays on the response
                // even when parsing then fails.
                validateResponse.populateFromJson(jsonObject);

                // The result array is required, and each plan must be an object, or the task
                // reports 5014.
                JSONArray plans = jsonObject.getJSONArray("result");
                // Filled completely before it is set, so a bad plan leaves no partial list on the
                // response; a reply with four plans gives four options in reply order.
                List<EmiOption> emiOptions = new ArrayList<>();
                for (int i = 0; i < plans.length(); i++) {
                    JSONObject plan = plans.getJSONObject(i);
                    EmiOption emiOption = new EmiOption();
                    // A missing bank becomes an empty string and a missing tenure 0, not an error.
                    emiOption.setBank(plan.optString("bank"));
                    emiOption.setTenure(plan.optInt("tenure"));
                    emiOption.setEmiAmount(PayuUtils.getDoubleValue(plan, "emiAmount"));
                    emiOption.setInterest(PayuUtils.getDoubleValue(plan, "interest"));
                    emiOptions.add(emiOption);
                }
                validateResponse.setEmiOptions(emiOptions);

                // Reached only after every plan parsed, so code 0 means the whole list is present.
                errorDetails.setCode(0);
                errorDetails.setResult("Data fetched successfully");
                errorDetails.setStatus("SUCCESS");
            }
        } catch (MalformedURLException e) {
            // MalformedURLException extends IOException, so this catch has to stay ahead of the
            // IOException one for 5022 to be reachable.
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
        } finally {
            PayuUtils.closeStream(inputStream);
        }
        validateResponse.setErrorDetails(errorDetails);
        return validateResponse;
    }

    @Override
    protected void onPostExecute(ValidateResponse validateResponse) {
        super.onPostExecute(validateResponse);
        // Called on success and on every caught failure alike; listeners tell them apart by the
        // ErrorDetails.
        listener.onCalculateEmiResponse(validateResponse);
    }
}
