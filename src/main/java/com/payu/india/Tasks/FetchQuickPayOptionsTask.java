/*
 * Fetches a user's saved payment options and recommended tiles on a background thread and delivers
 * them to a ResponseListener on the main thread. doInBackground posts the request body with
 * headers taken from HashGenerator, then reads and decodes the reply. It walks
 * result.savedPaymentOptions through its "cc", "dc", "nb" and "upi" arrays and reads the optional
 * tiles. hasOptions guards each array, parsePaymentOptions and parseTiles turn JSON entries into
 * model objects, and the reply's status selects a success or an error ErrorDetails. onPostExecute
 * passes each result it receives to the listener, errors included.
 */
package com.payu.india.Tasks;

import android.os.AsyncTask;
import android.util.Log;

import com.payu.india.Interfaces.ResponseListener;
import com.payu.india.Model.ErrorDetails;
import com.payu.india.Model.QuickPay.QuickPayOption;
import com.payu.india.Model.QuickPay.SavedPaymentOption;
import com.payu.india.Model.ValidateRequest;
import com.payu.india.Model.ValidateResponse;
import com.payu.india.Payu.HashGenerator;
import com.payu.india.Payu.PayuUtils;
import com.payu.india.Payu.network.HttpMethod;
import com.payu.india.Payu.network.RequestBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import javax.net.ssl.HttpsURLConnection;

public class FetchQuickPayOptionsTask extends AsyncTask<ValidateRequest, String, ValidateResponse> {

    private final String logTag = this.getClass().getSimpleName();
    /**
     * Called from onPostExecute with the ValidateResponse whatever the outcome, so it has to
     * handle error details as well as data.
     */
    private final ResponseListener listener;

    public FetchQuickPayOptionsTask(ResponseListener listener) {
        this.listener = listener;
    }

    /**
     * Each tile is parsed in its own try, so an entry that is not an object is logged and skipped
     * while later tiles still load. For example, an array of an object, the number 5 and an object
     * yields two tiles. Missing fields become "" or false through the opt getters.
     */
    private ArrayList<QuickPayOption> parseTiles(JSONArray jsonArray,ArrayList<QuickPayOption> tileList){
        for(int i=0;i<jsonArray.length();i++){
            try {
                QuickPayOption tile = new QuickPayOption();
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                // optString returns "" for a missing mode, so toLowerCase never receives null; the
                // lowered text is what PayuUtils.getPaymentType maps.
                tile.setPaymentType(PayuUtils.getPaymentType(jsonObject.optString("paymentMode").toLowerCase()));
                tile.setIbiboCode(jsonObject.optString("ibiboCode"));
                tile.setAction(jsonObject.optString("action"));
                tile.setTag(jsonObject.optString("tag"));
                tile.setUserInfo(jsonObject.optString("userInfo"));
                tile.setPaymentInfo(jsonObject.optString("paymentInfo"));
                tile.setEligibilityCheck(jsonObject.optBoolean("eligibilityCheck"));
                tile.setEligibleAmount(jsonObject.optString("eligibleAmount"));
                tile.setTitle(jsonObject.optString("title"));
                tile.setMsg(jsonObject.optString("msg"));

                tileList.add(tile);
            } catch (JSONException e) {
                Log.d(logTag, " JSONException" +e.getMessage());
            }
        }
        return tileList;
    }

