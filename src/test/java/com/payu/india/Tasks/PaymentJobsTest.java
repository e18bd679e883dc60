/*
 * Robolectric tests that start one PaymentsApiStub server for the class, set the shared request to
 * environment 2, and run each task the way callers do, mostly through ApiTaskDispatcher with a
 * listener that stores the reply. Helpers poll until that reply or a recorded request body
 * appears, idling the main looper so onPostExecute can run, then assert on codes, messages and
 * parsed fields. The server's received map, cleared before each test, holds request bodies by path
 * for calls that have no listener.
 */
package com.payu.india.Tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.payu.india.Interfaces.HashProvider;
import com.payu.india.Model.CalculateEmiRequest;
import com.payu.india.Model.DeviceDetailsRequest;
import com.payu.india.Model.EmiOption;
import com.payu.india.Model.ErrorDetails;
import com.payu.india.Model.FetchOffer.FetchOfferRequest;
import com.payu.india.Model.QuickPay.QuickPayRequest;
import com.payu.india.Model.QuickPay.SavedPaymentOption;
import com.payu.india.Model.ValidateRequest;
import com.payu.india.Model.ValidateResponse;
import com.payu.india.Model.adsinformation.AdsImpressionRequest;
import com.payu.india.Model.adsinformation.AdsInformationRequest;
import com.payu.india.Model.adsinformation.UpdateAdsPayuIdRequest;
import com.payu.india.Model.validateOffer.ValidateOfferRequest;
import com.payu.india.Model.validateOffer.ValidateOfferResult;
import com.payu.paymentparamhelper.Sku;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import paymentsapi.PaymentsApiStub;

