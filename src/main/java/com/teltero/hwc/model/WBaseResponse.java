/*
 * Generic envelope for web-service replies; Gson maps the capitalised JSON keys onto the fields. T
 * is the payload type read from ResultObject. Result message and validation errors come alongside
 * the code.
 */
package com.teltero.hwc.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WBaseResponse<T> {
    @SerializedName(value = "ResultMessage")
    public String resultMessage;

    @SerializedName(value = "ResultCode")
    public int resultCode;

    @SerializedName(value = "ValidationErrors")
    private List<KeyValue> validationErrors;

    @SerializedName(value = "GameResult")
    private GameResult gameResult;

    @Expose
    @SerializedName(value = "ResultObject")
    private T resultObject;

    public GameResult getGameResult() {
        return gameResult;
    }

    public T getResult() {
        return resultObject;
    }

    public int getResultCode() {
        return resultCode;
    }

    public List<KeyValue> getValidationErrors() {
        return validationErrors;
    }

    /**
     * Only ResultCode 0 counts as success; any other value, including negatives, is failure.
     */
    public boolean isSuccess() {
        return resultCode == 0;
    }
}
