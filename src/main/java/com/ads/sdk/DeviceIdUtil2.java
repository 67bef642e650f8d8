/*
 * Reads the telephony device ID, but only after PermissionChecker confirms READ_PHONE_STATE. If
 * the permission is denied, the ID comes back empty, or an exception is thrown, it falls back to
 * MyApp.gaid. The result can still be empty if that fallback is empty.
 */
package com.ads.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.cyrelor.word.MyApp;

/**
 * Lint is silenced here because the permission is checked at runtime just before the call.
 */
@SuppressLint({"MissingPermission", "HardwareIds"})
public class DeviceIdUtil2 {
	
	/**
	 * 获取设备ID，没有权限或者获取不到时使用 MyApp 中的备用ID，context 为 null 时返回 null
	 */
	public static String getDeviceId(Context mContext) {

		if (mContext == null) {
			return null;
		}
		String DeviceId = null;
		String[] permissions = new String[]{
				"android.permission.READ_PHONE_STATE"
		};
		try {
			TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
			if (PermissionChecker.hasPermissions(mContext, permissions)) {
				DeviceId = telephonyManager.getDeviceId();
			} else {
				Log.e("DeviceIdUtil", "getDeviceId error: permission denied");
			}
			if (TextUtils.isEmpty(DeviceId)) {
				DeviceId = MyApp.gaid;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("DeviceIdUtil", "getDeviceId error: " + e.getMessage());
			// The fallback is repeated here because an exception can skip the check in the try
			// block.
			if (TextUtils.isEmpty(DeviceId)) {
				DeviceId = MyApp.gaid;
			}
		}
		return DeviceId;
	}
}
