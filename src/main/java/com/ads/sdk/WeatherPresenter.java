/*
 * Fetches weather data through the model and passes it to the view. loadWeather subscribes an
 * observer to the scheduled request, which forwards each DataBean to the view, ignores server
 * errors and leaves other failures to the base observer.
 */
package com.ads.sdk;

import com.cyrelor.word.bean.WeatherListBean;

public class WeatherPresenter extends BaseTask<WeatherCallback> implements ViewContract {

    public void loadWeather() {
        RequestStream observable = model.requestWeather().applyScheduler(SchedulerProvider.applySchedulers());
        NetworkObserver<WeatherListBean.DataBean> observer = new NetworkObserver<WeatherListBean.DataBean>(view) {
            @Override
            public void onServerError(int code, String message) {
            }

            @Override
            public void onData(WeatherListBean.DataBean dataBean) {
                ((WeatherCallback) WeatherPresenter.this.view).onWeatherLoaded(dataBean);
            }

            @Override
            public void onFailure(Throwable throwable) {
                super.onFailure(throwable);
            }
        };
        observable.subscribe(observer);
        addRequest((RequestHandle) observer);
    }
}
