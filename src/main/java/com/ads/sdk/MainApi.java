/*
 * Retrofit interface whose single call fetches the server's current timestamp.
 */
package com.ads.sdk;

import com.cyrelor.word.bean.CurrentTimeStampBean;

import retrofit2.http.GET;

public interface MainApi {
    @GET("/task/users/time")
    ApiCall<CurrentTimeStampBean> getServerTime();
}