    /**
     * The try wraps the whole loop, so the first entry that is not an object stops that array:
     * options already added stay, and the later ones are dropped. Each option is tagged with its
     * array's key as its type, which keeps entries from the different arrays apart in the one
     * shared list.
     */
    private void parsePaymentOptions(JSONArray jsonArray,ArrayList<SavedPaymentOption> options,String type){

        JSONObject jsonObject;
        SavedPaymentOption paymentOption ;

        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                paymentOption = new SavedPaymentOption();
                jsonObject = jsonArray.getJSONObject(i);
                // optInt gives 0 for a missing or non-numeric pgId, so such an option carries the
                // id "0".
                paymentOption.setPgId(String.valueOf(jsonObject.optInt("pgId")));
                paymentOption.setPgTitle(jsonObject.optString("pgTitle"));
                paymentOption.setPgDetails(jsonObject.optString("pgDetails"));
                paymentOption.setIbiboCode(jsonObject.optString("ibiboCode"));
                paymentOption.setUserCredentials(jsonObject.optString("userCredentials"));
                paymentOption.setPgDisplay(jsonObject.optBoolean("pgDisplay"));
                paymentOption.setPgUp(jsonObject.optBoolean("pgUP"));
                paymentOption.setTokenTxn(jsonObject.optBoolean("tokenTxn"));

                paymentOption.setType(type);
                options.add(paymentOption);
            }
        } catch (JSONException e) {
            Log.d(logTag, " JSONException" +e.getMessage());
       }

    }
    @Override
    protected ValidateResponse doInBackground(ValidateRequest... validateRequests) {

        Log.d(logTag, "doInBackground");

        ValidateResponse validateResponse = new ValidateResponse();
        ErrorDetails errorDetails = new ErrorDetails();
        InputStream inputStream = null;

        try {

            // Only the first request is read; execute must be given at least one.
            ValidateRequest request = validateRequests[0];

            URL url;

            // environment 2 targets the sandbox host, every other value the live host
            switch (request.getEnvironment()){
                case 2: {
                    url = new URL("https://sandbox.payments.example/");
                    break;
                }
                default:{
                    url = new URL("https://api.payments.example/");
                    break;
                }

            }

            // The headers are read when the task runs, not when it was created, so they reflect
            // HashGenerator's state at that moment; ApiTaskDispatcher stores the QuickPay hash
            // there before executing this task.
            HashMap<String, String> headers = HashGenerator.getInstance().getHeaders();

            HttpsURLConnection connection = PayuUtils.openConnection(new RequestBuilder()
                    .method(HttpMethod.POST)
                    .url(url + "recommendation/v1/fetch")
                    .body(request.getRequestBody())
                    .headers(headers)
                    .contentType("application/json")
                    .build());

            if (connection != null) {

                inputStream = connection.getInputStream();

                int bytesRead;
                byte[] buffer = new byte[1024];
                ByteArrayOutputStream response = new ByteArrayOutputStream();

                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    response.write(buffer, 0, bytesRead);
                }

                // Decoding only after the full read keeps multi-byte UTF-8 characters intact
                // across 1024-byte buffer boundaries.
                JSONObject jsonObject = new JSONObject(response.toString("UTF-8"));
                // getJSONObject throws when "result" or "savedPaymentOptions" is missing or is not
                // an object. Control then goes to the 5014 branch with no options or tiles set on
                // the response.
                JSONObject resultObject = jsonObject.getJSONObject("result");
                JSONObject paymentOptionObject = resultObject.getJSONObject("savedPaymentOptions");

                ArrayList<SavedPaymentOption> savedPaymentOptionsList = new ArrayList<>();

                // Entries are appended in the order cc, dc, nb, upi into one list. An absent,
                // non-array or empty entry is skipped instead of failing the parse.
                if(hasOptions(paymentOptionObject,"cc") ) {
                    parsePaymentOptions(paymentOptionObject.getJSONArray("cc"), savedPaymentOptionsList,"cc");
                }

                if(hasOptions(paymentOptionObject,"dc")) {
                    parsePaymentOptions(paymentOptionObject.getJSONArray("dc"), savedPaymentOptionsList,"dc");
                }

                if(hasOptions(paymentOptionObject,"nb")) {
                    parsePaymentOptions(paymentOptionObject.getJSONArray("nb"), savedPaymentOptionsList,"nb");
                }

                if(hasOptions(paymentOptionObject,"upi")) {
                    parsePaymentOptions(paymentOptionObject.getJSONArray("upi"), savedPaymentOptionsList,"upi");
                }

                // Set even when none of the four arrays had entries, in which case the list is
                // empty.
                validateResponse.setSavedPaymentOptions(savedPaymentOptionsList);

                // Tiles are optional and stay unset without the key. A "tiles" value that is not
                // an array makes getJSONArray throw, which ends in the 5014 branch.
                if(resultObject.has("tiles"))
                    validateResponse.setTiles(parseTiles(resultObject.getJSONArray("tiles"),new ArrayList<QuickPayOption>()));

                Log.d(logTag, " payuResponse successfully parsed");

                // getString also renders a numeric 0 as "0", so status 0 or "0" means error 5019
                // with the reply's msg, and any other status, or none, counts as success. Options
                // and tiles already set stay on the response either way. If "msg" is missing,
                // getString throws and the 5014 branch overwrites the new object.
                if (jsonObject.has("status") && jsonObject.getString("status").contentEquals("0")) {
                    errorDetails = new ErrorDetails();
                    errorDetails.setCode(5019);
                    errorDetails.setStatus("ERROR");
                    errorDetails.setResult(jsonObject.getString("msg"));
                } else {
                    errorDetails.setCode(0);
                    errorDetails.setResult("Data fetched successfully");
                    errorDetails.setStatus("SUCCESS");
                }
            }
        } catch (MalformedURLException e) {
            Log.d(logTag, " MalformedURLException" + e.getMessage());
            errorDetails.setCode(5022);
            errorDetails.setStatus("ERROR");
            errorDetails.setResult(e.getMessage());
        } catch (IOException e) {
            Log.d(logTag, " MalformedURLException" + e.getMessage());
            errorDetails.setCode(5016);
            errorDetails.setStatus("ERROR");
            errorDetails.setResult(e.getMessage());
        } catch (JSONException e) {
            Log.d(logTag, " JSONException" +e.getMessage());
            errorDetails.setCode(5014);
            errorDetails.setStatus("ERROR");
            errorDetails.setResult(e.getMessage());
        } finally {
            // Runs on every path. inputStream is still null here when no connection was opened, so
            // in that case closeStream receives null.
            PayuUtils.closeStream(inputStream);
        }
        validateResponse.setErrorDetails(errorDetails);
        return validateResponse;
    }

    @Override
    protected void onPostExecute(ValidateResponse validateResponse) {
        super.onPostExecute(validateResponse);
        Log.d(logTag, " onPostExecute " + validateResponse);
        listener.onResponse(validateResponse);
    }

    /**
     * True only when the key holds a JSON array with at least one entry; for example, "dc": [] and
     * "dc": "none" both give false.
     */
    private boolean hasOptions(JSONObject paymentObject,String key){
        return paymentObject.has(key) && paymentObject.optJSONArray(key)!=null
                && paymentObject.optJSONArray(key).length()!=0;
    }

}
