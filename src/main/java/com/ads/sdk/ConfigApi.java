package com.ads.sdk;

import com.cyrelor.word.config.jsonbean.AppConfigBean;
import com.cyrelor.word.config.jsonbean.VersionConfigBean;
import com.cyrelor.word.net2.jsonbean.ApiResult;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 远端配置Api
 */
public interface ConfigApi {

    /**
     * 获取版本控制数据
     *
     * @param fileVersion     长文件版本号
     * @return 数据内容
     */
    @GET("m/config?pubid=13211&moduleid=99")
    ApiCall<ApiResult<VersionConfigBean>> fetchVersionConfig(@Query("file_ver") long fileVersion);

    /**
     * 获取app配置数据
     *
     * @param fileVersion     长文件版本号
     * @return 数据内容
     */
    @GET("m/config?pubid=13211&moduleid=88")
    ApiCall<ApiResult<AppConfigBean>> fetchAppConfig(@Query("file_ver") long fileVersion);
}
