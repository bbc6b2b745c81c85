/*
 * Builds OkHttp clients whose certificate trust and hostname checks both go through one
 * SslPinningManager, plus a field-binding Jackson mapper and a user-agent interceptor. Both client
 * factories share applyClientConfig's interceptors, 60-second timeouts and pinning; one adds a
 * cookie jar with redirects off, the other a disk cache.
 */
package fr.lantabex.pulsar.comm

import android.content.Context

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.PropertyAccessor
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper

import fr.lantabex.pulsar.comm.ssl.SslPinningManager

import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager

import okhttp3.Cache
import okhttp3.CookieJar
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * The pinning manager is the only trust manager installed, so it alone judges server chains; the
 * null key managers mean no client certificate is offered.
 */
internal fun createSslSocketFactory(trustManager: TrustManager): SSLSocketFactory {
    val sslContext = SSLContext.getInstance("TLS")
    sslContext.init(null, arrayOf<TrustManager>(trustManager), null)
    return sslContext.socketFactory
}

private fun applyClientConfig(
        builder: OkHttpClient.Builder,
        sslPinner: SslPinningManager,
        interceptors: List<Interceptor>
): OkHttpClient.Builder {

    interceptors.forEach { builder.addInterceptor(it) }

    return with(builder) {
        connectTimeout(60, TimeUnit.SECONDS)
        readTimeout(60, TimeUnit.SECONDS)
        writeTimeout(60, TimeUnit.SECONDS)
        sslSocketFactory(createSslSocketFactory(sslPinner), sslPinner)
        hostnameVerifier(sslPinner)

    }
}

/**
 * Redirects are off so a 302 reaches ResponseListener, which reports its Location as a
 * RedirectionResource instead of following it.
 */
fun createClient(
        sslPinner: SslPinningManager,
        cookieJar: CookieJar,
        interceptors: List<Interceptor>
): OkHttpClient {
    return applyClientConfig(OkHttpClient.Builder(), sslPinner, interceptors)
            .cookieJar(cookieJar)
            .followRedirects(false)
            .followSslRedirects(false)
            .build()
}

fun createClientWithCache(
        sslPinner: SslPinningManager,
        context: Context,
        interceptors: List<Interceptor>
): OkHttpClient {
    // 10 * 1024 * 1024 gives a 10,485,760-byte HTTP cache under the app cache directory.
    return applyClientConfig(OkHttpClient.Builder(), sslPinner, interceptors)
            .cache(Cache(context.cacheDir, 10 * 1024 * 1024))
            .build()
}

/**
 * Fields of any visibility are bound instead of auto-detected getters and setters; unknown JSON
 * keys are skipped and null fields are left out of output.
 */
fun createObjectMapper(): ObjectMapper {
    return jacksonObjectMapper().apply {
        configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
        setVisibility(PropertyAccessor.ALL, JsonAutoDetect.Visibility.NONE)
        setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY)
        setSerializationInclusion(JsonInclude.Include.NON_NULL)
    }
}

/**
 * Derives a separate client that follows plain redirects; one derived from createClient still
 * refuses HTTP/HTTPS scheme switches because followSslRedirects stays false.
 */
fun withRedirects(okHttpClient: OkHttpClient): OkHttpClient = okHttpClient.newBuilder().followRedirects(true).build()

/**
 * With http.agent unset the request passes untouched; otherwise appLabel "App" and version "2.0"
 * give "App/2.0 " followed by the platform agent.
 */
fun userAgentInterceptor(appLabel: String, appVersion: String) = Interceptor { chain ->
    val platformUserAgent = System.getProperty("http.agent")
    with(chain.request().newBuilder()) {
        if (platformUserAgent != null) {
            removeHeader("User-Agent")
            header("User-Agent", "$appLabel/$appVersion $platformUserAgent")
        }
        chain.proceed(build())
    }
}
