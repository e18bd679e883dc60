/*
 * Describes one request through a Builder: method (POST unless set), URL, body, content type and
 * headers. build passes the builder's own header map to the request rather than a copy, so headers
 * added to the builder after build also appear in the requests it built.
 * PayuUtils.getHttpsConnection writes a body only when postData is non-null.
 */
package com.payu.india.Payu;

import java.util.HashMap;
import java.util.Map;

/**
 * One HTTPS request as the tasks describe it. PayuUtils.getHttpsConnection opens it;
 * network.RequestBuilder is another way to build the same request.
 */
public class HttpRequest {

    public enum Method { GET, POST, PUT }

    private final Method method;
    private final String url;
    private final String postData;
    private final String contentType;
    private final Map<String, String> headers;

    private HttpRequest(Builder builder) {
        method = builder.method;
        url = builder.url;
        postData = builder.postData;
        contentType = builder.contentType;
        headers = builder.headers;
    }

    public Method getMethod() { return method; }

    public String getUrl() { return url; }

    public String getPostData() { return postData; }

    public String getContentType() { return contentType; }

    public Map<String, String> getHeaders() { return headers; }

    public static class Builder {
        private Method method = Method.POST;
        private String url;
        private String postData;
        private String contentType;
        /**
         * Never null, so getHeaders on a built request always returns a map, which is empty if no
         * headers were given.
         */
        private final Map<String, String> headers = new HashMap<>();

        public Builder setMethod(Method method) {
            this.method = method;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setPostData(String postData) {
            this.postData = postData;
            return this;
        }

        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        /** Adds the headers of the SDK's request context (see PayuSdk.getRequestContext). */
        public Builder setRequestContext(Map<String, String> requestContext) {
            return setHeaders(requestContext);
        }

        public Builder setHeaders(Map<String, String> headers) {
            // A null map is ignored. putAll lets a later call replace an earlier value for the
            // same key, so a "date" from the request context is overridden by a later setHeaders
            // call that carries "date".
            if (headers != null) this.headers.putAll(headers);
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(this);
        }
    }
}
