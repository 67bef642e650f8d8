package com.ads.sdk;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Result of a content API request, on the main thread. The type argument chooses how the body is
 * parsed: JSONObject, JSONArray, or else the plain text.
 */
public abstract class ResponseCallback<T> {

    public void onStart(BaseRequest request) {
    }

    public abstract void onResponse(BaseRequest request, HttpResponse3<T> response);

    public abstract void onFailure(BaseRequest request, int code, String message, Throwable cause);

    /** The class of T as the subclass gives it; String when it gives none. */
    public Class<?> getResponseType() {
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            Type argument = ((ParameterizedType) superclass).getActualTypeArguments()[0];
            if (argument instanceof Class) return (Class<?>) argument;
            if (argument instanceof ParameterizedType) {
                return (Class<?>) ((ParameterizedType) argument).getRawType();
            }
        }
        return String.class;
    }
}
