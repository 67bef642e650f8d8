/*
 * Writes the access type that NetworkUtils reports for the context given at construction under the
 * access key of the JSON object passed in, and always returns true.
 */
package com.ads.sdk;

import android.annotation.SuppressLint;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class extends {@link InfoCollector}. It collects the network access type.
 * */
public class NetworkInfoCollector extends InfoCollector {

	public final Context context;

	public NetworkInfoCollector(Context context) {
		super(true, true);

		this.context = context;
	}

	@SuppressLint("MissingPermission")
	@Override
	public boolean parseJson(JSONObject info) throws JSONException {
		JsonUtil.put(info, "access", NetworkUtils.getAccessType(context));
		return true;
	}
}
