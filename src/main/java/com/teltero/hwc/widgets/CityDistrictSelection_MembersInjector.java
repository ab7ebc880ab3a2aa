package com.teltero.hwc.widgets;

import com.teltero.hwc.network.repos.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns mApi from the provider. CityDistrictSelection injects itself when it is built, before
 * any districts request.
 */
public final class CityDistrictSelection_MembersInjector implements MembersInjector<CityDistrictSelection> {
	private final Provider<Api> mApiProvider;

	public CityDistrictSelection_MembersInjector(Provider<Api> mApiProvider) {
		assert mApiProvider != null;
		this.mApiProvider = mApiProvider;
	}

	public static MembersInjector<CityDistrictSelection> create(Provider<Api> mApiProvider) {
		return new CityDistrictSelection_MembersInjector(mApiProvider);
	}

	@Override
	public void injectMembers(CityDistrictSelection instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		} else {
			instance.mApi = mApiProvider.get();
		}
	}
}
