/*
 * Static helpers for the ad SDK: dp-to-pixel and screen size lookups, a random UUID, a mobile
 * network type label, the config request URL, common tracking parameters, a JSON check and reading
 * an asset into bytes. The URL builder gathers app and device values from DeviceInfo and
 * ConfigStore, and addCommonParams writes device fields into the caller's map.
 */
package com.ads.sdk;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.WindowManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.UUID;

import mobi.melvono.ZYTMediationSDK;

import org.json.JSONObject;

public class VideoxConfig {

	public static int dp2px(Context context, float dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
		// 27.5 + 0.5, which becomes 28 px.
		return (int) (dp * scale + 0.5f);
	}

	public static int getScreenSize(Context context, boolean width) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Point outSize = new Point();
		wm.getDefaultDisplay().getSize(outSize);
		if (width) {
			return outSize.x;
		} else {
			return outSize.y;
		}
	}

	public static synchronized String generateUuid() {
		UUID uuid = UUID.randomUUID();
		return uuid.toString();
	}

	public static String getNetworkType3(Context context) {
		int networkType;
		// Any failure while reading the type, such as a missing telephony service, gives an empty
		// string.
		try {
			networkType = ((TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE))
					.getNetworkType();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
		switch (networkType) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
			return "gprs";
		case TelephonyManager.NETWORK_TYPE_EDGE:
			return "edge";
		case TelephonyManager.NETWORK_TYPE_UMTS:
			return "umts";
		case TelephonyManager.NETWORK_TYPE_CDMA:
			return "cdma";
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
			return "evdo_0";
		case TelephonyManager.NETWORK_TYPE_EVDO_A:
			return "evdo_a";
		case TelephonyManager.NETWORK_TYPE_1xRTT:
			return "1xrtt";
		case TelephonyManager.NETWORK_TYPE_HSDPA:
			return "hsdpa";
		case TelephonyManager.NETWORK_TYPE_HSUPA:
			return "hsupa";
		case TelephonyManager.NETWORK_TYPE_HSPA:
			return "hspa";
		case TelephonyManager.NETWORK_TYPE_IDEN:
			return "iden";
		case TelephonyManager.NETWORK_TYPE_EVDO_B:
			return "evdo_b";
		case TelephonyManager.NETWORK_TYPE_EHRPD:
			return "ehrpd";
		// Types not listed above, LTE among them, get this default label.
		default:
			return "unkown";
		}
	}

	public static String getSdkVersionPrefix() {
		return "1.11.";
	}

	public static String buildConfigUrl(Context context, InitConfig config) {
		StringBuilder sb = new StringBuilder();
		sb.append(config.baseUrl);
		// The slash is added only when missing, so a base with or without a trailing slash yields
		// the same path.
		if (!config.baseUrl.endsWith("/")) {
			sb.append("/");
		}
		// An empty or null crId picks the v3 path; any other value picks the cr path.
		sb.append(TextUtils.isEmpty(config.crId) ? "v3/config?" : "cr/config?");
		sb.append("appid=").append(config.appId);
		sb.append("&func=").append("ad");
		sb.append("&pkg_ver=").append(DeviceInfo.getPackageVersion(context));
		sb.append("&app_ver=").append(DeviceInfo.getAppVersion(context));
		sb.append("&gaid=").append(DeviceInfo.getGaid(context));
		sb.append("&pkg_name=").append(context.getPackageName());
		// The Android ID is appended only when the SDK version constant equals V_CN.
		if ("V_CN".equals(ZYTMediationSDK.version)) {
			sb.append("&androidid=").append(DeviceInfo.getAndroidId(context));
		}
		sb.append("&uuid=").append(ConfigStore.getOrCreateUuid());
		sb.append("&osv=").append(Build.VERSION.SDK_INT);
		// The install time is converted from milliseconds to seconds.
		sb.append("&first_time=").append(DeviceInfo.getFirstInstallTime(context) / 1000L);
		sb.append("&bid=").append(DeviceInfo.getBid(context));
		sb.append("&sdk_vercode=").append(1);
		sb.append("&sdk_vername=").append("1.11.6.2");
		sb.append("&tid=").append(config.tid);
		return sb.toString();
	}

	public static Map<String, String> addCommonParams(
			Map<String, String> mTrackMethod, Context mContext) {
		// The caller's map is changed and returned, and any existing values for these four keys
		// are overwritten.
		mTrackMethod.put("osv", Build.VERSION.SDK_INT + "");
		mTrackMethod.put("conn", getNetworkType3(mContext));
		mTrackMethod.put("devicetype", Build.BRAND);
		mTrackMethod.put("devicemodel", Build.MODEL);
		return mTrackMethod;
	}

	public static boolean isJsonValid(String json) {
		try {
			// Valid means parseable as a JSON object, so a JSON array gives false.
			new JSONObject(json);
		} catch (Exception ex) {
			return false;
		}
		return true;
	}

	public static byte[] readAssetBytes(Context context, String assetName) {
		InputStream is = null;
		try {
			is = context.getAssets().open(assetName);
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int length = 0;
			// read returns -1 at end of stream, which ends the loop; a read of zero bytes just
			// goes round again.
			while ((length = is.read(buffer, 0, buffer.length)) >= 0) {
				os.write(buffer, 0, length);
			}
			os.flush();
			is.close();
			return os.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

}
