/*
 * Sends a parsed ResponsBean to overridable hooks: a raw response string, a success payload, or a
 * failure code with its description.
 */
package com.ads.sdk;

import android.text.TextUtils;

import com.bx.adsdk.bean.ResponsBean;

public class ResponseCallback2 {


    public void onResponse(ResponsBean response) {
        if (response != null) {
            // A non-empty raw string takes precedence, and code, desc and data are then ignored.
            if (!TextUtils.isEmpty(response.responsStr)) {
                onRawResponse(response.responsStr);
            } else {
                final String code = response.code;
                final String desc = response.desc;
                final String data = response.data;

                // A null or empty code calls no hook at all.
                if (!TextUtils.isEmpty(code)) {
                    // Only the exact string "0" counts as success, so "00" or "1" goes to
                    // onFailure.
                    if ("0".equals(code)) {
                        onSuccess(data);
                    } else {
                        onFailure(code, desc);
                    }
                }
            }
        }

    }

    public void onSuccess(String result) {

    }

    /**
     * The default logs the code and message together in one line.
     */
    public void onFailure(String code, String msg) {
        Logger2.log("ResponsCallback--"+code  +"---"+msg);
    }

    public void onRawResponse(String rawResponse) {

    }
}
