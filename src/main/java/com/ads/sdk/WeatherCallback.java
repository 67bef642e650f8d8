/*
 * Callback item type that receives loaded weather data through one method.
 */
package com.ads.sdk;

import com.cyrelor.word.bean.WeatherListBean;

public interface WeatherCallback extends ItemBase {

    void onWeatherLoaded(WeatherListBean.DataBean data);
}