/** The tasks' calls against the stand-in API in stubs/, started as a caller starts them. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PaymentJobsTest {

    /**
     * Static because it starts once before all tests; anUnreachableServerGives5016 stops it and
     * stores a new one.
     */
    private static PaymentsApiStub stub;

    private final ValidateRequest request = new ValidateRequest();
    /**
     * JUnit builds a new instance for each test, so the dispatcher, the request it holds and the
     * reply start fresh every time.
     */
    private final ApiTaskDispatcher dispatcher = new ApiTaskDispatcher("demoKey", request);
    /**
     * Set by the listener and read by the polling helpers; tests reset it to null before a second
     * call, since awaitReply stops at the first non-null value.
     */
    private final AtomicReference<ValidateResponse> reply = new AtomicReference<>();

    @BeforeClass
    public static void startStub() throws Exception {
        stub = PaymentsApiStub.start();
    }

    @AfterClass
    public static void stopStub() {
        stub.stop();
    }

    @Before
    public void sandbox() {
        request.setEnvironment(2);
        // Cleared so received() finds only bodies sent during this test.
        stub.received.clear();
    }

    /** Signs as a merchant app would: SHA-512 of the signing string, "|" and the salt. */
    private static HashProvider signer(String salt) {
        return (map, callback) -> {
            HashMap<String, String> hashes = new HashMap<>();
            try {
                // The hash goes under the name from the map's hashName; a wrong salt makes the
                // server refuse the call, as aWrongHashIsRefused checks.
                hashes.put(map.get("hashName"), PaymentsApiStub.sha512(map.get("signing_string") + "|" + salt));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            // The callback runs inside the provider call, so the hash is ready before the provider
            // returns.
            callback.onHashGenerated(hashes);
        };
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 2000 rounds of 10 ms, about 20 seconds; each round idles the main looper, because
        // with the paused looper a posted onPostExecute runs only when the test idles it.
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more after the loop so a timeout fails with this message.
        assertTrue("no result in time", done.getAsBoolean());
    }

    private ValidateResponse awaitReply() throws InterruptedException {
        await(() -> reply.get() != null);
        return reply.get();
    }

    private ErrorDetails quickPay(String user, String salt) throws InterruptedException {
        dispatcher.quickPay(new QuickPayRequest(user), signer(salt), reply::set);
        return awaitReply().getErrorDetails();
    }

    private ValidateOfferResult validateOffer(double amount, String offerKey, List<Sku> skus) throws InterruptedException {
        dispatcher.validateOffer(new ValidateOfferRequest(amount, offerKey, skus), signer("demoSalt"), reply::set);
        return awaitReply().getValidateOfferResult();
    }

    private ErrorDetails otp(boolean verify, String body) throws InterruptedException {
        // The OTP body travels in the shared request's signature, and the task is started
        // directly, not through the dispatcher.
        request.setSignature(body);
        if (verify) {
            new VerifyOtpTask(reply::set).execute(request);
        } else {
            new SendOtpTask(reply::set).execute(request);
        }
        ErrorDetails details = awaitReply().getErrorDetails();
        // Reset so that a following otp call waits for its own reply.
        reply.set(null);
        return details;
    }

    private JSONObject received(String path) throws InterruptedException {
        await(() -> stub.received.containsKey(path));
        // Returns the first body recorded for the path; the test of two queued calls depends on
        // that being the earlier call.
        return stub.received.get(path).get(0);
    }

    private static Sku sku(String id, String amount) {
        Sku sku = new Sku();
        sku.setSkuId(id);
        sku.setSkuAmount(amount);
        sku.setQuantity(1);
        return sku;
    }

    @Test
    public void quickPayListsTheUsersSavedOptionsAndTiles() throws Exception {
        assertEquals(0, quickPay("demoKey:asha", "demoSalt").getCode());
        List<SavedPaymentOption> options = reply.get().getSavedPaymentOptions();
        // Options are checked by index, so parsing has to keep the server's order.
        assertEquals(3, options.size());
        assertEquals("cc", options.get(0).getType());
        assertEquals("11", options.get(0).getPgId());
        assertTrue(options.get(0).isPgUp());
        assertEquals("nb", options.get(1).getType());
        assertEquals("upi", options.get(2).getType());
        assertEquals("CC", reply.get().getTiles().get(0).getPaymentType());
    }

    @Test
    public void quickPaySkipsABadTileButStopsAtABadSavedOption() throws Exception {
        quickPay("demoKey:ravi", "demoSalt");
        // The bad tile is passed over so the UPI tile still arrives, while saved options end at
        // the first bad one, leaving one.
        assertEquals(1, reply.get().getSavedPaymentOptions().size());
        assertEquals(1, reply.get().getTiles().size());
        assertEquals("UPI", reply.get().getTiles().get(0).getPaymentType());
    }

    @Test
    public void quickPayStatusZeroGives5019WithTheServersMessage() throws Exception {
        ErrorDetails details = quickPay("demoKey:nobody", "demoSalt");
        // The server's message is passed through as the result.
        assertEquals(5019, details.getCode());
        assertEquals("No saved payment options for demoKey:nobody", details.getResult());
    }

    @Test
    public void aWrongHashIsRefused() throws Exception {
        ErrorDetails details = quickPay("demoKey:asha", "wrongSalt");
        // The refusal comes back as 5016, not a code of its own, with the HTTP status 401 inside
        // the message.
        assertEquals(5016, details.getCode());
        assertTrue(details.getResult().contains("401"));
    }

    @Test
    public void validateOfferAppliesThePercentageAndTheCap() throws Exception {
        ValidateOfferResult result = validateOffer(1500, "TENOFF", Collections.emptyList());
        assertTrue(result.isValid());
        // Ten percent of 1500 is 150, leaving 1350.
        assertEquals(150, result.getTotalInstantDiscount(), 0);
        assertEquals(1350, result.getTotalDiscountedAmount(), 0);
        assertEquals("TENOFF", result.getOffers().get(0).getOfferKey());
        // Cleared so the next awaitReply waits for the second call.
        reply.set(null);
        // Ten percent of 2500 would be 250, but the cap holds it to 200.
        assertEquals(200, validateOffer(2500, "TENOFF", Collections.emptyList()).getTotalInstantDiscount(), 0);
    }

    @Test
    public void validateOfferBelowTheMinimumFails() throws Exception {
        ValidateOfferResult result = validateOffer(1500, "CASH5", Collections.emptyList());
        assertFalse(result.isValid());
        assertTrue(result.getFailureReason().contains("minimum"));
        // A failed offer reports no cashback at all.
        assertEquals(0, result.getTotalCashbackDiscount(), 0);
    }

    @Test
    public void skuTotalsWinOverTheWholeOrdersTotals() throws Exception {
        // The whole order is capped at 200; each SKU of 1500 earns its own 150.
        ValidateOfferResult result = validateOffer(3000, "TENOFF", List.of(sku("shoe", "1500"), sku("bag", "1500")));
        // The raw reply still holds the capped order total, yet the result reports the SKUs' sum,
        // 150 plus 150.
        assertEquals(200, reply.get().getRawResponse().getJSONObject("result")
                .getJSONObject("totalDiscountDetail").getDouble("totalInstantDiscount"), 0);
        assertEquals(300, result.getTotalInstantDiscount(), 0);
        assertEquals(2, result.getSkuOffers().size());
        // SKU offers keep the order the SKUs were sent in, so index 1 is the bag.
        assertEquals("bag", result.getSkuOffers().get(1).getSku().getSkuId());
        assertEquals(150, result.getSkuOffers().get(1).getSkuDiscountDetails().getTotalInstantDiscount(), 0);
    }

    @Test
    public void anOfferWithoutItsMaximumIsSkipped() throws Exception {
        ValidateOfferResult result = validateOffer(6000, "NOCAP", Collections.emptyList());
        // Validation still succeeds; only the offer lacking its maximum is left out of the list.
        assertTrue(result.isValid());
        assertTrue(result.getOffers().isEmpty());
    }

    @Test
    public void offerDetailsListTheOffersForTheAmount() throws Exception {
        dispatcher.getOfferDetails(new FetchOfferRequest(1000), signer("demoSalt"), reply::set);
        assertEquals(0, awaitReply().getErrorDetails().getCode());
        assertEquals(1, reply.get().getOffers().size());
        assertEquals("TENOFF", reply.get().getOffers().get(0).getOfferKey());
        assertEquals(100, reply.get().getOffers().get(0).getOfferDiscount().getDiscount(), 0);
    }

    @Test
    public void calculateEmiGivesEachBanksPlans() throws Exception {
        dispatcher.calculateEmi(new CalculateEmiRequest(6000), signer("demoSalt"), reply::set);
        assertEquals(0, awaitReply().getErrorDetails().getCode());
        List<EmiOption> plans = reply.get().getEmiOptions();
        assertEquals(4, plans.size());
        // The plan is found by bank and tenure, so the check does not depend on list order.
        EmiOption plan = plans.stream().filter(p -> p.getBank().equals("HDFC") && p.getTenure() == 3).findFirst().get();
        // A delta of 0 demands exact doubles; three payments of 2043.49 make 6130.47, which is
        // 6000 plus the 130.47 interest.
        assertEquals(2043.49, plan.getEmiAmount(), 0);
        assertEquals(130.47, plan.getInterest(), 0);
    }

    @Test
    public void deviceDetailsReachTheServer() throws Exception {
        dispatcher.fetchDeviceDetails(new DeviceDetailsRequest("device-7", "gaid-7"));
        // No listener here, so the check reads the body the server recorded.
        assertEquals("gaid-7", received("/fems/v1/device-details").getString("gaid"));
    }

    @Test
    public void adsInformationComesBackForThePlacement() throws Exception {
        dispatcher.fetchAdsInformation(new AdsInformationRequest("checkout"), reply::set);
        assertEquals("SUCCESS", awaitReply().getErrorDetails().getStatus());
        assertEquals("ad-1", reply.get().getRawResponse().getJSONArray("ads").getJSONObject(0).getString("adId"));
        // Cleared so the second await waits for the second reply.
        reply.set(null);
        dispatcher.fetchAdsInformation(new AdsInformationRequest("nowhere"), reply::set);
        assertEquals("Invalid Request", awaitReply().getErrorDetails().getResult());
    }

    @Test
    public void eachCallSendsItsOwnBodyThoughTheFirstTaskRunsLater() throws Exception {
        List<Runnable> held = new ArrayList<>();
        // Tasks queue in held instead of running, so both calls are made before either sends
        // anything.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        dispatcher.fetchDeviceDetails(new DeviceDetailsRequest("device-1", "gaid-1"));
        dispatcher.fetchDeviceDetails(new DeviceDetailsRequest("device-2", "gaid-2"));
        // They run in call order, and the first recorded body still carries gaid-1, so each task
        // kept the body it was started with rather than a later state of the shared request.
        held.forEach(Runnable::run);
        assertEquals("gaid-1", received("/fems/v1/device-details").getString("gaid"));
    }

    @Test
    public void payuIdUpdateIsPut() throws Exception {
        dispatcher.updateAdsPayuId(new UpdateAdsPayuIdRequest("req-1", "payu-9"));
        // Only the body is checked here, not the request method.
        assertEquals("payu-9", received("/ads/update_payuId").getString("payuId"));
    }

    @Test
    public void adImpressionReachesTheServer() throws Exception {
        dispatcher.sendAdsImpression(new AdsImpressionRequest("req-2", "ad-1"));
        assertEquals("ad-1", received("/sdk/ads/impression").getString("adId"));
    }

    @Test
    public void sentOtpVerifiesOnceWithTheRightCode() throws Exception {
        ErrorDetails sent = otp(false, "{\"mobileNumber\":\"9876543210\"}");
        assertEquals("SUCCESS", sent.getStatus());
        // The send reply's result holds the uuid that the verify calls send back.
        String uuid = sent.getResult();
        ErrorDetails wrong = otp(true, new JSONObject().put("uuid", uuid).put("otp", "x").toString());
        assertEquals(1102, wrong.getCode());
        assertEquals("Invalid OTP", wrong.getResult());
        // The right code is read from the server's sms map under the number it was sent to.
        ErrorDetails verified = otp(true, new JSONObject().put("uuid", uuid).put("otp", stub.sms.get("9876543210")).toString());
        assertEquals(0, verified.getCode());
        // 36 is the length of a UUID in its usual text form.
        assertEquals(36, verified.getResult().length());
    }

    @Test
    public void otpErrorsCarryTheServersCodeAndMessage() throws Exception {
        ErrorDetails details = otp(false, "{\"mobileNumber\":\"12\"}");
        assertEquals(1001, details.getCode());
        assertEquals("Invalid mobile number", details.getResult());
    }

    @Test
    public void aReplyThatIsNotJsonGives5014() throws Exception {
        // 5014 is the code these tasks give when the reply cannot be parsed as JSON.
        assertEquals(5014, otp(false, "not json").getCode());
    }

    @Test
    public void anUnreachableServerGives5016() throws Exception {
        // With the server stopped the connection fails, which the task reports as 5016.
        stub.stop();
        try {
            assertEquals(5016, otp(false, "{\"mobileNumber\":\"9876543210\"}").getCode());
        } finally {
            // Started in finally so later tests still have a server even when the assertion fails.
            stub = PaymentsApiStub.start();
        }
    }
}
