package com.payu.india.Payu;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;

/**
 * Holds what a signed call sends beside its body. The caller's HashProvider signs the string that
 * buildSigningString returns; the hash and merchant key stored afterwards go out in getHeaders, with
 * the same date, so that a server that knows the merchant's salt can rebuild the string and check
 * the hash.
 */
public class HashGenerator {

    private static final HashGenerator INSTANCE = new HashGenerator();

    private String date;
    private String hash;
    private String key;

    public static HashGenerator getInstance() {
        return INSTANCE;
    }

    /** Returns the signing data and a new date, as "data|date". */
    public synchronized String buildSigningString(String signingData) {
        date = DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.now(ZoneOffset.UTC));
        return signingData + "|" + date;
    }

    public synchronized void storeHash(String hash, String key) {
        this.hash = hash;
        this.key = key;
    }

    /** A new map on each call: date, mkey and hash; a value not yet known is left out. */
    public synchronized HashMap<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        if (date != null) headers.put("date", date);
        if (key != null) headers.put("mkey", key);
        if (hash != null) headers.put("hash", hash);
        return headers;
    }
}
