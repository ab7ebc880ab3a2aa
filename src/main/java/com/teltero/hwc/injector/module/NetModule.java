/*
 * Builds the networking graph from an endpoint and a Context. A Cache and the stored User feed
 * provideOkHttpClient, and that client and the Gson instance feed provideRetrofit. Retrofit yields
 * the Api, and the Api yields the UserManager, while Picasso reuses the same client. User and
 * AnalyticsDimensions come from Paper storage, with empty objects when nothing is saved.
 */
package com.teltero.hwc.injector.module;

import android.content.Context;

import com.teltero.hwc.WebnakApplication;
import com.teltero.hwc.model.AnalyticsDimensions;
import com.teltero.hwc.model.User;
import com.teltero.hwc.network.api.UserManager;
import com.teltero.hwc.network.repos.Api;
import com.teltero.hwc.tools.ContextHelper;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.ihsanbal.logging.Level;
import com.ihsanbal.logging.LoggingInterceptor;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.webnak.exceptions.ParseError;
import com.webnak.exceptions.WebnakTimeOutException;

import io.paperdb.Paper;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

@SuppressWarnings("unused")
public class NetModule {
    /**
     * Same string as the cache directory name in provideCache, which writes the literal instead of
     * reading this constant.
     */
    public final static String FOLDER = "responses";

    private String mEndPoint;
    private Context mContext;
    /**
     * Seconds, used for both connect and read timeouts; it is static and not final, so it is
     * shared by every NetModule.
     */
    private static int TIME_OUT = 15;

    public NetModule(String endPoint, Context context) {
        mEndPoint = endPoint;
        mContext = context;
    }

    // ********************************************************************************************
    // ************************************** Provider ********************************************
    // ********************************************************************************************

    Gson provideGson() {
        // UPPER_CAMEL_CASE maps a Java field such as userName to the JSON key UserName in both
        // directions.
        return new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                .create();
    }

    Cache provideCache() {
        // Uses the application singleton's cache directory, not mContext, so
        // WebnakApplication.getInstance must already return the running instance.
        File cacheFile = new File(WebnakApplication.getInstance().getCacheDir(), "responses");
        // 10 * 1024 * 1024 = 10,485,760 bytes, the most OkHttp keeps on disk before evicting
        // entries.
        return new Cache(cacheFile, 10 * 1024 * 1024);
    }

    /**
     * A null user, or a user without a token, yields a client that sends no token header; the
     * token is read once here, so a later token needs a new client.
     */
    OkHttpClient provideOkHttpClient(Cache cache, User user) {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        // Add cache
        httpClient.cache(cache);

        // Add timeout
        httpClient.connectTimeout(TIME_OUT, TimeUnit.SECONDS);
        httpClient.readTimeout(TIME_OUT, TimeUnit.SECONDS);

        // Add interceptor to report failed requests
        httpClient.interceptors().add(
                new Interceptor() {
                    // Rewrites each request with CacheControl.FORCE_NETWORK, so OkHttp contacts
                    // the server instead of answering straight from the cache.
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        Request originalRequest = request.newBuilder()
                                .cacheControl(CacheControl.FORCE_NETWORK)
                                .build();

                        Response response = null;
                        Response.Builder responseBuilder;

                        // If chain.proceed throws, response is still null when it reaches the report
                        // calls below.
                        try {
                            response = chain.proceed(originalRequest);

                            responseBuilder = response.newBuilder();
                        } catch (SocketTimeoutException socketEx) {
                            // Each catch passes the failure to ContextHelper.addBeforeTabBugSnag,
                            // logs a wrapper exception through Timber, then rethrows the original,
                            // so callers still see the java.net or Gson type.
                            ContextHelper.addBeforeTabBugSnag(socketEx, originalRequest, response);

                            WebnakTimeOutException error = new WebnakTimeOutException(originalRequest.url().toString(), socketEx);
                            Timber.e(error, originalRequest.url().toString() + " -" + originalRequest.method());
                            throw socketEx;
                        } catch (JsonSyntaxException jsonEx) {
                            ContextHelper.addBeforeTabBugSnag(jsonEx, originalRequest, response);

                            ParseError error;
                            // The two branches differ only in which ParseError constructor builds
                            // the logged error.
                            if (originalRequest == null || originalRequest.url() == null) {
                                error = new ParseError(jsonEx);
                                Timber.e(error, originalRequest.url().toString() + " -" + originalRequest.method());
                            } else {
                                error = new ParseError(originalRequest.url().toString() + originalRequest.method(), jsonEx);
                                Timber.e(error, originalRequest.url().toString() + " -" + originalRequest.method());
                            }
                            throw jsonEx;
                        } catch (UnknownHostException unknownEx) {
                            ContextHelper.addBeforeTabBugSnag(unknownEx, originalRequest, response);

                            // Fully qualified because java.net.UnknownHostException is imported
                            // under the same simple name.
                            com.webnak.exceptions.UnknownHostException error =
                                    new com.webnak.exceptions.UnknownHostException(unknownEx.getMessage(), unknownEx);
                            if (originalRequest == null || originalRequest.url() == null) {
                                Timber.e(error, unknownEx.getMessage());
                            } else {
                                Timber.e(error, originalRequest.url().toString() + " -" + originalRequest.method());
                            }
                            throw unknownEx;
                        } catch (Exception ex) {
                            ContextHelper.addBeforeTabBugSnag(ex, originalRequest, response);
                            throw ex;
                        }
                        // Rebuilds from the builder copied on success; with no changes made, it
                        // keeps the network response's status, headers and body.
                        return responseBuilder.build();
                    }
                }
        );

        // Add Header
        LoggingInterceptor.Builder httpLoggingInterceptor = new LoggingInterceptor.Builder()
                .loggable(false)
                .setLevel(Level.BASIC)
                .request("Request")
                .response("Response")
                .log(5);

        User actualUser = user;

        if (actualUser != null && actualUser.getToken() != null)
            httpLoggingInterceptor.addHeader("webnak-client-token", actualUser.getToken());

        // interceptors().add and addInterceptor append to the same application list, so the
        // reporting interceptor runs first and wraps this logging one.
        httpClient.addInterceptor(httpLoggingInterceptor.build());
        return httpClient.build();
    }

    /**
     * Retrofit requires mEndPoint to be a valid URL ending in "/"; otherwise baseUrl throws
     * IllegalArgumentException.
     */
    Retrofit provideRetrofit(OkHttpClient client, Gson gson) {
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(mEndPoint)
                .client(client)
                .build();
    }

    Api provideApi(Retrofit retrofit) {
        return retrofit.create(Api.class);
    }

    /**
     * Reusing the client sends image requests through the same cache, timeouts, interceptors and
     * token header.
     */
    Picasso providePicasso(OkHttpClient client) {
        return new Picasso.Builder(mContext)
                .downloader(new OkHttp3Downloader(client))
                .build();
    }

    UserManager provideUserManger(Api api) {
        return new UserManager(api);
    }

    /**
     * Returns the user stored under "user:key", or a new empty User when nothing is stored.
     */
    User provideUser() {
        return Paper.book().read("user:key", new User());
    }

    /**
     * Same fallback for analytics data stored under "analytics:key".
     */
    AnalyticsDimensions provideDimens() {
        return Paper.book().read("analytics:key", new AnalyticsDimensions());
    }
}
