/*
 * Bundles a parsed Notification with a message text and two flags. parseJsonExtra creates the
 * Notification from a JSON string and resolves its Type.
 */
package com.teltero.hwc.model;

import com.google.gson.Gson;

public class NotificationIntent {
    private Notification notification;
    private String message;
    private boolean isNotifyOnCenter;
    private boolean isCallCenterPermission;


    public String getMessage() {
        return message;
    }

    public Notification getNotification () {
        return notification;
    }

    public boolean isCallCenterPermission() {
        return isCallCenterPermission;
    }

    public boolean isNotifyOnCenter() {
        return isNotifyOnCenter;
    }

    /**
     * A null argument keeps any earlier notification. Gson can return null, for example for empty
     * input, which is why buildType is guarded. Malformed JSON throws JsonSyntaxException.
     */
    public void parseJsonExtra(String jsonExtra) {
        if(jsonExtra!=null) {
            Gson gson = new Gson();
            this.notification = gson.fromJson(jsonExtra, Notification.class);
            if (notification != null) {
                notification.buildType();
            }
        }
    }

    public void setCallCenterPermission(boolean callCenterPermission) {
        isCallCenterPermission = callCenterPermission;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNotifyOnCenter(boolean notifyOnCenter) {
        isNotifyOnCenter = notifyOnCenter;
    }
}
