/*
 * Dagger module that supplies the application Context and both Retrofit API interfaces as
 * singletons. Both services come from one Retrofit instance that is built lazily on the first
 * getRetrofit call and then reused, so they share one OkHttp client, the Gson converter and the
 * RxJava2 call adapter. The base address is read from the system property only at that first
 * build, so changing the property later does not affect the existing instance. An interceptor
 * turns every non-2xx response into a ServerException, so callers get an IOException carrying text
 * rather than an error body.
 */
package com.live.tv.di.module;

import android.content.Context;

import com.google.gson.JsonParser;
import com.live.tv.App;
import com.live.tv.http.APIService;
import com.live.tv.http.APIService1;
import com.live.tv.http.exception.ServerException;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Provides the application context and the two Retrofit services. The server's address is the
 * system property "api.base.url", by default this machine.
 */
@Module
public class AppModule {

    public static final String BASE_URL_KEY = "api.base.url";
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";

    private final App app;
    /**
     * Null until the first getRetrofit call; the synchronized method guards its creation.
     */
    private Retrofit retrofit;

    public AppModule(App app) {
        this.app = app;
    }

    @Provides
    @Singleton
    public Context provideContext() {
        return app;
    }

    @Provides
    @Singleton
    public APIService provideAPIService() {
        return getRetrofit().create(APIService.class);
    }

    @Provides
    @Singleton
    public APIService1 provideAPIService1() {
        return getRetrofit().create(APIService1.class);
    }

    private synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            // A refused request comes back with an error status and {"message": ...}: that text
            // reaches the views as a ServerException.
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
                Response response = chain.proceed(chain.request());
                if (!response.isSuccessful()) {
                    String message = response.message();
                    // A body that is not JSON, lacks "message" or holds a non-string value throws
                    // a RuntimeException here, which leaves the HTTP reason phrase as the message.
                    try {
                        message = new JsonParser().parse(response.body().string())
                                .getAsJsonObject().get("message").getAsString();
                    } catch (RuntimeException ignored) {
                    }
                    // ServerException is an IOException, which an interceptor may throw; the
                    // RxJava2 adapter then delivers it to the subscriber's onError.
                    throw new ServerException(message);
                }
                return response;
            }).build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty(BASE_URL_KEY, DEFAULT_BASE_URL))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
