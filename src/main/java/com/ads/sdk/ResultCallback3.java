/*
 * Callback interface that receives one ResponseData through onResult.
 */
package com.ads.sdk;

public interface ResultCallback3
{
    void onResult(ResponseData responseData);
}
