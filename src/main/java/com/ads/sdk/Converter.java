package com.ads.sdk;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Turns a value of type F into one of type T, e.g. a response body into a bean. It is Retrofit's
 * converter, so Retrofit can use it as it is.
 */
public interface Converter<F, T> extends retrofit2.Converter<F, T> {

    /**
     * Gives converters for the types it handles, and null for the others.
     */
    abstract class ConverterFactory {

        public @Nullable Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            return null;
        }

        public @Nullable Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
            return null;
        }
    }
}
