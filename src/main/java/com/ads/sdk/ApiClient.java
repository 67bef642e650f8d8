/*
 * Builds a shared Retrofit service for the SDK's network calls, backed by an OkHttp client with
 * 10-second connect and read timeouts. Each request passes first through AuthInterceptor, which
 * appends a token query parameter read from Prefs and adds app-id, channel, package-version and
 * platform headers. It then passes through the logging interceptor, which logs full bodies only in
 * debuggable builds. MyApp.appContext must be set before the first getService call.
 */
package com.ads.sdk;

import android.content.pm.ApplicationInfo;

import com.cyrelor.word.MyApp;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class ApiClient {

    /**
     * Null until the first getService call, which stores the built service here for reuse.
     */
    public static ApiService service;

    public static ApiService getService() {
        // The client and service are built only while no service is stored; otherwise the stored
        // one is returned unchanged.
        if (service == null) {

            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            // Tests the FLAG_DEBUGGABLE bit of the app's flags, so release builds get Level.NONE
            // and log nothing.
            boolean debuggable = (MyApp.appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            httpLoggingInterceptor.setLevel(debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.connectTimeout(10, TimeUnit.SECONDS);
            clientBuilder.readTimeout(10, TimeUnit.SECONDS);
            clientBuilder.addInterceptor(new AuthInterceptor());
            // Added after AuthInterceptor, so logged requests already carry the token and the
            // added headers.
            clientBuilder.addInterceptor(httpLoggingInterceptor);


            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(AdConfig.baseUrl);
            builder.client(clientBuilder.build());
            builder.addConverterFactory(GsonFactory.create());
            builder.addCallAdapterFactory(RxCallAdapterFactory.create());
            service = builder.build().create(ApiService.class);

        }
        return service;
    }

    public static class AuthInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            HttpUrl url = request.url().newBuilder()
                    .addQueryParameter("token", Prefs.getString("user_token"))
                    .build();

            Request.Builder builder = request.newBuilder()
                    .addHeader("app-id", AdConfig.appId + "");
            // Runs on every request, before the channel header is read.
            ContextHolder.init(MyApp.appContext);
            builder.addHeader("channel", ChannelUtil.getChannel())
                    .addHeader("package-version", "1.1.0")
                    .addHeader("platform", "android");

            builder.url(url);

            Request newRequest = builder.build();

            return chain.proceed(newRequest);
        }
    }
}
