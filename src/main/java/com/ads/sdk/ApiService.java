/*
 * Declares Retrofit endpoints that return Observable streams of BaseData: a seven-day weather
 * list, a hot-ringtone form post, a paged ringtone list and the user's reward records.
 */
package com.ads.sdk;

import com.cyrelor.word.bean.BaseData;
import com.cyrelor.word.bean.HistoryBean;
import com.cyrelor.word.bean.RingBean;
import com.cyrelor.word.bean.WeatherListBean;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    @GET("/task/weathers/seven-day")
    Observable<BaseData<WeatherListBean.DataBean>> getWeatherSevenDay();

    /**
     * Retrofit needs FormUrlEncoded for Field parameters, so type and id travel as form fields in
     * the request body.
     */
    @FormUrlEncoded
    @POST("/api/v1/source/mp3_hot")
    Observable<BaseData<String>> getHotRingtone(@Field("type") int type, @Field("id") int id);

    /**
     * 铃声
     */
    @GET("/api/v1/source/mp3")
    Observable<BaseData<List<RingBean>>> getRingtones(@Query("source_key") String sourceKey,
                                                      @Query("page") int page,
                                                      @Query("size") int size);

    /**
     * 奖励列表
     */
    @GET("/api/v1/user/reward-record")
    Observable<BaseData<List<HistoryBean>>> getRewardRecords();

}
