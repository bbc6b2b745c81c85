/*
 * Turns a method name, URL and parameter map into an OkHttp Request, and wraps emitter-based
 * callbacks as Rx Completable or Single.
 */
package fr.lantabex.pulsar.comm

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.Single

import java.net.URISyntaxException

import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Headers.Companion.toHeaders
import okhttp3.Request

internal fun buildRequest(
    method: String,
    url: String,
    parameters: Map<String, String> = emptyMap(),
    headers: Map<String, String> = emptyMap(),
): Request {
    val httpUrl = url.parseUrl().newBuilder()

    val requestBodyBuilder = when (method) {
        HttpMethod.GET.name -> {
            // GET values are treated as already encoded, so existing % escapes are kept as they
            // are; POST and PUT values are encoded by FormBody.
            parameters.forEach { (key, value) ->
                httpUrl.addEncodedQueryParameter(key, value)
            }
            null
        }
        HttpMethod.POST.name, HttpMethod.PUT.name -> {
            // POST and PUT parameters are sent as a form body. Every other method gets a null body.
            val builder = FormBody.Builder()
            parameters.forEach { (key, value) ->
                builder.add(key, value)
            }
            builder.build()
        }
        else -> null
    }
    // addHeader appends, so a caller-supplied Accept header ends up alongside this one rather than
    // replaced.
    return Request.Builder()
        .headers(headers.toHeaders())
        .addHeader("Accept", "application/hal+json,application/json")
        .method(method, requestBodyBuilder)
        .url(httpUrl.build()).build()
}

internal fun createCompletable(creator: (emitter: ObservableEmitter<Any>) -> Unit): Completable = Observable.create(creator).ignoreElements()
/**
 * firstOrError succeeds on the first onNext; an emitter that only completes yields
 * NoSuchElementException, while createCompletable drops items entirely.
 */
internal fun createSingle(creator: (emitter: ObservableEmitter<Any>) -> Unit): Single<Any> = Observable.create(creator).firstOrError()

/**
 * Relative or non-HTTP(S) strings such as "/path" give null from toHttpUrlOrNull and so throw
 * URISyntaxException.
 */
fun String.parseUrl(): HttpUrl = toHttpUrlOrNull() ?: throw URISyntaxException(this, "Incorrect URL")
