package com.ads.sdk;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

import java.util.List;

public interface DeviceIdService {

  String getDeviceId();

  String getAndroidId();

  WifiInfo getWifiInfo();

  List<ScanResult> getScanResults();

  String getOperatorName();

  String getSimSerialNumber();

  String getNetworkOperator();
}
