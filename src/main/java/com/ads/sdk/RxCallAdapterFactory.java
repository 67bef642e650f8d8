package com.ads.sdk;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Lets service methods return Observable<Foo> (the body), Observable<HttpResponse2<Foo>> or
 * Observable<Result<Foo>>. The call is enqueued, so the answer comes on OkHttp's threads.
 */
public final class RxCallAdapterFactory extends CallAdapter.CallAdapterFactory {

    public static RxCallAdapterFactory create() {
        return new RxCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != Observable.class) {
            return null;
        }
        Type observableType = getParameterUpperBound(0, (ParameterizedType) returnType);
        Class<?> rawObservableType = getRawType(observableType);
        Type responseType;
        boolean isResult = false;
        boolean isBody = false;
        if (rawObservableType == HttpResponse2.class) {
            responseType = getParameterUpperBound(0, (ParameterizedType) observableType);
        } else if (rawObservableType == Result.class) {
            responseType = getParameterUpperBound(0, (ParameterizedType) observableType);
            isResult = true;
        } else {
            responseType = observableType;
            isBody = true;
        }
        return new RxCallAdapter<>(responseType, null, true, isResult, isBody, false, false, false, false);
    }
}
