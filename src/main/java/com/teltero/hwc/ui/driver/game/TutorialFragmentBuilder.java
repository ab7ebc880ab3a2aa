/*
 * Collects settings for a GameTutorialFragment through chained setters that each return this, and
 * build hands the builder itself to GameTutorialFragment.create. The stored values are two image
 * ids with their gravities, a background, the Tutorial, a position and the last-page flag, all in
 * package-private fields. backgroundColor, buttonsColor and both padding overloads store nothing
 * and only return this. Fields never set keep Java defaults: 0, null or false.
 */
package com.teltero.hwc.ui.driver.game;

import com.teltero.hwc.model.Tutorial;

public class TutorialFragmentBuilder {
    int image;
    int imageGravity;
    int imageSecondGravity;
    int backImg;
    Tutorial tutorial;
    int imageSecond;
    int position;
    boolean isLastPage;

    public TutorialFragmentBuilder background(int backImg) {
        this.backImg = backImg;
        return this;
    }

    public TutorialFragmentBuilder backgroundColor(int color) {
        return this;
    }

    public TutorialFragmentBuilder buttonsColor(int color) {
        return this;
    }

    public TutorialFragmentBuilder image(int image) {
        this.image = image;
        return this;
    }

    public TutorialFragmentBuilder imageSecond(int imageSecond,int imageGravity) {
        this.imageSecond = imageSecond;
        this.imageSecondGravity = imageGravity;
        return this;
    }

    /**
     * Also sets the first image's gravity; the one-argument image overload leaves an earlier
     * gravity unchanged.
     */
    public TutorialFragmentBuilder image(int image, int gravity) {
        this.image = image;
        this.imageGravity = gravity;
        return this;
    }

    public TutorialFragmentBuilder tutorial(Tutorial tutorial) {
        this.tutorial = tutorial;
        return this;
    }

    public TutorialFragmentBuilder padding(int left, int top, int right, int bottom) {
        return this;
    }
    public TutorialFragmentBuilder position(int position) {
        this.position = position;
        return this;
    }
    public TutorialFragmentBuilder padding() {
        return this;
    }

    public TutorialFragmentBuilder isLastPage(boolean lastPage) { this.isLastPage = lastPage; return this; }

    public GameTutorialFragment build() {
        return GameTutorialFragment.create(this);
    }

}
