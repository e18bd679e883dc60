package com.payu.india.Payu.network;

import com.payu.india.Payu.HttpRequest;

/** The request methods under the names that RequestBuilder's callers use. */
public final class HttpMethod {
    public static final HttpRequest.Method POST = HttpRequest.Method.POST;
    public static final HttpRequest.Method PUT = HttpRequest.Method.PUT;

    private HttpMethod() {
    }
}
