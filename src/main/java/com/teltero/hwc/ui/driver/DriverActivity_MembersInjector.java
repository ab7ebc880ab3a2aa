package com.teltero.hwc.ui.driver;

import com.teltero.hwc.injector.persenter.DriverPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes mPresenter straight into the activity, so that field must not be private. Every call
 * asks the provider again, and DriverPresenter_Factory builds a new presenter on each get.
 */
public final class DriverActivity_MembersInjector implements MembersInjector<DriverActivity> {
  private final Provider<DriverPresenter> mPresenterProvider;

  public DriverActivity_MembersInjector(Provider<DriverPresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DriverActivity> create(
      Provider<DriverPresenter> mPresenterProvider) {
    return new DriverActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DriverActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Unlike injectMembers, this does not check instance for null.
   */
  public static void injectMPresenter(
      DriverActivity instance, Provider<DriverPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
