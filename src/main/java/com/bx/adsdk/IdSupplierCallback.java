package com.bx.adsdk;

/**
 * Told whether HuaweiIdConnector got the ids of Huawei's service.
 */
public interface IdSupplierCallback {

    void onSupplierReady(IdSupplier supplier);

    void onError();
}
