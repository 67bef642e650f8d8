/*
 * Requests material JSON for an ad uid and type, parses the data field with Gson into a
 * MaterialBean, and reports materialPath, placeMaterialId and materialId to a Callback. Parse
 * errors, an empty data string, a null response and a missing materialPath all go through the
 * overridden onFailure with code "200", so the listener sees them the same way as transport
 * errors. A null parsed bean ends the request with no callback at all.
 */
package com.bx.adsdk.util;

import android.text.TextUtils;

import com.ads.sdk.AdConstants;
import com.ads.sdk.EventBus;
import com.ads.sdk.HttpUtils;
import com.ads.sdk.RequestParamsBuilder;
import com.ads.sdk.ResponseCallback2;
import com.bx.adsdk.bean.MaterialBean;
import com.bx.adsdk.bean.ResponsBean;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * 请求素材数据 json，解析出素材地址后回调
 */

public class MaterialTm {

    /**
     * The listener may be null; the request still runs and its results are dropped.
     */
    public void loadMaterialData( String adUid ,String adType ,final Callback listener) {
        HttpUtils.getWithDomain(AdConstants.domain, AdConstants.path, RequestParamsBuilder.build(adUid, adType), new ResponseCallback2( ){

            @Override
            public void onResponse(ResponsBean responseBean) {
                super.onResponse(responseBean);
                // Kept only when responseBean is null; an empty data string replaces it below.
                String message = "请求数据为空";
                if( responseBean != null ){
                    String dataJson = responseBean.data ;
                    EventBus.log("MaterialTm" ,dataJson);
                    if( !TextUtils.isEmpty( dataJson) ){
                        MaterialBean bean;
                        try {
                            bean = new Gson().fromJson(dataJson ,MaterialBean.class);
                        } catch (JsonParseException e) {
                            // Calls this callback's own onFailure, which runs super and then
                            // forwards to the listener.
                            onFailure("200" ,"素材数据解析失败");
                            return;
                        }
                        // Gson returns null for a JSON null body; this path returns without
                        // telling the listener.
                        if( bean == null ){
                            return;
                        }
                        String materialPath = bean.materialPath;
                        String sourcePath = bean.placeMaterialId;
                        String materialId = bean.materialId;
                        // Only materialPath is required; sourcePath and materialId may be null or
                        // empty when handed to onSuccess.
                        if( TextUtils.isEmpty( materialPath ) ){
                            onFailure("200" ,"素材为空，联系运营配置");
                            return;
                        }
                        if( listener != null ){
                            listener.onSuccess(materialPath ,sourcePath ,materialId);
                            return;
                        }
                        return;
                    }else{
                        message = "请求数据json为空";
                    }
                }
                // Reached for a null responseBean or empty data, with the message chosen above.
                onFailure("200" ,message);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // super runs before the listener is told.
                super.onFailure(errorCode, errorMessage);
                if( listener != null ){
                    listener.onFailure(errorCode ,errorMessage);
                }
            }
        });
    }

    /**
     * Receives the parsed material fields on success, or the error code and message on failure.
     */
    public static interface Callback{

        abstract void onSuccess(String path ,String sourcePath , String matrialId );

        abstract void onFailure(String errorCode, String errorMessage);

    }

    public void clickReport(){

    }
}
