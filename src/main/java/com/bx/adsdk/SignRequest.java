package com.bx.adsdk;

/**
 * Adds nothing to BaseSignRequest beyond a public constructor.
 */
public class SignRequest extends BaseSignRequest {
    public SignRequest(SignInfo info) {
        super(info);
    }
}
