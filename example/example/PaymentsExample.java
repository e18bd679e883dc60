/*
 * Runs four SDK requests in a fixed order (quick-pay options, offer validation, EMI plans, OTP
 * sending) under Robolectric, then builds a form view model locally. Each listener reports through
 * print, which raises answered. awaitAnswer pumps the main looper until answered is raised, then
 * lowers it, so each reply is printed before the next request starts. The three dispatcher
 * requests are signed by hashProvider, and the stub is started first and stopped in finally.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.payu.india.Interfaces.HashProvider;
import com.payu.india.Model.CalculateEmiRequest;
import com.payu.india.Model.EmiOption;
import com.payu.india.Model.Offer;
import com.payu.india.Model.QuickPay.QuickPayRequest;
import com.payu.india.Model.QuickPay.SavedPaymentOption;
import com.payu.india.Model.ValidateRequest;
import com.payu.india.Model.validateOffer.ValidateOfferRequest;
import com.payu.india.Model.validateOffer.ValidateOfferResult;
import com.payu.india.Tasks.ApiTaskDispatcher;
import com.payu.india.Tasks.SendOtpTask;
import com.stripe.android.link.ui.paymentmethod.FormViewModel;
import com.stripe.android.link.ui.paymentmethod.FormViewModel_Factory;
import com.stripe.android.ui.core.elements.LayoutSpec;
import com.stripe.android.ui.core.forms.TransformSpecToElements;
import com.stripe.android.ui.core.forms.resources.ResourceRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import paymentsapi.PaymentsApiStub;

/**
 * An app's part, run under Robolectric against the stand-in API of stubs/: mvn -B -Pexample test.
 * Each call waits for the one before, since signed calls share one hash store (HashGenerator).
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PaymentsExample {

    private static final String MERCHANT_KEY = "demoKey";
    private static final String MERCHANT_SALT = "demoSalt";

    /**
     * Raised by print and lowered by awaitAnswer's getAndSet(false) in the same step as the check,
     * so each answer is counted once.
     */
    private final AtomicBoolean answered = new AtomicBoolean();

    /** The app's server would sign this way: SHA-512 of the signing string, "|" and the salt. */
    private final HashProvider hashProvider = (map, callback) -> {
        // generateHash declares no checked exceptions, so a failure to get the digest is rethrown
        // unchecked from the lambda.
        try {
            byte[] digest = MessageDigest.getInstance("SHA-512")
                    .digest((map.get("signing_string") + "|" + MERCHANT_SALT).getBytes(StandardCharsets.UTF_8));
            HashMap<String, String> hashes = new HashMap<>();
            // SHA-512 gives 64 bytes, and reading them as a positive BigInteger drops any leading
            // zero bytes; %0128x pads the result back to 128 hex digits. The returned map holds
            // only this hash, under the hashName the caller asked for.
            hashes.put(map.get("hashName"), String.format("%0128x", new BigInteger(1, digest)));
            callback.onHashGenerated(hashes);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    };

    private void print(String line) {
        System.out.println(line);
        answered.set(true);
    }

    private void awaitAnswer() throws InterruptedException {
        // Sleeps 10 ms, then runs what is queued on the main looper, where listeners are
        // delivered, and repeats until some callback has called print; if no answer comes, the
        // loop does not end.
        while (!answered.getAndSet(false)) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void run() throws Exception {
        PaymentsApiStub stub = PaymentsApiStub.start();
        try {
            ValidateRequest request = new ValidateRequest();
            request.setEnvironment(2);
            ApiTaskDispatcher dispatcher = new ApiTaskDispatcher(MERCHANT_KEY, request);

            dispatcher.quickPay(new QuickPayRequest("demoKey:asha"), hashProvider, response -> {
                StringBuilder options = new StringBuilder();
                for (SavedPaymentOption option : response.getSavedPaymentOptions()) {
                    options.append(" ").append(option.getType()).append(":").append(option.getPgTitle());
                }
                print("quickPay: " + response.getErrorDetails().getStatus() + " saved options" + options
                        + "; tiles " + response.getTiles().size());
            });
            awaitAnswer();

            dispatcher.validateOffer(new ValidateOfferRequest(2500, "TENOFF", Collections.emptyList()), hashProvider, response -> {
                ValidateOfferResult result = response.getValidateOfferResult();
                // Reads only the first offer. With an empty list, get(0) would throw inside the
                // callback, print would not run and awaitAnswer would keep waiting.
                Offer offer = result.getOffers().get(0);
                print("validateOffer: " + offer.getOfferKey() + " on 2500 valid=" + result.isValid() + ", instant discount "
                        + result.getTotalInstantDiscount() + ", to pay " + result.getTotalDiscountedAmount());
            });
            awaitAnswer();

            dispatcher.calculateEmi(new CalculateEmiRequest(6000), hashProvider, response -> {
                StringBuilder plans = new StringBuilder("calculateEmi on 6000:");
                for (EmiOption plan : response.getEmiOptions()) {
                    // Each plan adds a line with the bank name followed by, e.g., "6 months:
                    // 1012.50 a month, 75.00 interest"; %n is the platform line break and %.2f
                    // keeps two decimals.
                    plans.append(String.format("%n  %s %d months: %.2f a month, %.2f interest",
                            plan.getBank(), plan.getTenure(), plan.getEmiAmount(), plan.getInterest()));
                }
                print(plans.toString());
            });
            awaitAnswer();

            // getRequestBody returns this value, so this JSON becomes the OTP task's body; unlike
            // the dispatcher calls, no hash provider is passed.
            request.setSignature("{\"mobileNumber\":\"9876543210\"}");
            new SendOtpTask(response -> print("sendOtp: " + response.getErrorDetails().getStatus()
                    + ", uuid " + response.getErrorDetails().getResult())).execute(request);
            awaitAnswer();

            // Built locally from three constructor references and printed directly rather than
            // through print, so answered stays down and no wait follows.
            FormViewModel viewModel = FormViewModel_Factory.create(LayoutSpec::new, ResourceRepository::new,
                    TransformSpecToElements::new).get();
            System.out.println("FormViewModel built with " + viewModel.getFormSpec().getClass().getSimpleName() + ", "
                    + viewModel.getResourceRepository().getClass().getSimpleName() + ", "
                    + viewModel.getTransformSpecToElement().getClass().getSimpleName());
        } finally {
            stub.stop();
        }
    }
}
