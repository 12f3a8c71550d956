package com.dornetia.wpandroid.utilities;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public enum RetroBuilder {
    INSTANCE;

    private final String TAG = "RetroBuilder";

    OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

    /**
     * Service paths resolve against this base, so they must not begin with a slash or they would
     * drop the wp/v2 segment. The system property wpandroid.site points the app at another site.
     */
    Retrofit.Builder retroBuilder = new Retrofit.Builder()
            .baseUrl(System.getProperty("wpandroid.site", "https://news.example/wp-json/wp/v2/"))
            .addConverterFactory(GsonConverterFactory.create());

    /**
     * Each call builds a new OkHttpClient and Retrofit from these shared builders.
     */
    public Retrofit build(){
        if("release".equals("debug")) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            httpClient.addInterceptor(logging);
        }
        return retroBuilder.client(httpClient.build()).build();
    }
}
