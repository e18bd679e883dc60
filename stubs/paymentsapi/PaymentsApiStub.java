/*
 * Stand-in for the payments API that the tasks call, which can't be reached from here. It answers
 * every path the tasks use on 127.0.0.1:443 over HTTPS, computing each answer from the request and
 * from stubs/api-data.json. stubs/hosts and the pom point the tasks' fixed host names at it.
 */
package paymentsapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class PaymentsApiStub {

    /** The bodies that the device and ads paths received, by path. */
    public final Map<String, List<JSONObject>> received = new ConcurrentHashMap<>();
    /** The last OTP sent to each mobile number, as its SMS would carry it. */
    public final Map<String, String> sms = new ConcurrentHashMap<>();

    private final Map<String, String> otps = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final JSONObject data;
    private final HttpsServer server;

    private PaymentsApiStub() throws Exception {
        data = new JSONObject(Files.readString(Path.of("stubs", "api-data.json")));
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(System.getProperty("stub.keystore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", this::handle);
    }

    public static PaymentsApiStub start() throws Exception {
        PaymentsApiStub stub = new PaymentsApiStub();
        stub.server.start();
        return stub;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) {
        String path = exchange.getRequestURI().getPath();
        String call = exchange.getRequestMethod() + " " + path;
        int status = 200;
        String reply;
        try {
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JSONObject body;
            try {
                body = new JSONObject(text);
            } catch (Exception e) {
                throw new IllegalArgumentException("request body is not JSON");
            }
            JSONObject answer;
            if (call.startsWith("POST /recommendation/") || call.startsWith("POST /offers/") || call.startsWith("POST /emi/")) {
                if (!signedBy(exchange, text)) {
                    answer = new JSONObject().put("status", "0").put("msg", "hash mismatch");
                    status = 401;
                } else if (path.equals("/recommendation/v1/fetch")) {
                    answer = savedOptions(body.getString("userCredentials"));
                } else if (path.equals("/offers/transactions/validate")) {
                    answer = validateOffer(body);
                } else if (path.equals("/offers/v1/list")) {
                    answer = listOffers(body.getDouble("amount"));
                } else if (path.equals("/emi/v1/calculate")) {
                    answer = emiPlans(body.getDouble("amount"));
                } else {
                    throw new IllegalStateException("no such path: " + call);
                }
            } else if (call.equals("POST /otp/send")) {
                answer = sendOtp(body.getString("mobileNumber"));
            } else if (call.equals("POST /otp/verify")) {
                answer = verifyOtp(body.getString("uuid"), body.getString("otp"));
            } else if (call.equals("POST /sdk/ads/information")) {
                JSONArray ads = data.getJSONObject("ads").optJSONArray(body.getString("placement"));
                answer = new JSONObject().put("status", ads != null).put("requestId", UUID.randomUUID().toString())
                        .put("ads", ads == null ? new JSONArray() : ads);
            } else if (call.equals("POST /fems/v1/device-details")) {
                answer = new JSONObject().put("status", keep(path, body, "deviceId", "gaid") ? 1 : 0);
            } else if (call.equals("PUT /ads/update_payuId")) {
                answer = new JSONObject().put("status", keep(path, body, "requestId", "payuId"));
            } else if (call.equals("POST /sdk/ads/impression")) {
                answer = new JSONObject().put("status", keep(path, body, "requestId", "adId"));
            } else {
                throw new IllegalStateException("no such path: " + call);
            }
            status = answer.optInt("httpStatusCode", status);
            reply = answer.toString();
        } catch (Exception e) {
            // Plain text, as a server answers a request that it can't read.
            status = 400;
            reply = "Bad request: " + e.getMessage();
        }
        try (OutputStream out = exchange.getResponseBody()) {
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            out.write(bytes);
        } catch (Exception e) {
            System.err.println("stub: " + e);
        }
    }

    /** The hash must be SHA-512 of "body|date|salt", the salt being the one of the merchant key. */
    private boolean signedBy(HttpExchange exchange, String body) throws Exception {
        String date = exchange.getRequestHeaders().getFirst("date");
        String hash = exchange.getRequestHeaders().getFirst("hash");
        String salt = data.getJSONObject("merchantSalts").optString(String.valueOf(exchange.getRequestHeaders().getFirst("mkey")), null);
        return date != null && hash != null && salt != null && hash.equals(sha512(body + "|" + date + "|" + salt));
    }

    public static String sha512(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-512").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private JSONObject savedOptions(String userCredentials) throws Exception {
        JSONObject user = data.getJSONObject("users").optJSONObject(userCredentials);
        if (user == null) {
            return new JSONObject().put("status", "0").put("msg", "No saved payment options for " + userCredentials)
                    .put("result", new JSONObject().put("savedPaymentOptions", new JSONObject()));
        }
        return new JSONObject().put("status", "1").put("result", user);
    }

    private JSONObject offer(String offerKey) throws Exception {
        JSONArray offers = data.getJSONArray("offers");
        for (int i = 0; i < offers.length(); i++) {
            if (offers.getJSONObject(i).getString("offerKey").equals(offerKey)) return offers.getJSONObject(i);
        }
        return null;
    }

    /** Why the offer does not apply to the amount, or null when it does; an offer may have no maximum. */
    private static String failure(JSONObject offer, double amount) throws Exception {
        if (amount < offer.getDouble("minTxnAmount")) return "Amount is below the offer's minimum of " + offer.get("minTxnAmount");
        if (offer.has("maxTxnAmount") && amount > offer.getDouble("maxTxnAmount")) return "Amount is above the offer's maximum of " + offer.get("maxTxnAmount");
        return null;
    }

    /** The offer applied to the amount: a percentage of it, at most the cap, if the amount is in range. */
    private static JSONObject applied(JSONObject offer, double amount) throws Exception {
        boolean valid = failure(offer, amount) == null;
        double discount = valid ? Math.min(round(amount * offer.getDouble("offerPercentage") / 100), offer.getDouble("maxDiscountPerTxn")) : 0;
        boolean instant = offer.getString("offerType").equals("INSTANT");
        return new JSONObject(offer.toString()).put("isValid", valid).put("amount", amount).put("discount", discount)
                .put("discountedAmount", round(instant ? amount - discount : amount));
    }

    /** Adds the applied offer's discount to the totals {instant, cashback, discounted amount}. */
    private static void addTo(double[] totals, JSONObject applied) throws Exception {
        boolean instant = applied.getString("offerType").equals("INSTANT");
        totals[instant ? 0 : 1] += applied.getDouble("discount");
        totals[2] += applied.getDouble("discountedAmount");
    }

    private static JSONObject discountDetail(double[] totals) throws Exception {
        return new JSONObject().put("totalInstantDiscount", round(totals[0])).put("totalCashbackDiscount", round(totals[1]))
                .put("totalDiscountedAmount", round(totals[2]));
    }

    private JSONObject validateOffer(JSONObject body) throws Exception {
        double amount = body.getDouble("amount");
        JSONObject offer = offer(body.getString("offerKey"));
        JSONObject result = new JSONObject().put("amount", amount).put("autoApply", false);
        if (offer == null) {
            return new JSONObject().put("result", result.put("isValid", false).put("failureReason", "No such offer").put("offers", new JSONArray()));
        }
        JSONObject whole = applied(offer, amount);
        double[] totals = new double[3];
        addTo(totals, whole);
        String reason = failure(offer, amount);
        result.put("isValid", reason == null).put("failureReason", reason == null ? JSONObject.NULL : reason)
                .put("offers", new JSONArray().put(whole)).put("totalDiscountDetail", discountDetail(totals));
        JSONArray skus = body.optJSONArray("skus");
        if (skus != null && skus.length() > 0) {
            // Each SKU gets the offer on its own total, so the cap applies per SKU.
            double[] skuTotals = new double[3];
            JSONArray skuResults = new JSONArray();
            for (int i = 0; i < skus.length(); i++) {
                JSONObject sku = skus.getJSONObject(i);
                JSONObject skuOffer = applied(offer, sku.getDouble("skuAmount") * sku.getInt("quantity"));
                double[] one = new double[3];
                addTo(one, skuOffer);
                addTo(skuTotals, skuOffer);
                skuResults.put(new JSONObject(sku.toString()).put("isValid", skuOffer.getBoolean("isValid"))
                        .put("offers", new JSONArray().put(skuOffer)).put("skuTotalDiscountDetail", discountDetail(one)));
            }
            result.put("skusDetail", new JSONObject().put("skus", skuResults).put("skusDiscountDetail", discountDetail(skuTotals)));
        }
        return new JSONObject().put("result", result);
    }

    private JSONObject listOffers(double amount) throws Exception {
        JSONArray offers = data.getJSONArray("offers");
        JSONArray applicable = new JSONArray();
        for (int i = 0; i < offers.length(); i++) {
            if (failure(offers.getJSONObject(i), amount) == null) applicable.put(applied(offers.getJSONObject(i), amount));
        }
        return new JSONObject().put("result", new JSONObject().put("offers", applicable));
    }

    /** EMI = P r (1+r)^n / ((1+r)^n - 1), r being the monthly rate, for each bank the amount qualifies for. */
    private JSONObject emiPlans(double amount) throws Exception {
        JSONArray banks = data.getJSONArray("emiBanks");
        JSONArray plans = new JSONArray();
        for (int i = 0; i < banks.length(); i++) {
            JSONObject bank = banks.getJSONObject(i);
            if (amount < bank.getDouble("minAmount")) continue;
            JSONObject rates = bank.getJSONObject("annualRates");
            for (Iterator<String> months = rates.keys(); months.hasNext(); ) {
                String tenure = months.next();
                int n = Integer.parseInt(tenure);
                double r = rates.getDouble(tenure) / 1200;
                double emi = round(amount * r * Math.pow(1 + r, n) / (Math.pow(1 + r, n) - 1));
                plans.put(new JSONObject().put("bank", bank.getString("bank")).put("tenure", n).put("emiAmount", emi)
                        .put("interest", round(emi * n - amount)));
            }
        }
        return new JSONObject().put("result", plans);
    }

    private JSONObject sendOtp(String mobileNumber) throws Exception {
        if (!mobileNumber.matches("\\d{10}")) {
            return new JSONObject().put("httpStatusCode", 400).put("responseCode", 1001).put("responseMessage", "Invalid mobile number");
        }
        String uuid = UUID.randomUUID().toString();
        String otp = String.format("%06d", random.nextInt(1_000_000));
        otps.put(uuid, otp);
        sms.put(mobileNumber, otp);
        System.out.println("SMS to " + mobileNumber + ": " + otp + " is your OTP");
        return new JSONObject().put("httpStatusCode", 200).put("uuid", uuid);
    }

    private JSONObject verifyOtp(String uuid, String otp) throws Exception {
        if (!otp.equals(otps.get(uuid))) {
            return new JSONObject().put("httpStatusCode", 401).put("responseCode", 1102).put("responseMessage", "Invalid OTP");
        }
        otps.remove(uuid);
        return new JSONObject().put("httpStatusCode", 200).put("token", UUID.randomUUID().toString());
    }

    /** Keeps what a device or ads path received; true when it holds each of the named fields. */
    private boolean keep(String path, JSONObject body, String... fields) {
        received.computeIfAbsent(path, p -> new ArrayList<>()).add(body);
        for (String field : fields) {
            if (body.optString(field).isEmpty()) return false;
        }
        return true;
    }

    private static double round(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }
}
