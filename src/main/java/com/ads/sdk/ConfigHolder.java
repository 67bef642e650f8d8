package com.ads.sdk;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.applog.AppLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tracker's header: the app and device fields that go with every batch, made by the header
 * collectors (JsonRecord and InfoCollector kinds), the ids the device registration gave (kept in
 * the header preferences), the user id and the A/B config. getJson builds it afresh, so ids that
 * arrive later (the OAID, the registration) go with the next batch.
 */
public class ConfigHolder {

    public static final String PREFS = "applog_header";

    public static volatile ConfigHolder instance;

    public final Context context;
    public final Settings settings;
    public final SharedPreferences prefs;
    public final HeaderStoreImpl headerStore;
    public final HeaderPrefs dataStore;
    public final AbConfigStore abConfig;
    public final List<JsonRecord> records = new ArrayList<>();
    public final List<InfoCollector> collectors = new ArrayList<>();
    public final JSONObject userFields = new JSONObject();
    public volatile JSONObject extraJson;
    public volatile JSONObject abConfigJson;
    public volatile String externalAbVersion = "";
    public volatile boolean ready;

    public ConfigHolder(Application app, Settings settings) {
        this.context = app;
        this.settings = settings;
        this.prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        this.headerStore = new HeaderStoreImpl(this);
        this.dataStore = new HeaderPrefs(prefs);
        this.abConfig = new AbConfigStore(settings);
        AppConfig appConfig = new AppConfig(app);
        SdkConfig sdkConfig = new SdkConfig(app);
        DeviceConfig2 config2 = new DeviceConfig2(app);
        records.add(new DeviceIdPopulator(appConfig));
        records.add(new NetworkAccessInfo(app));
        records.add(new NewUserModeProvider(app));
        records.add(new OaidJsonItem(app, sdkConfig));
        records.add(new DeviceRegisterTimeProvider(new DeviceConfig(app), this));
        collectors.add(new DeviceInfoItem(config2));
        collectors.add(new PhoneInfoCollector(app, config2));
        collectors.add(new McParamProvider(app, config2));
        collectors.add(new OaidJsonItem2(app, config2));
        abConfigJson = settings.getJson();
        instance = this;
    }

    public static ConfigHolder getInstance() {
        return instance;
    }

    /**
     * The header of the running tracker, whose host parameters McParamProvider reads.
     */
    public static ConfigHolder getSession() {
        return instance;
    }

    public static boolean isEmpty(String value) {
        return TextUtils.isEmpty(value) || "0".equals(value);
    }

    public static void putString(JSONObject json, String key, String value) throws JSONException {
        if (!TextUtils.isEmpty(value)) {
            json.put(key, value);
        }
    }

    public static void put(JSONObject json, String key, Object value) throws JSONException {
        if (value != null) {
            json.put(key, value);
        }
    }

    /**
     * The header is ready once it could be built with the app's fields.
     */
    public boolean isReady() {
        if (!ready) {
            ready = getJson() != null;
        }
        return ready;
    }

    public JSONObject getJson() {
        JSONObject header = new JSONObject();
        try {
            IpcSender source = settings.source;
            header.put("aid", source.appId);
            header.put("channel", source.channel);
            header.put("package", context.getPackageName());
            header.put("app_version", DeviceInfo.getVersionName(context));
            header.put("version_code", getVersionCode());
            header.put("os", "Android");
            header.put("os_version", Build.VERSION.RELEASE);
            header.put("os_api", Build.VERSION.SDK_INT);
            header.put("device_model", Build.MODEL);
            header.put("device_brand", Build.BRAND);
            header.put("device_manufacturer", Build.MANUFACTURER);
            header.put("language", Locale.getDefault().getLanguage());
            header.put("region", Locale.getDefault().getCountry());
            header.put("timezone", TimeZone.getDefault().getRawOffset() / 3600000);
            header.put("resolution", DeviceInfo.getScreenHeight(context) + "x" + DeviceInfo.getScreenWidth(context));
            for (JsonRecord record : records) {
                try {
                    record.parseJson(header);
                } catch (Throwable e) {
                    ErrorReporter.report(e);
                }
            }
            for (InfoCollector collector : collectors) {
                try {
                    collector.parseJson(header);
                } catch (Throwable e) {
                    ErrorReporter.report(e);
                }
            }
            String userId = getUserId();
            putString(header, "user_unique_id", userId);
            putString(header, "ab_version", externalAbVersion);
            return header;
        } catch (JSONException e) {
            ErrorReporter.report(e);
            return null;
        }
    }

