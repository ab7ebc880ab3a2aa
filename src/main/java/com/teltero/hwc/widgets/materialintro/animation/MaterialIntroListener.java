package com.teltero.hwc.widgets.materialintro.animation;

/**
 * Events of a MaterialIntroView.
 */
public interface MaterialIntroListener {

    /**
     * The intro was dismissed. isUserClicked is true when the user tapped the highlighted target
     * (with performClick on) and false for any other way of closing it.
     */
    void onUserClicked(String materialIntroViewId, boolean isUserClicked);

    /**
     * The intro was put on the screen.
     */
    void onShows();
}
