package com.ads.sdk;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Builds an implementation of an API interface: each method makes an HTTP call from its
 * annotations, the converter factories turn bodies to and from beans and the call adapter
 * factories turn the call into the method's return type. Retrofit does the request building; this
 * hands it the factories given here.
 */
public final class Retrofit {
    public final String baseUrl;
    public final OkHttpClient client;
    public final List<Converter.ConverterFactory> converterFactories;
    public final List<CallAdapter.CallAdapterFactory> callAdapterFactories;

    public Retrofit(String baseUrl, OkHttpClient client, List<Converter.ConverterFactory> converterFactories,
                    List<CallAdapter.CallAdapterFactory> callAdapterFactories) {
        this.baseUrl = baseUrl;
        this.client = client;
        this.converterFactories = converterFactories;
        this.callAdapterFactories = callAdapterFactories;
    }

    public <T> T create(Class<T> service) {
        retrofit2.Retrofit.Builder builder = new retrofit2.Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(new ConverterFactoryBridge())
                .addCallAdapterFactory(new CallAdapterFactoryBridge());
        if (client != null) {
            builder.client(client);
        }
        return builder.build().create(service);
    }

    public static final class Builder {
        public String baseUrl;
        public OkHttpClient client;
        public final List<Converter.ConverterFactory> converterFactories = new ArrayList<>();
        public final List<CallAdapter.CallAdapterFactory> callAdapterFactories = new ArrayList<>();

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder client(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public Builder addConverterFactory(Converter.ConverterFactory factory) {
            converterFactories.add(factory);
            return this;
        }

        public Builder addCallAdapterFactory(CallAdapter.CallAdapterFactory factory) {
            callAdapterFactories.add(factory);
            return this;
        }

        public Retrofit build() {
            return new Retrofit(baseUrl, client, converterFactories, callAdapterFactories);
        }
    }

    /**
     * Asks the converter factories in the order they were added; the first answer wins.
     */
    public final class ConverterFactoryBridge extends retrofit2.Converter.Factory {
        @Override
        public retrofit2.Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, retrofit2.Retrofit retrofit) {
            for (Converter.ConverterFactory factory : converterFactories) {
                Converter<ResponseBody, ?> converter = factory.responseBodyConverter(type, annotations, Retrofit.this);
                if (converter != null) {
                    return converter;
                }
            }
            return null;
        }

        @Override
        public retrofit2.Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                                        Annotation[] methodAnnotations, retrofit2.Retrofit retrofit) {
            for (Converter.ConverterFactory factory : converterFactories) {
                Converter<?, RequestBody> converter = factory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, Retrofit.this);
                if (converter != null) {
                    return converter;
                }
            }
            return null;
        }
    }

    /**
     * Asks the call adapter factories in the order they were added; the adapter found gets the
     * call as an HttpCall.
     */
    public final class CallAdapterFactoryBridge extends retrofit2.CallAdapter.Factory {
        @Override
        public retrofit2.CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, retrofit2.Retrofit retrofit) {
            for (CallAdapter.CallAdapterFactory factory : callAdapterFactories) {
                CallAdapter<?, ?> adapter = factory.get(returnType, annotations, Retrofit.this);
                if (adapter != null) {
                    return bridge(adapter);
                }
            }
            return null;
        }
    }

    public static <R, T> retrofit2.CallAdapter<R, T> bridge(final CallAdapter<R, T> adapter) {
        return new retrofit2.CallAdapter<R, T>() {
            @Override
            public Type responseType() {
                return adapter.responseType();
            }

            @Override
            public T adapt(retrofit2.Call<R> call) {
                return adapter.adapt(new CallBridge<R>(call));
            }
        };
    }

    /**
     * An HttpCall that runs Retrofit's call.
     */
    public static final class CallBridge<T> implements HttpCall<T> {
        public final retrofit2.Call<T> call;

        public CallBridge(retrofit2.Call<T> call) {
            this.call = call;
        }

        public static <T> HttpResponse2<T> toResponse(retrofit2.Response<T> response) {
            return new HttpResponse2<>(response.raw(), response.body(), response.errorBody());
        }

        @Override
        public Request request() {
            return call.request();
        }

        @Override
        public HttpResponse2<T> execute() throws IOException {
            return toResponse(call.execute());
        }

        @Override
        public void enqueue(final LoadListener<T> responseCallback) {
            call.enqueue(new retrofit2.Callback<T>() {
                @Override
                public void onResponse(retrofit2.Call<T> call, retrofit2.Response<T> response) {
                    responseCallback.onSuccess(CallBridge.this, toResponse(response));
                }

                @Override
                public void onFailure(retrofit2.Call<T> call, Throwable t) {
                    responseCallback.onError(CallBridge.this, t);
                }
            });
        }

        @Override
        public void cancel() {
            call.cancel();
        }

        @Override
        public boolean isCanceled() {
            return call.isCanceled();
        }

        @Override
        public HttpCall<T> clone() {
            return new CallBridge<>(call.clone());
        }
    }
}
