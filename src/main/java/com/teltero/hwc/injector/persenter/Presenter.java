/*
 * Lifecycle calls shared by this package's presenters and extended by
 * DriverView.DriverPresenterImpl.
 */
package com.teltero.hwc.injector.persenter;

/**
 * Common presenter
 *
 */
interface Presenter {
    void create();

    void resume();

    void pause();

    void destroy();

    void init();
}