    /**
     * The header with the app's own extra fields ("custom").
     */
    public JSONObject getExtra() {
        JSONObject header = getJson();
        if (header != null && extraJson != null) {
            try {
                header.put("custom", extraJson);
            } catch (JSONException e) {
                ErrorReporter.report(e);
            }
        }
        return header;
    }

    /**
     * 1 once the device registration has given a device id and an install id, else 0.
     */
    public int getStatus() {
        return JsonUtil.isValid(prefs.getString("device_id", null))
                && JsonUtil.isValid(prefs.getString("install_id", null)) ? 1 : 0;
    }

    /**
     * The time of the device registration, 0 before it.
     */
    public long getVersion() {
        return getStatus() == 0 ? 0L : prefs.getLong("register_time", 0L);
    }

    public int getVersionCode() {
        return DeviceInfo.getVersionCode(context);
    }

    /**
     * Keeps the ids that the device registration answered.
     */
    public void saveRegister(String deviceId, String installId, String ssid) {
        prefs.edit().putString("device_id", deviceId).putString("bd_did", deviceId)
                .putString("install_id", installId).putString("ssid", ssid)
                .putLong("register_time", System.currentTimeMillis())
                .putInt("version_code", getVersionCode()).apply();
        AppLog.did = deviceId;
        AppLog.iid = installId;
        ListenerDispatcher.getInstance().onEventWithValue(deviceId, installId, ssid);
    }

    public String getUserId() {
        if (userFields.opt("user_unique_id") == JSONObject.NULL) {
            return null;
        }
        String userId = userFields.optString("user_unique_id", null);
        return userId != null ? userId : prefs.getString("user_unique_id", null);
    }

    /**
     * Sets a user field; true when it changed.
     */
    public boolean updateValue(String key, Object value) {
        Object old = userFields.opt(key);
        if (old == null && !userFields.has(key) && "user_unique_id".equals(key)) {
            old = prefs.getString(key, null);
        }
        if (value == null ? old == null : value.equals(old)) {
            return false;
        }
        try {
            userFields.put(key, value == null ? JSONObject.NULL : value);
        } catch (JSONException e) {
            return false;
        }
        return true;
    }

    public void setConfig(JSONObject abConfig) {
        setHeaderJson(abConfig);
    }

    /**
     * The A/B config that the header reports the versions of.
     */
    public void setHeaderJson(JSONObject abConfig) {
        this.abConfigJson = abConfig;
        StringBuilder versions = new StringBuilder();
        if (abConfig != null) {
            Iterator<String> keys = abConfig.keys();
            while (keys.hasNext()) {
                JSONObject item = abConfig.optJSONObject(keys.next());
                String vid = item == null ? null : item.optString("vid", null);
                if (!TextUtils.isEmpty(vid)) {
                    versions.append(versions.length() > 0 ? "," : "").append(vid);
                }
            }
        }
        setDeviceId(versions.toString());
    }

    /**
     * The A/B versions that the header carries ("ab_version").
     */
    public void setDeviceId(String abVersion) {
        this.externalAbVersion = abVersion == null ? "" : abVersion;
    }

    public void setExtraJson(JSONObject extra) {
        this.extraJson = extra;
    }

    public HostParamSet getMcParams() {
        return new HostParamSet(DeviceInfo.getMacAddress2(context));
    }

    /**
     * The header preferences and the stored A/B extra.
     */
    public static final class HeaderPrefs {
        public final SharedPreferences sharedPrefs;

        public HeaderPrefs(SharedPreferences sharedPrefs) {
            this.sharedPrefs = sharedPrefs;
        }

        public void setExtra(JSONObject extra) {
            if (extra == null) {
                sharedPrefs.edit().remove("ab_extra").apply();
            } else {
                sharedPrefs.edit().putString("ab_extra", extra.toString()).apply();
            }
        }
    }

    /**
     * The A/B config as the A/B task saves it, where Settings.getJson reads it.
     */
    public static final class AbConfigStore {
        public final Settings settings;

        public AbConfigStore(Settings settings) {
            this.settings = settings;
        }

        public void save(JSONObject config) {
            settings.pref.edit().putString("ab_configure", config == null ? null : config.toString()).apply();
        }
    }
}
