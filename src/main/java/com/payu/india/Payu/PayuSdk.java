package com.payu.india.Payu;

import java.util.HashMap;

/** The SDK's shared state, as tasks that take no headers of their own reach it. */
public class PayuSdk {

    private static final PayuSdk INSTANCE = new PayuSdk();

    public static PayuSdk getInstance() {
        return INSTANCE;
    }

    /** The headers that go with every signed call: those of HashGenerator. */
    public HashMap<String, String> getRequestContext() {
        return HashGenerator.getInstance().getHeaders();
    }
}
