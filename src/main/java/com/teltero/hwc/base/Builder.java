package com.teltero.hwc.base;

/**
 * Progress dialog options that WSubscriber reads once, in its constructor. A new Builder shows the
 * dialog; isShow(false) turns it off, as the background calls do.
 */
public class Builder {

    private boolean show = true;
    private String message;
    private String title;
    private boolean cancelable;

    public boolean isShow() {
        return show;
    }

    public Builder isShow(boolean show) {
        this.show = show;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public Builder setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public Builder setTitle(String title) {
        this.title = title;
        return this;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public Builder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }
}
