package com.bx.adsdk;

import com.ads.sdk.SignException;
import com.ads.sdk.SignInfo;

/**
 * Adds nothing to SignException beyond a public constructor.
 */
public class SignRequest extends SignException {
    public SignRequest(SignInfo info) {
        super(info);
    }
}
