/*
 * Wraps one complaint message, set at construction and replaceable through setMessage.
 */
package com.teltero.hwc.model;

public class SendComplaintReq {
    private String Message;

    public SendComplaintReq(String message) {
        Message = message;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }
}
