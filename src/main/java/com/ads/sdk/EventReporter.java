/*
 * Sends user-behaviour events to a server whose URL comes from the SDK core, with identifiers from
 * DeviceIds. reportDirect saves the event through EventUploader, posts it at once and deletes the
 * saved record only after a successful response, while reportForResult only saves it and returns
 * the record id. Both methods ignore null or empty arguments and swallow every Throwable. A shared
 * instance is created lazily from the SDK's global context.
 */
package com.ads.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import org.json.JSONObject;

/**
 * 上报类，传入用户行为日志并上报
 */
public class EventReporter {


    public volatile Context context;
    @SuppressLint("StaticFieldLeak")
    public static volatile EventReporter instance;

    public static EventReporter getInstance() {
        if (instance == null) {
            // Builds the shared instance from the SDK's global context on first use.
            instance = new EventReporter(SdkGlobals.getContext());
        }
        return instance;
    }

    public EventReporter(@NonNull Context context) {
        this.context = context;
    }

    /**
     * 直接上报日志，上报成功后删除保存的记录
     *
     * @param args 日志
     */
    public void reportDirect(JSONObject args) {

        if (args != null && args.length() > 0) {
            try {
                String serverUrl = NetworkTypes.getServerUrl(SdkGlobals.getSdkCore().getAppUrl());
                // The event is saved before sending, so a failed post leaves it stored under the
                // returned uuid.
                String uuid = EventUploader.saveEvent(DeviceIds.getUploadId(context), DeviceIds.getUploadKey(), serverUrl, args, NetworkTypes.getUploadKey());
                // Marks the posted payload as a direct upload; the key is added after the save
                // call.
                args.put("upload_scene", "direct");
                HttpResponse response = NetworkTypes.post(serverUrl, args.toString());
                // The saved copy is removed only on success; on a failed response or any thrown
                // error it remains stored.
                if (response.isSuccessful()) {
                    EventUploader.deleteEvent(uuid);
                }
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * 同步方法，保存日志并返回结果
     *
     * @param args 参数
     */
    @Nullable
    public String reportForResult(JSONObject args) {
        if (args != null && args.length() > 0) {
            try {
                String serverUrl = NetworkTypes.getServerUrl(SdkGlobals.getSdkCore().getAppUrl());
                // Unlike reportDirect this uses the report id and report key, and it sends nothing
                // itself.
                String uuid = EventUploader.saveEvent(DeviceIds.getUploadId(context), DeviceIds.getReportId(), serverUrl, args, NetworkTypes.getReportKey());
                return uuid;
            } catch (Throwable ignored) {
            }
        }
        // Reached for null or empty arguments and after any failure while saving.
        return null;
    }
}
