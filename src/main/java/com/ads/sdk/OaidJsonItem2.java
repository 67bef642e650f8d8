/*
 * Reads OAID values through OaidReader, using the context and the preferences from the
 * DeviceConfig2 source, and stores them as a nested object under the "oaid" key.
 */
package com.ads.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * OAID 정보를 읽어 JSONObject 의 "oaid" 항목에 넣는다.
 */
public final class OaidJsonItem2 extends InfoCollector {

  public final Context context;
  public final DeviceConfig2 prefsSource; // SharedPreferences 를 제공하는 소스

  public OaidJsonItem2(Context context, DeviceConfig2 prefsSource) {
    super(true, false);
    this.context = context;
    this.prefsSource = prefsSource;
  }

  @Override
  public boolean parseJson(JSONObject json) throws JSONException {
    SharedPreferences prefs = prefsSource.getPreferences();
    Map<String, String> oaidInfo = OaidReader.readOaid(context, prefs);
    // A null result leaves the JSON untouched and returns false.
    if (oaidInfo == null) {
      return false;
    }
    // Each map entry becomes one field of the nested object.
    json.put("oaid", new JSONObject(oaidInfo));
    return true;
  }
}
