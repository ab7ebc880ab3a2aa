// Stand-in for com.ihsanbal.logging.LoggingInterceptor (LoggingInterceptor): not served by any registry here; only the members this app calls.
package com.ihsanbal.logging;

import android.util.Log;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Adds every header given to the builder to each request. When loggable, the call is logged by
 * okhttp's HttpLoggingInterceptor through android.util.Log with the builder's log type, under
 * the request tag for request lines and the response tag for response lines.
 */
public class LoggingInterceptor implements Interceptor {

    private static final String TAG = "LoggingI";

    private final Builder builder;
    private final HttpLoggingInterceptor httpLogging;

    private LoggingInterceptor(Builder builder) {
        this.builder = builder;
        final int type = builder.type;
        final String requestTag = builder.requestTag != null ? builder.requestTag : TAG;
        final String responseTag = builder.responseTag != null ? builder.responseTag : TAG;
        this.httpLogging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.println(type, message.startsWith("<--") ? responseTag : requestTag, message);
            }
        });
        this.httpLogging.setLevel(HttpLoggingInterceptor.Level.valueOf(builder.level.name()));
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!builder.headers.isEmpty()) {
            Request.Builder requestBuilder = request.newBuilder();
            for (Map.Entry<String, String> header : builder.headers.entrySet()) {
                requestBuilder.addHeader(header.getKey(), header.getValue());
            }
            request = requestBuilder.build();
        }
        if (!builder.isDebug) {
            return chain.proceed(request);
        }
        return httpLogging.intercept(new RequestChain(chain, request));
    }

    /**
     * The given chain with the request that carries the added headers.
     */
    private static final class RequestChain implements Chain {

        private final Chain chain;
        private final Request request;

        RequestChain(Chain chain, Request request) {
            this.chain = chain;
            this.request = request;
        }

        @Override
        public Request request() {
            return request;
        }

        @Override
        public Response proceed(Request request) throws IOException {
            return chain.proceed(request);
        }

        @Override
        public Connection connection() {
            return chain.connection();
        }

        @Override
        public Call call() {
            return chain.call();
        }

        @Override
        public int connectTimeoutMillis() {
            return chain.connectTimeoutMillis();
        }

        @Override
        public Chain withConnectTimeout(int timeout, TimeUnit unit) {
            return chain.withConnectTimeout(timeout, unit);
        }

        @Override
        public int readTimeoutMillis() {
            return chain.readTimeoutMillis();
        }

        @Override
        public Chain withReadTimeout(int timeout, TimeUnit unit) {
            return chain.withReadTimeout(timeout, unit);
        }

        @Override
        public int writeTimeoutMillis() {
            return chain.writeTimeoutMillis();
        }

        @Override
        public Chain withWriteTimeout(int timeout, TimeUnit unit) {
            return chain.withWriteTimeout(timeout, unit);
        }
    }

    public static class Builder {

        private boolean isDebug;
        private int type = Log.DEBUG;
        private String requestTag;
        private String responseTag;
        private Level level = Level.BASIC;
        private final HashMap<String, String> headers = new HashMap<>();

        public Builder loggable(boolean isDebug) {
            this.isDebug = isDebug;
            return this;
        }

        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        public Builder request(String tag) {
            this.requestTag = tag;
            return this;
        }

        public Builder response(String tag) {
            this.responseTag = tag;
            return this;
        }

        /**
         * @param type an android.util.Log priority such as Log.DEBUG
         */
        public Builder log(int type) {
            this.type = type;
            return this;
        }

        /**
         * A later header with the same name replaces the earlier one.
         */
        public Builder addHeader(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}
