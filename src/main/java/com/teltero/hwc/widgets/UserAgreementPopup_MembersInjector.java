/*
 * A Dagger MembersInjector that fills the popup's mApi field from a Provider. Each injection calls
 * get() again on that Provider.
 */
package com.teltero.hwc.widgets;

import com.teltero.hwc.network.repos.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserAgreementPopup_MembersInjector implements MembersInjector<UserAgreementPopup> {
	private final Provider<Api> mApiProvider;

	public UserAgreementPopup_MembersInjector(Provider<Api> mApiProvider) {
		assert mApiProvider != null;
		this.mApiProvider = mApiProvider;
	}

	public static MembersInjector<UserAgreementPopup> create(Provider<Api> mApiProvider) {
		return new UserAgreementPopup_MembersInjector(mApiProvider);
	}

	/**
	 * Static form that takes the provider directly instead of the one held by this instance.
	 */
	public static void injectMApi(UserAgreementPopup instance, Provider<Api> mApiProvider) {
		instance.mApi = mApiProvider.get();
	}

	@Override
	public void injectMembers(UserAgreementPopup instance) {
		// Rejects a null target explicitly rather than failing on the field write.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		} else {
			instance.mApi = mApiProvider.get();
		}
	}
}
