/*
 * Builds a fresh Retrofit `Api` on each call, backed by an OkHttp client with a 10 MB disk cache
 * in the app cache directory and 20-second connect and read timeouts. Responses are parsed by Gson
 * with upper-camel-case JSON names and returned as RxJava2 types. The stored user's token is read
 * only once, while the service is built. A service created before a user with a token is stored
 * therefore never sends the token header.
 */
package com.teltero.hwc.network;

import android.util.Log;

import com.teltero.hwc.WebnakApplication;
import com.teltero.hwc.model.User;
import com.teltero.hwc.network.repos.Api;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.ihsanbal.logging.Level;
import com.ihsanbal.logging.LoggingInterceptor;

import io.paperdb.Paper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceGenerator {

    public static Api createService() {


        File cacheFile = new File(  WebnakApplication.getInstance().getCacheDir(),
                "responses");

        // Cache size is 10 * 1024 * 1024 = 10,485,760 bytes.
        Cache cache = new Cache(cacheFile, 10 * 1024 * 1024); // 10 MB

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(20, TimeUnit.SECONDS);
        httpClient.readTimeout(20, TimeUnit.SECONDS);
        httpClient.cache(cache);


        LoggingInterceptor.Builder builder = new LoggingInterceptor.Builder()
                .loggable(false)
                .setLevel(Level.BASIC)
                .request("Request")
                .response("Response")
                .log(Log.DEBUG);


        // The header is added only when a user is stored under "user:key" and that user's token is
        // non-null; otherwise requests carry no token header.
        User user = Paper.book().read("user:key");

        if (user != null) {
            if (user.getToken() != null) {
                builder.addHeader("webnak-client-token",
                        user.getToken());
            }
        }



        // The token header is set on the interceptor builder, so it has to be added before build()
        // is called here.
        httpClient.addInterceptor(builder.build());

        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(com.teltero.hwc.tools.Configurations.getServiceUrl())
                .client(httpClient.build()).build();

        return retrofit.create(Api.class);
    }
}
