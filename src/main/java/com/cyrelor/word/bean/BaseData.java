package com.cyrelor.word.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The envelope of every answer of the app's API: error_code 0 means success and data holds the
 * result; otherwise msg tells what went wrong.
 */
public class BaseData<T> {

    @SerializedName("error_code")
    public int errorCode;
    @SerializedName("msg")
    public String errorMsg;
    @SerializedName("data")
    public T data;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public T getData() {
        return data;
    }
}
