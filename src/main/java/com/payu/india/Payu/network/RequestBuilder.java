/*
 * Wraps one HttpRequest.Builder in chainable setters: each call forwards its value to that builder
 * and returns this, and build hands back whatever the builder makes.
 */
package com.payu.india.Payu.network;

import com.payu.india.Payu.HttpRequest;

import java.util.Map;

/** Builds an HttpRequest under shorter names; PayuUtils.openConnection opens it. */
public class RequestBuilder {

    /**
     * Created with the object and never replaced, so a later build call sees every value set so
     * far, including ones set after an earlier build.
     */
    private final HttpRequest.Builder builder = new HttpRequest.Builder();

    public RequestBuilder method(HttpRequest.Method method) {
        builder.setMethod(method);
        return this;
    }

    public RequestBuilder url(String url) {
        builder.setUrl(url);
        return this;
    }

    public RequestBuilder body(String body) {
        builder.setPostData(body);
        return this;
    }

    public RequestBuilder headers(Map<String, String> headers) {
        builder.setHeaders(headers);
        return this;
    }

    public RequestBuilder contentType(String contentType) {
        builder.setContentType(contentType);
        return this;
    }

    public HttpRequest build() {
        return builder.build();
    }
}
