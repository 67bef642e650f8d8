/*
 * Callback contract with an enable flag and a handler taking a string and a JSON array.
 */
package com.ads.sdk;

import org.json.JSONArray;

public interface DataCallback {
	abstract boolean isEnabled();
	public abstract void setEnabled(boolean paramBoolean);

	public abstract void onDataReceived(String paramString, JSONArray paramJSONArray);
}
