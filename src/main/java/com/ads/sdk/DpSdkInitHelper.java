/*
 * Starts the content SDK once. init() validates the config, stores it in static fields, then sets
 * up AppLog and several subsystems in a fixed order. notifyInitComplete() records success and
 * passes the outcome to the developer's listener. Only a successful notifyInitComplete sets the
 * initialized flag, so init() runs again on each call until that happens.
 */
package com.ads.sdk;

import android.content.Context;

import com.bytedance.applog.AppLog;
import com.bytedance.sdk.dp.DPSdkConfig;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class DpSdkInitHelper {

  public static AtomicBoolean initialized = new AtomicBoolean(false);

  public static void init(Context ctx, DPSdkConfig config) {
    if (initialized.get()) {
      return;
    }

    SdkGuard.checkNotNull(config, "DPSdkConfig not be null");
    SdkGuard.checkNotNull(config.getPartner(), "DPSdkConfig.partner not be null");
    SdkGuard.checkNotNull(config.getSecureKey(), "DPSdkConfig.secureKey not be null");
    SdkGuard.checkNotNull(config.getAppId(), "DPSdkConfig.appId not be null");

    // Must run before initAppLog, which reads the context back through AppContextProvider.get().
    AppContextProvider.init(ctx);
    applyConfig(config);

    initAppLog(ctx, config);

    VodEngineManager.init();

    DrawEventCenter.start();

    NetworkReceiverRegistry.register();

    EmojiResourceLoader.loadEmojis();

    UserSession.getInstance().loadLocalToken();
  }

  public static void applyConfig(DPSdkConfig config) {
    ApiConstants.debug = config.isDebug();
    ApiConstants.partner = config.getPartner();
    ApiConstants.secureKey = config.getSecureKey();
    ApiConstants.appId = config.getAppId();
    ApiConstants.initListener = config.getInitListener();
    ApiConstants.oldPartner = config.getOldPartner();
    ApiConstants.oldUuid = config.getOldUUID();
    AdLog2.debug = config.isDebug();
  }

  public static void initAppLog(Context ctx, DPSdkConfig config) {
    // The observer is registered even when the developer starts AppLog, so the device id still
    // reaches DeviceInfo2.
    AppLog.addDataObserver(
        new AdCallback() {
          @Override
          public void onResult(
              boolean offLine, String id, String sessionId, String did, String iid, String err, String eid) {

          }

          @Override
          public void onEvent(String site, String adPosition) {}

          @Override
          public void onData(boolean offLine, JSONObject data) {}

          @Override
          public void onJson(boolean offLine, JSONObject data) {}

          @Override
          public void onEventWithValue(String strValue, String dId, String iid) {
            DeviceInfo2.setDid(strValue);
          }
        });

    // When isNeedInitAppLog is false, starting AppLog is left to the host app.
    if (!config.isNeedInitAppLog()) {
      AdLog2.log("InitHelper", "applog init by developer");
      return;
    }

    AppLog.setEnableLog(config.isDebug());
    IpcSender ipcSender = new IpcSender(config.getAppId(), "dpsdk");
    ipcSender.setMode(0);
    ipcSender.setSecure(false);
    ipcSender.setEnabled(true);

    AppLog.init(AppContextProvider.get(), ipcSender);
  }

  public static void notifyInitComplete(boolean success) {
    AdLog2.log("InitHelper", "dpsdk init complete: " + success);
    // After one success, later calls return without notifying. A failure leaves the flag clear and
    // notifies on every call.
    if (initialized.get()) {
      return;
    }
    if (success) {
      initialized.set(true);
    }

    DPSdkConfig.InitListener initListener = ApiConstants.initListener;
    if (initListener != null) {
      // Any Throwable from the listener is caught so it does not escape into the SDK.
      try {
        initListener.onInitComplete(success);
      } catch (Throwable e) {
        e.printStackTrace();
      }
    }
  }
}
