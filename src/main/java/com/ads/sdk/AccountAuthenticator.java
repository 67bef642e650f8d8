/*
 * Registers with the Android account framework as an authenticator whose every callback only
 * writes an error-level log line and returns null. The constructor keeps the context and logs the
 * device brand from Build.BRAND. No method reads the context afterwards or builds a result Bundle,
 * so no account is added, confirmed, edited or given a token through this class.
 */
package com.ads.sdk;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.NetworkErrorException;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

public class AccountAuthenticator extends AbstractAccountAuthenticator {
    public Context context;
    public String tag = "Authenticator";
    public AccountAuthenticator(Context context) {
        super(context);
        this.context = context;
        Log.e("Authenticator", "Authenticator, Constructor, phone = " + Build.BRAND);
    }

    /**
     * In AbstractAccountAuthenticator's contract, a null Bundle means the answer is to come
     * through the response object. Every override below returns null in the same way.
     */
    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType, String[] requiredFeatures, Bundle options) throws NetworkErrorException {
        Log.e(tag, "Authenticator, addAccount, accountType = " + accountType);
        return null;
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) throws NetworkErrorException {
        Log.e(tag, "Authenticator, confirmCredentials");
        return null;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {

        Log.e(tag, "Authenticator, Constructor, phone = " + Build.BRAND);
        return null;
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) throws NetworkErrorException {
        Log.e(tag, "Authenticator, getAuthToken");
        return null;
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        Log.e(tag, "Authenticator, getAuthTokenLabel");
        return null;
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) throws NetworkErrorException {
        Log.e(tag, "Authenticator, hasFeatures");
        return null;
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) throws NetworkErrorException {
        Log.e(tag, "Authenticator, updateCredentials");
        return null;
    }
}
