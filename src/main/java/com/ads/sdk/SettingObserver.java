package com.ads.sdk;

import android.database.ContentObserver;

/**
 * Forwards each content change to the owner, tagged with this observer's id and name, and ignores
 * selfChange. No Handler is supplied to the superclass. Nothing is forwarded while owner is null.
 */
public final class SettingObserver extends ContentObserver {
    public String name;
    public SettingChangeListener owner;
    public int id;

    public SettingObserver(SettingChangeListener owner, int id, String name) {
        super(null);
        this.owner = owner;
        this.id = id;
        this.name = name;
    }

    @Override
    public final void onChange(boolean selfChange) {
        if (this.owner != null) {
            this.owner.onSettingChanged(this.id, this.name);
        }
    }
}
