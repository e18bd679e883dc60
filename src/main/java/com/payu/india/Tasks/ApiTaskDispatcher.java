/*
 * Starts the SDK's network tasks, first obtaining a hash from the caller's HashProvider for the
 * four signed calls. quickPay, validateOffer, getOfferDetails and calculateEmi build a signing
 * string and hand it, with a hash name, to the provider. Only when the provider calls back do they
 * store the returned hash in HashGenerator and launch the task. The device-details and ads calls
 * skip that step and launch at once. Every call builds a new task, because an AsyncTask instance
 * runs only once, and a new ValidateRequest from requestFor.
 */
package com.payu.india.Tasks;

import com.payu.india.Interfaces.AdsInformationListener;
import com.payu.india.Interfaces.CalculateEmiListener;
import com.payu.india.Interfaces.GetOfferDetailsListener;
import com.payu.india.Interfaces.HashProvider;
import com.payu.india.Interfaces.ResponseListener;
import com.payu.india.Interfaces.ValidateOfferListener;
import com.payu.india.Model.CalculateEmiRequest;
import com.payu.india.Model.DeviceDetailsRequest;
import com.payu.india.Model.FetchOffer.FetchOfferRequest;
import com.payu.india.Model.QuickPay.QuickPayRequest;
import com.payu.india.Model.ValidateRequest;
import com.payu.india.Model.adsinformation.AdsImpressionRequest;
import com.payu.india.Model.adsinformation.AdsInformationRequest;
import com.payu.india.Model.adsinformation.UpdateAdsPayuIdRequest;
import com.payu.india.Model.validateOffer.ValidateOfferRequest;
import com.payu.india.Payu.HashGenerator;

import java.util.HashMap;

/**
 * Signs requests and starts the matching tasks. The caller's ValidateRequest gives the
 * environment; each call starts its task with a request of its own that carries its signing data.
 */
public class ApiTaskDispatcher {

    /**
     * Held by reference and read only for its environment, each time requestFor runs. A later
     * change to the caller's object therefore affects calls made after that change.
     */
    private ValidateRequest request;
    /**
     * Passed to storeHash together with each returned hash; the dispatcher uses it nowhere else.
     */
    private String key;

    public ApiTaskDispatcher(String key, ValidateRequest request) {
        this.request = request;
        this.key = key;
    }

    /** One request per call, so that a later call can't change the body of a task still waiting. */
    private ValidateRequest requestFor(String signingData) {
        ValidateRequest callRequest = new ValidateRequest();
        // Copying the environment makes each task choose the same sandbox or live host as the
        // caller's request.
        callRequest.setEnvironment(request.getEnvironment());
        callRequest.setSignature(signingData);
        return callRequest;
    }

    /**
     * Callback half of quickPay. It stores the returned hash, then creates the task only after
     * storing, so the hash is in place before the task runs.
     */
    private void executeQuickPay(QuickPayRequest quickPayRequest,ResponseListener listener, HashMap<String,String> hashList){
        // The key matches the hashName that quickPay put in hashTasks. If the provider's map lacks
        // it, get returns null and null is what gets stored.
        String hash = hashList.get("quickPayEvent");
        // FetchQuickPayOptionsTask reads its request headers from HashGenerator.getInstance() when
        // it runs, which is after this store.
        HashGenerator.getInstance().storeHash(hash,key);
        ValidateRequest callRequest = requestFor(quickPayRequest.getSigningData());
        FetchQuickPayOptionsTask task = new FetchQuickPayOptionsTask(listener);
        task.execute(callRequest);
    }

    /**
     * Callback half of validateOffer. It looks up the hash under "validate_offer_details", the
     * same name validateOffer sent, stores it with key and then starts ValidateOfferTask.
     */
    private void executeValidateOffer(ValidateOfferRequest validateOfferRequest,ValidateOfferListener listener, HashMap<String,String> hashList){
        String hash = hashList.get("validate_offer_details");
        HashGenerator.getInstance().storeHash(hash,key);
        ValidateRequest callRequest = requestFor(validateOfferRequest.getSigningData());
        ValidateOfferTask validateOfferTask = new ValidateOfferTask(listener);
        validateOfferTask.execute(callRequest);
    }

    /**
     * Callback half of getOfferDetails, following the same look-up, store and start order under
     * "get_all_offer_details".
     */
    private void executeGetOfferDetails(FetchOfferRequest fetchOfferRequest,GetOfferDetailsListener listener, HashMap<String,String> hashList){
        String hash = hashList.get("get_all_offer_details");
        HashGenerator.getInstance().storeHash(hash,key);
        ValidateRequest callRequest = requestFor(fetchOfferRequest.getSigningData());
        GetOfferDetailsTask task = new GetOfferDetailsTask(listener);
        task.execute(callRequest);
    }

