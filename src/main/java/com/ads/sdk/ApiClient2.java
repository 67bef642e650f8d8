/*
 * Singleton holding three remote API interfaces that share one OkHttp client. The constructor
 * builds that client with a header interceptor, a logging interceptor, connection retry and
 * 15-second connect, read and write timeouts. It then creates each API from its own ServiceCreator
 * with a different base URL and call adapter factory. getInstance returns the instance created
 * when ApiClientHolder is first loaded.
 */
package com.ads.sdk;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 提供了远端Api接口
 */
public class ApiClient2 {

    public static ApiClient2 getInstance() {
        return ApiClientHolder.getInstance();
    }

    /**
     * 主项目API接口
     */
    public final MainApi mainApi;
    /**
     * 远端配置API接口, 提供远端配置数据功能
     */
    public final ConfigApi configApi;
    /**
     * google API接口
     */
    public final GoogleApi googleApi;

    public ApiClient2() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // Full request and response bodies are logged only when FeatureFlags.ENABLED is true;
        // otherwise logging is off.
        if (FeatureFlags.ENABLED) {
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        } else {
            logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        }
        // The header interceptor is added before logging, so logged requests already carry the
        // headers it adds.
        OkHttpClient okClient = new OkHttpClient.Builder()
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(logging)
                .retryOnConnectionFailure(true)
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();

        // The main API takes its base URL from AdConfig and uses the plain call adapter factory.
        ServiceCreator.Builder retrofitBuilder = new ServiceCreator.Builder()
                .baseUrl(AdConfig.BASE_URL)
                .client(okClient)
                .addConverterFactory(GsonFactory.create())
                .addCallAdapterFactory(CallAdapterFactory.create());
        ServiceCreator retrofit = retrofitBuilder.build();
        mainApi = retrofit.create(MainApi.class);

        // The other two APIs reuse the same client and converter, differing only in base URL and
        // in a call adapter factory built from a fixed key string.
        ServiceCreator.Builder configApiRetrofitBuilder = new ServiceCreator.Builder()
                .baseUrl("https://files.example")
                .client(okClient)
                .addConverterFactory(GsonFactory.create())
                .addCallAdapterFactory(ConfigAdapterFactory.create("hwibHQoiwggVwx2I"));
        configApi = configApiRetrofitBuilder.build().create(ConfigApi.class);


        ServiceCreator.Builder googleApiRetrofitBuilder = new ServiceCreator.Builder()
                .baseUrl("https://google.com")
                .client(okClient)
                .addConverterFactory(GsonFactory.create())
                .addCallAdapterFactory(GoogleAdapterFactory.create("jAJDchUxmp81VzpLmwdh22NZ15BtPW4uFqOwN"));
        googleApi = googleApiRetrofitBuilder.build().create(GoogleApi.class);
    }

    /**
     * 主项目API接口
     *
     * @return 主项目API
     */
    public MainApi getMainApi() {
        return mainApi;
    }

    /**
     * 远端配置API接口, 提供远端配置数据功能
     *
     * @return 远端配置API
     */
    public ConfigApi getConfigApi() {
        return configApi;
    }

    /**
     * google项目API接口
     *
     * @return google API
     */
    public GoogleApi getGoogleApi() {
        return googleApi;
    }

    /**
     * Keeping the instance in a nested class delays construction until ApiClientHolder is first
     * used, and class initialization runs that construction once.
     */
    public static class ApiClientHolder {
        public static final ApiClient2 instance = new ApiClient2();

        public static ApiClient2 getInstance() {
            return instance;
        }
    }
}
