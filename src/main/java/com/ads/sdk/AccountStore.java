/*
 * Key-value string store kept in an Android account's user data through AccountManager. Before
 * bindAccount supplies an account, writes are held in the in-memory pending map and reads come
 * from it. bindAccount then copies the pending entries to the account on the inherited handler and
 * clears the map. Once an account is bound, put writes through directly, get checks pending before
 * AccountManager, and remove also clears the inherited fallback store.
 */
package com.ads.sdk;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AccountStore extends StringStore {

    public final AccountManager accountManager;
    public Account account;
    /**
     * Holds writes made before an account exists. put drops a key from here when it writes that
     * key through, so a buffered value never hides a newer stored one.
     */
    public final ConcurrentHashMap<String, String> pending = new ConcurrentHashMap<String, String>();

    @SuppressLint("MissingPermission")
    @Override
    public void remove(String key) {
        // Clears the key from every layer: the buffer, the account data (set to null) and the
        // fallback. AccountManager failures are ignored silently.
        if (pending != null && pending.containsKey(key)) {
            pending.remove(key);
        }
        try {
            if (account != null) {
                if (accountManager != null) {
                    accountManager.setUserData(account, key, null);
                }
            }
        } catch (Exception e) {
        }
        if (fallback != null) {
            fallback.remove(key);
        }
    }

    public AccountStore(Context context) {
        accountManager = AccountManager.get(context);
    }

    @Override
    public String[] getArray(String key) {
        // Arrays are stored as one newline-joined string, so an element containing a newline comes
        // back as two elements. A missing or empty value gives null.
        String as = get(key);
        if (TextUtils.isEmpty(as)) return null;
        return as.split("\n");
    }

    public void bindAccount(final Account account) {
        if (account == null) return;
        this.account = account;
        // The copy runs later on the handler. Until it runs, get still answers from pending.
        if (pending != null && pending.size() > 0) {
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (pending == null
                                || pending.size() <= 0
                                || accountManager == null) {
                            return;
                        }
                        Iterator<Map.Entry<String, String>> iterator = pending
                                .entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry<String, String> next = iterator.next();
                            if (next == null) continue;
                            accountManager.setUserData(account, next.getKey(),
                                    next.getValue());
                        }
                        // The map is cleared only after every entry was written. If an exception
                        // occurs midway, the whole map is kept.
                        pending.clear();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void put(String key, String value) {
        // While no account is bound, null keys or values are dropped silently and all other
        // entries wait in pending.
        if (account == null) {
            if (key != null && value != null) {
                pending.put(key, value);
            }
            return;
        }
        if (key == null || value == null) {
            return;
        }
        pending.remove(key);
        try {
            accountManager.setUserData(account, key, value);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void putArray(String key, String[] value) {
        if (key == null || value == null) return;
        put(key, TextUtils.join("\n", value));
    }

    @Override
    public String get(String key) {
        if (account == null) {
            return pending.get(key);
        }
        // While bound, a value still waiting for the deferred copy takes priority over the account
        // data. AccountManager errors give null.
        String buffered = key != null ? pending.get(key) : null;
        if (buffered != null) {
            return buffered;
        }
        try {
            return accountManager.getUserData(account, key);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

}
