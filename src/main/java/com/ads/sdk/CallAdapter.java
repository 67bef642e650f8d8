/*
 * Defines how an HttpCall producing R is turned into a value of type T, with a factory that
 * Retrofit can ask for an adapter matching a return type and annotations.
 */
package com.ads.sdk;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

public interface CallAdapter<R, T> {

    T adapt(HttpCall<R> call);
    Type responseType();

    abstract class CallAdapterFactory {

        /**
         * May return null, so callers must check the result.
         */
        public abstract @Nullable CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit);

        public static Type getParameterUpperBound(int index, ParameterizedType type) {
            return TypeUtils.getParameterUpperBound(index, type);
        }

        public static Class<?> getRawType(Type type) {
            return TypeUtils.getRawType(type);
        }
    }
}
