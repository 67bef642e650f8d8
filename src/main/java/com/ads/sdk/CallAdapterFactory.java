/*
 * Supplies Gson-backed converters to a Retrofit-style client. For each declared type it looks up a
 * Gson type adapter and wraps it in a converter that either reads a response body or writes a
 * request body. Instances come from the create methods, and the no-argument one uses a default
 * Gson.
 */
package com.ads.sdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * 转换器工厂
 */
public final class CallAdapterFactory extends Converter.ConverterFactory {

    /**
     * Create an instance using a default {@link Gson} instance for conversion.
     */
    public static CallAdapterFactory create() {
        return create(new Gson());
    }

    /**
     * @param gson Json 转换器，用于转换不同类型请求的body
     */
    public static CallAdapterFactory create(Gson gson) {
        // Rejects a null Gson at creation, so the failure shows up during setup and not on the
        // first conversion.
        if (gson == null) throw new NullPointerException("gson == null");
        return new CallAdapterFactory(gson);
    }

    public final Gson gson;

    public CallAdapterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations, Retrofit retrofit) {
        // The adapter is resolved for the exact requested type, generics included, so a List<Item>
        // body gets Gson's adapter for that parameterized type.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }
}
