/*
 * Mutable holder with public fields for a response's code, data, desc and raw text, plus any
 * exception and a ResponseCallback2; it has no behavior of its own.
 */
package com.bx.adsdk.bean;

import com.ads.sdk.ResponseCallback2;

public class ResponsBean {

    public String code;
    public String data;
    public String desc;
    public String responsStr;

    public Exception mException;

    public ResponseCallback2 mCallback;

}
