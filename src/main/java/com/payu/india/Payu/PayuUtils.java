package com.payu.india.Payu;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class PayuUtils {

    /**
     * Opens the request: method, content type, headers, and the body written when there is one.
     * The reply is read by the caller.
     */
    public static HttpsURLConnection getHttpsConnection(HttpRequest request) throws IOException {
        HttpsURLConnection connection = (HttpsURLConnection) new URL(request.getUrl()).openConnection();
        connection.setRequestMethod(request.getMethod().name());
        if (request.getContentType() != null) {
            connection.setRequestProperty("Content-Type", request.getContentType());
        }
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        if (request.getPostData() != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request.getPostData().getBytes(StandardCharsets.UTF_8));
            }
        }
        return connection;
    }

    public static HttpsURLConnection openConnection(HttpRequest request) throws IOException {
        return getHttpsConnection(request);
    }

    /** The reply's body; for an error status (400 and above) the error body. */
    public static StringBuffer readResponse(HttpsURLConnection connection) throws IOException {
        InputStream in = connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
        StringBuffer response = new StringBuffer();
        if (in == null) return response;
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            char[] chars = new char[1024];
            int count;
            while ((count = reader.read(chars)) != -1) {
                response.append(chars, 0, count);
            }
        }
        return response;
    }

    public static void closeStream(InputStream stream) {
        try {
            if (stream != null) stream.close();
        } catch (IOException ignored) {
            // nothing is left to read
        }
    }

    /** Maps a lower-case payment mode to its payment type; an unknown mode is returned as it is. */
    public static String getPaymentType(String paymentMode) {
        switch (paymentMode) {
            case "cc":
            case "creditcard":
                return "CC";
            case "dc":
            case "debitcard":
                return "DC";
            case "nb":
            case "netbanking":
                return "NB";
            case "upi":
                return "UPI";
            case "emi":
                return "EMI";
            case "wallet":
            case "cash":
                return "CASH";
            default:
                return paymentMode;
        }
    }

    /** The number under key, or 0 when the object or the key is missing. */
    public static double getDoubleValue(JSONObject object, String key) {
        return object == null ? 0 : object.optDouble(key, 0);
    }

    /** The text under key, or null when the key is missing or JSON null. */
    public static String getStringValue(JSONObject object, String key) {
        return object == null || object.isNull(key) ? null : object.optString(key);
    }
}