    /**
     * Callback half of calculateEmi, which uses the name "calculate_emi_hash" sent by
     * calculateEmi.
     */
    private void executeCalculateEmi(CalculateEmiRequest calculateEmiRequest, CalculateEmiListener listener, HashMap<String,String> hashList){
        String hash = hashList.get("calculate_emi_hash");
        HashGenerator.getInstance().storeHash(hash,key);
        ValidateRequest callRequest = requestFor(calculateEmiRequest.getSigningData());
        CalculateEmiTask calculateEmiTask = new CalculateEmiTask(listener);
        calculateEmiTask.execute(callRequest);
    }

    /**
     * Public half of the QuickPay flow. The signing string is built by HashGenerator from the
     * request's signing data, and "hashName" names the key the provider's returned map is read
     * with. No task starts until the provider invokes the callback; if it never does,
     * responseListener is never called.
     */
    public void quickPay(QuickPayRequest quickPayRequest,HashProvider provider,ResponseListener responseListener){
        HashMap<String,String> hashTasks = new HashMap<>();
        hashTasks.put("signing_string", HashGenerator.getInstance().buildSigningString(quickPayRequest.getSigningData()));
        hashTasks.put("hashName","quickPayEvent");
        // The lambda captures the request and listener, so both must stay usable until the
        // provider answers.
        provider.generateHash(hashTasks, hashList -> executeQuickPay(quickPayRequest,responseListener,hashList));
    }

    public void validateOffer(ValidateOfferRequest validateOfferRequest, HashProvider provider, ValidateOfferListener listener){
        HashMap<String,String> hashTasks = new HashMap<>();
        hashTasks.put("signing_string", HashGenerator.getInstance().buildSigningString(validateOfferRequest.getSigningData()));
        hashTasks.put("hashName","validate_offer_details");
        provider.generateHash(hashTasks, hashList ->executeValidateOffer(validateOfferRequest,listener,hashList));
    }

    public void getOfferDetails(FetchOfferRequest fetchOfferRequest, HashProvider provider, GetOfferDetailsListener listener){
        HashMap<String,String> hashTasks = new HashMap<>();
        hashTasks.put("signing_string", HashGenerator.getInstance().buildSigningString(fetchOfferRequest.getSigningData()));
        hashTasks.put("hashName","get_all_offer_details");
        provider.generateHash(hashTasks, hashList -> executeGetOfferDetails(fetchOfferRequest,listener,hashList));
    }

    /**
     * Follows the same two-step order as the other signed calls: sign, wait for the provider, then
     * store and execute.
     */
    public void calculateEmi(CalculateEmiRequest calculateEmiRequest, HashProvider provider, CalculateEmiListener listener){
        HashMap<String,String> hashTasks = new HashMap<>();
        hashTasks.put("signing_string", HashGenerator.getInstance().buildSigningString(calculateEmiRequest.getSigningData()));
        hashTasks.put("hashName","calculate_emi_hash");
        provider.generateHash(hashTasks, hashList -> executeCalculateEmi(calculateEmiRequest,listener,hashList));
    }

    /**
     * No hash is requested and the task has no listener, so the device-details result never
     * reaches the caller.
     */
    public void fetchDeviceDetails(DeviceDetailsRequest deviceDetailsRequest) {
        ValidateRequest callRequest = requestFor(deviceDetailsRequest.getSigningData());
        DeviceDetailsTask task = new DeviceDetailsTask();
        task.execute(callRequest);
    }

    /**
     * Unsigned like fetchDeviceDetails, but here the listener is handed on to
     * FetchAdsInformationTask.
     */
    public void fetchAdsInformation(AdsInformationRequest adsInformationRequest, AdsInformationListener listener) {
        ValidateRequest callRequest = requestFor(adsInformationRequest.getSigningData());
        FetchAdsInformationTask fetchAdsInformationTask = new FetchAdsInformationTask(listener);
        fetchAdsInformationTask.execute(callRequest);
    }

    /**
     * Also skips the hash step. The call's request is sent as a PUT through UpdateAdsPayuIdTask.
     */
    public void updateAdsPayuId(UpdateAdsPayuIdRequest updateAdsPayuIdRequest) {
        ValidateRequest callRequest = requestFor(updateAdsPayuIdRequest.getSigningData());

        UpdateAdsPayuIdTask task = new UpdateAdsPayuIdTask();
        task.execute(callRequest);
    }

    /**
     * Returns no result to the caller: AdsImpressionTask takes no listener and its onPostExecute
     * adds nothing to AsyncTask's default.
     */
    public void sendAdsImpression(AdsImpressionRequest adsRequest) {
        ValidateRequest callRequest = requestFor(adsRequest.getSigningData());
        AdsImpressionTask task = new AdsImpressionTask();
        task.execute(callRequest);
    }
}
