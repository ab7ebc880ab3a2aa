/*
 * Fills LeaderBoardActivity's api and adapter fields from Dagger providers, either both together
 * through injectMembers or one at a time through the static helpers.
 */
package com.teltero.hwc.ui.driver.game;

import com.teltero.hwc.network.repos.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class LeaderBoardActivity_MembersInjector implements MembersInjector<LeaderBoardActivity> {
    private final Provider<Api> apiProvider;

    private final Provider<OkHttpClient> adapterProvider;

    /**
     * Keeps both providers; nothing is fetched from them until injection.
     */
    public LeaderBoardActivity_MembersInjector(Provider<Api> apiProvider, Provider<OkHttpClient> adapterProvider) {
        assert apiProvider != null;
        this.apiProvider = apiProvider;
        assert adapterProvider != null;
        this.adapterProvider = adapterProvider;
    }

    public static MembersInjector<LeaderBoardActivity> create(Provider<Api> apiProvider, Provider<OkHttpClient> adapterProvider) {
        return
                new LeaderBoardActivity_MembersInjector(apiProvider, adapterProvider);
    }

    @Override
    public void injectMembers(LeaderBoardActivity instance) {
        // A null target fails right away with a clear message instead of failing later on a field
        // write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call gets a fresh value from the provider, so the scope of the provider decides
        // whether instances are shared.
        instance.api = apiProvider.get();
        instance.adapter = adapterProvider.get();
    }

    public static void injectApi(LeaderBoardActivity instance, Provider<Api> apiProvider) {
        instance.api = apiProvider.get();
    }

    public static void injectAdapter(LeaderBoardActivity instance, Provider<OkHttpClient> adapterProvider) {
        instance.adapter = adapterProvider.get();
    }
}
