/*
 * Replacement of the com.chainstrong.httpmodel HTTP helper, which no registry serves.
 * TwApiService calls s.http().create(Api.class); this hands that on to Retrofit 2.9.0 with the
 * scalars converter (bodies come back as String) and the RxJava2 call adapter (Observable<String>).
 * Every call passes its full address through @Url, so the base URL below is never used for a request.
 */
package com.chainstrong.httpmodel;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class s {

    private static Retrofit sRetrofit;

    private s() {
    }

    /** 共用一个OkHttpClient和Retrofit; */
    public static synchronized Retrofit http() {
        if (sRetrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
            sRetrofit = new Retrofit.Builder()
                    .baseUrl("http://localhost/")
                    .client(client)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return sRetrofit;
    }
}
