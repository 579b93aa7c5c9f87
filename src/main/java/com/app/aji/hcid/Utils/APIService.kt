/*
 * Builds Retrofit services for two hosts. Each factory method creates a new OkHttp client with
 * connect and read timeouts of Constant.TIMEOUT seconds, plus an interceptor that adds key, token
 * and os headers to every request. It then binds the API or APIAPLIKA interface to its base URL
 * with a Gson converter. Only the second method also logs full request and response bodies.
 */
package com.app.aji.hcid.Utils

import android.content.Context
import android.os.Build

import com.google.gson.GsonBuilder

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object APIService {

    /**
     * Builds a new OkHttpClient and Retrofit on every call, so two returned services share
     * nothing.
     */
    fun genService(ctx: Context): API {
        val okClient = OkHttpClient().newBuilder()
            .connectTimeout(Constant.TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(Constant.TIMEOUT, TimeUnit.SECONDS)
            .addInterceptor(object: Interceptor {
                // Runs for every request, so the token is read through Helper.getPreferences when
                // each request is sent, not when the service is built.
                override fun intercept(chain: Interceptor.Chain): Response{
                    val original = chain.request();
                    // Request customization: add request headers
                    val requestBuilder = original.newBuilder()
                        .addHeader("key", "YOUR_API_KEY")
                        .addHeader("token", Helper.getPreferences("S_TOKEN", ctx))
                        .addHeader("os", Build.VERSION.RELEASE);

                    val request = requestBuilder.build();
                    return chain.proceed(request);
                }
            }).build()

        val gson = GsonBuilder().disableHtmlEscaping().create()

        val apiAdapter = Retrofit.Builder()
            .baseUrl("https://service.example/")
            .client(okClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        // Retrofit returns a proxy that implements the interface's annotated methods.
        val apiService = apiAdapter.create(API::class.java)
        return apiService
    }

    fun genServiceAplika(ctx: Context): APIAPLIKA {
        val interceptor = HttpLoggingInterceptor()
        // BODY level logs the headers and full bodies of requests and responses.
        interceptor.level = HttpLoggingInterceptor.Level.BODY
        val okClient = OkHttpClient().newBuilder()
            .connectTimeout(Constant.TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(Constant.TIMEOUT, TimeUnit.SECONDS)
            .addInterceptor(interceptor)
            .addInterceptor(object: Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response{
                    val original = chain.request();
                    // Request customization: add request headers
                    val requestBuilder = original.newBuilder()
                        .addHeader("key", "YOUR_API_KEY")
                        .addHeader("token", Helper.getPreferences("S_TOKEN", ctx))
                        .addHeader("os", Build.VERSION.RELEASE);

                    val request = requestBuilder.build();
                    return chain.proceed(request);
                }
            }).build()

        val gson = GsonBuilder().disableHtmlEscaping().create()

        val apiAdapter = Retrofit.Builder()
            .baseUrl("https://apps.service.example/")
            .client(okClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        val apiService = apiAdapter.create(APIAPLIKA::class.java)
        return apiService
    }
}
