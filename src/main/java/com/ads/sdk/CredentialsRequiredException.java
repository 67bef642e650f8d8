/*
 * Sign exception carrying an optional Intent; while the public intent field stays null, as the
 * constructor leaves it, getMessage falls back to the parent message.
 */
package com.ads.sdk;

import android.content.Intent;

public class CredentialsRequiredException extends SignException {
    public Intent intent;

    public CredentialsRequiredException(SignInfo signInfo) {
        super(signInfo);
    }

    @Override
    public String getMessage() {
        if (intent != null) {
            return "User needs to (re)enter credentials.";
        }
        return super.getMessage();
    }
}
