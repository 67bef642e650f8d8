/*
 * An OkHttp interceptor that adds device and app data to every outgoing request as query
 * parameters: locale language and country, package name, version code, channel, OS, API version,
 * bucket id and a feature-gate mode. The values are computed once in the constructor, so later
 * locale or flag changes show up only in a newly built interceptor. Requests whose body is a
 * PhpRequestBody also have their headers replaced by that body's header map.
 */
package com.ads.sdk;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;

import mobid.anasutil.anay.lited.BaseDataProvider;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 默认拦截器
 */
public class HeaderInterceptor implements Interceptor {

    public final String language;
    public final String country;
    public final String packageName;
    public final String channel;
    public final int pkgVersion;
    public final String apiVersion = "3";
    public final int bucketId;
    public final int mode;


    public HeaderInterceptor() {
        this.language = Locale.getDefault().getLanguage();
        this.country = Locale.getDefault().getCountry();
        this.packageName = ChannelUtil2.getInfo(ContextProvider.get()).getPackageName();
        this.pkgVersion = ChannelUtil2.getInfo(ContextProvider.get()).getVersionCode();
        ChannelUtil2.getInfo(ContextProvider.get());
        this.channel = ChannelUtil2.getChannel();
        this.bucketId = BaseDataProvider.getBucketId(ContextProvider.get());
        boolean enabled = FeatureGate.getInstance().isEnabled();
        // mode is sent as the "type" parameter: 1 when the feature gate is enabled, 0 otherwise.
        this.mode = enabled ? 1 : 0;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl oldHttpUrl = request.url();
        // addQueryParameter appends rather than replaces, so a URL that already carries one of
        // these names ends up with both values.
        HttpUrl newHttpUrl = oldHttpUrl.newBuilder()
                .addQueryParameter("lang", language)
                .addQueryParameter("country", country)
                .addQueryParameter("pkname", packageName)
                .addQueryParameter("pkg_ver", String.valueOf(pkgVersion))
                .addQueryParameter("channel", channel)
                .addQueryParameter("os", "android")
                .addQueryParameter("apiver", apiVersion)
                .addQueryParameter("bid", String.valueOf(bucketId))
                .addQueryParameter("type", String.valueOf(mode))
                .build();

        Request newReq;

        RequestBody body = request.body();
        if (body instanceof PhpRequestBody) {
            DebugLog.logDebug("DefaultInterceptor", "intercept", "is php");
            Map<String, String> headers = ((PhpRequestBody) body).getHeaders();
            // headers() replaces the whole header set, so any header set earlier on the request is
            // dropped in favour of the body's map.
            Headers newHeaders = Headers.of(headers);
            newReq = request.newBuilder()
                    .url(newHttpUrl)
                    .headers(newHeaders)
                    .build();
        } else {
            newReq = request.newBuilder()
                    .url(newHttpUrl)
                    .build();
        }

        return chain.proceed(newReq);
    }
}
