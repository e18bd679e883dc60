package com.payu.india.Interfaces;

import java.util.HashMap;

/**
 * Implemented by the caller, who holds the merchant's salt. generateHash gets the
 * "signing_string" and the "hashName", and hands back, through the callback, a map holding the
 * hash under that name.
 */
public interface HashProvider {

    void generateHash(HashMap<String, String> map, HashCallback callback);

    interface HashCallback {
        void onHashGenerated(HashMap<String, String> hashes);
    }
}
