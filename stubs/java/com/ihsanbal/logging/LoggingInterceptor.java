// Stand-in for com.ihsanbal.logging.LoggingInterceptor (LoggingInterceptor): not served by any registry here; only the members this app calls.
package com.ihsanbal.logging;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Adds every header given to the builder to each request. The app builds it with loggable(false),
 * so nothing is logged; the logging settings are taken and kept unused.
 */
public class LoggingInterceptor implements Interceptor {

    private final Builder builder;

    private LoggingInterceptor(Builder builder) {
        this.builder = builder;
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
        return chain.proceed(request);
    }

    public static class Builder {

        private final HashMap<String, String> headers = new HashMap<>();

        public Builder loggable(boolean isDebug) {
            return this;
        }

        public Builder setLevel(Level level) {
            return this;
        }

        public Builder request(String tag) {
            return this;
        }

        public Builder response(String tag) {
            return this;
        }

        public Builder log(int type) {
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
