/*
 * Builds the Retrofit instance used for backend calls. It combines a Gson converter, an RxJava2
 * call adapter and an OkHttp client with 90-second timeouts. The client reads the logged-user
 * identity from shared preferences once, at build time, and captures the resulting token in its
 * interceptor. A Retrofit built before login therefore keeps sending the old token until
 * provideRetrofit is called again.
 */
package br.com.norrorex.makaduevento.data.remote.consumer.provider

import android.content.Context

import br.com.norrorex.makaduevento.utils.getEmptyGUID
import br.com.norrorex.makaduevento.utils.getStringSharedPreferences
import br.com.norrorex.makaduevento.utils.hasValue
import br.com.norrorex.makaduevento.utils.hashSHA256
import br.com.norrorex.makaduevento.utils.logout

import com.google.gson.GsonBuilder

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

import org.joda.time.DateTime

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

import retrofit2.converter.gson.GsonConverterFactory

/**
 * Dates are written and parsed with no zone or milliseconds, as in 2020-05-01T14:30:00, and
 * serializeNulls keeps null fields in the JSON instead of dropping them.
 */
fun provideConverterFactory(): GsonConverterFactory {
    val gson = GsonBuilder()
        .serializeNulls()
        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        .create()

    return GsonConverterFactory.create(gson)
}

fun provideClientBuilder(context: Context): OkHttpClient.Builder {
    val clientBuilder = OkHttpClient().newBuilder()
    clientBuilder.connectTimeout(90, TimeUnit.SECONDS)
    clientBuilder.readTimeout(90, TimeUnit.SECONDS)
    clientBuilder.writeTimeout(90, TimeUnit.SECONDS)

    val identity = getStringSharedPreferences(context, "M_SP_LOGGED_USERb5576f8b-699c-4eb1-9955-3120ea25113arelease")
    var token = ""
    // When the stored identity is the empty GUID, the user is logged out and no interceptor is
    // added, so requests from this client carry none of the M_ headers.
    if (identity == getEmptyGUID()) {
        logout(context)
    } else {
        token = identity
        // Without a logged user, the token is the SHA-256 of the current date
        if (!hasValue(token)) {
            // The pattern gives eight digits, day then month then four-digit year; the digest is
            // lowercased, so every client sends the same token on the same day.
            val currentDate = DateTime().toString("ddMMyyyy")
            token = hashSHA256(currentDate).toLowerCase()
        }
        // Each request gets the version, token and whitelabel headers.
        clientBuilder.addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {

                val request = chain.request().newBuilder()
                    .addHeader("M_version", "1")
                    .addHeader("M_token", token)
                    .addHeader("M_whitelabel", "YOUR_WHITELABEL_ID")
                    .build()

                return chain.proceed(request)
            }
        })
    }

    return clientBuilder
}

fun provideBaseUrl(): String {
    // The makaduevento.baseUrl system property overrides the default; Retrofit rejects a base URL
    // that does not end in a slash.
    return System.getProperty("makaduevento.baseUrl", "https://api-dev.example/api/")
}

fun provideRetrofit(context: Context): Retrofit = Retrofit.Builder()
    .baseUrl(provideBaseUrl())
    .client(provideClientBuilder(context).build())
    .addConverterFactory(provideConverterFactory())
    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
    .build()
