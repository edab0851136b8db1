package com.cyvevik.miniEKG.rest;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    // The miniEKG server's address: the system property miniEKG.url, else this machine.
    // Answers come on the main thread, where Login's callbacks touch the views.
    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("miniEKG.url", "http://localhost:8080/"))
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
