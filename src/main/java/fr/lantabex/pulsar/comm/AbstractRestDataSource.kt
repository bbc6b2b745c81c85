/*
 * Runs the basic REST operations (get, post, put, delete) over OkHttp and returns RxJava Single or
 * Completable results. Every public operation goes through callWithHeaders, which gathers the
 * headers that headerBuilder gives for the URI and method, appends the caller's extra headers, and
 * then runs invokeCall with the merged list. invokeCall wraps one OkHttp Call in an Observable.
 * buildCall resolves the URL through the subclass's baseUrlFor, builds the request and body, and
 * chooses a timeout per method. The subclass's Callback parses the response and pushes results
 * into the emitter. Subclasses must supply baseUrlFor, mediaType and createCallback.
 */
package fr.lantabex.pulsar.comm

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper

import fr.lantabex.pulsar.comm.HttpMethod.DELETE
import fr.lantabex.pulsar.comm.HttpMethod.GET
import fr.lantabex.pulsar.comm.HttpMethod.POST
import fr.lantabex.pulsar.comm.HttpMethod.PUT
import fr.lantabex.pulsar.comm.utils.MEDIATYPE

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.Single

import java.io.File
import java.net.URI
import java.net.URISyntaxException
import java.util.concurrent.TimeUnit

import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import timber.log.Timber

/**
 * okHttpClient is never called directly; buildClient derives a new client from it for each call,
 * so its settings carry over and only the timeouts and retry flag are replaced.
 */
abstract class AbstractRestDataSource<T : RestResource>(
    private val okHttpClient: OkHttpClient,
    protected val objectMapper: ObjectMapper,
    private val headerBuilder: HeaderBuilder
) : RestDataSource<T> {

    /**
     * toList waits until the header stream completes, so the request starts once with the full
     * header list; nothing runs until the result is subscribed.
     */
    private fun callWithHeaders(
        method: HttpMethod,
        uri: String,
        additionalHeaders: List<Pair<String, String>>,
        call: (List<Pair<String, String>>) -> Observable<T>
    ): Observable<T> =
        @Suppress("UNCHECKED_CAST")
        (headerBuilder.request(uri, method) as Observable<Pair<String, String>>).toList().flatMap { headers ->
            mergeHeaders(additionalHeaders, headers)
        }.toObservable().flatMap(call)

    /**
     * firstOrError makes the Single fail with NoSuchElementException if the callback completes
     * without emitting.
     */
    private fun post(
        uri: String,
        resourceType: TypeReference<*>,
        data: Any?,
        queryParams: List<Pair<String, String>>?,
        additionalHeaders: List<Pair<String, String>>
    ): Single<T> = callWithHeaders(HttpMethod.POST, uri, additionalHeaders) { headerParams ->
        invokeCall(
            method = POST,
            uri = uri,
            resourceType = resourceType,
            data = data,
            queryParams = queryParams,
            headerParams = headerParams
        )
    }.firstOrError()

    fun resolveAgainstBase(url: String, contextRoot: String, baseUrl: HttpUrl): String =
        try {
            // Only relative URLs are resolved; an absolute URL keeps its own host and gets no
            // context root.
            if (!URI(url).isAbsolute) {
                baseUrl.resolve(url.prefixContextRoot(contextRoot)).toString()
            } else {
                url
            }
        } catch (ignored: URISyntaxException) {
            // A string that cannot be parsed as a URI is returned as it is, not thrown.
            url
        }

    /**
     * buildUrl passes the result to parseUrl before adding query parameters, so the returned
     * string must be a complete URL.
     */
    abstract fun baseUrlFor(relativeUrl: String): String

    fun buildRequest(
        method: HttpMethod,
        url: HttpUrl,
        headerParams: List<Pair<String, String>>,
        data: Any?
    ): Request =
        Request.Builder().run {
            // PUT and DELETE requests get no Accept headers and carry only headerParams.
            if (method == GET || method == POST) {
                addHeader("Accept", "application/hal+json,application/json")
                addHeader("Accept-Charset", "UTF-8")
            }
            // addHeader appends rather than replaces, so a name given by both headerBuilder and
            // the caller is sent twice.
            headerParams.forEach { (k, v) -> addHeader(k, v) }
            // OkHttp's method() rejects a null body for POST or PUT and any body for GET, so data
            // must match the method.
            method(method.name, buildBody(data))
            url(url)
            build()
        }

    /**
     * Null params leaves the resolved URL unchanged.
     */
    fun buildUrl(url: String, params: List<Pair<String, String>>?): HttpUrl {
        val urlBuilder = baseUrlFor(url).parseUrl().newBuilder().apply {
            params?.let {
                for ((name, value) in it) {
                    // Names and values are treated as already percent-encoded, so callers must
                    // encode reserved characters themselves.
                    addEncodedQueryParameter(name, value)
                }
            }
        }
        Timber.d("Called URL: $urlBuilder")
        return urlBuilder.build()
    }

    /**
     * String is checked before the fallback branch, so a raw string is sent as it is and not
     * serialized again as a JSON string literal.
     */
    private fun buildBody(data: Any?): RequestBody? = when (data) {
        is String -> data.toRequestBody(mediaType())
        is RequestBody -> data
        is File -> data.asRequestBody(MEDIATYPE.IMAGE_JPEG.mediaType)
        // A null body is only valid for methods that take no body, see buildRequest.
        null -> null
        else -> objectMapper.writeValueAsString(data).also { Timber.d(it) }.toRequestBody(mediaType())
    }

    // Prepends the context root unless the URL already contains it.
    private fun String.prefixContextRoot(contextRoot: String) =
        if (!this.contains(contextRoot)) {
            "$contextRoot${if (this.startsWith("/")) "" else "/"}$this"
        } else {
            // The root is matched anywhere in the string, not only as a prefix, so "/v2/api/users"
            // with root "api" stays unchanged.
            this
        }

    /**
     * Used for String bodies and serialized objects only; File bodies are sent as JPEG and
     * RequestBody keeps its own type.
     */
    abstract fun mediaType(): MediaType

    /**
     * A null resourceType tells the callback that no parsing is needed; any emitted items are
     * dropped and only completion or error reaches the caller.
     */
    override fun putResourceWithoutResult(
        uri: String,
        data: Any?,
        queryParams: List<Pair<String, String>>?,
        additionalHeaders: List<Pair<String, String>>
    ): Completable = callWithHeaders(PUT, uri, additionalHeaders) { headerParams ->
        invokeCall(
            method = PUT,
            uri = uri,
            data = data,
            queryParams = queryParams,
            headerParams = headerParams,
            resourceType = null
        )
    }.ignoreElements()

    /**
     * data enters buildBody as Any?, so its runtime type, not D, chooses the encoding.
     */
    override fun <R : Any, D> postResource(
        uri: String,
        resourceType: TypeReference<R>,
        data: D,
        queryParams: List<Pair<String, String>>?,
        additionalHeaders: List<Pair<String, String>>
    ): Single<R> = post(uri, resourceType, data, queryParams, additionalHeaders).cast()

    /**
     * The first emitted item is cast to R without a check, so it must be the object parsed with
     * resourceType.
     */
    override fun <R : Any> putResource(
        uri: String,
        resourceType: TypeReference<R>,
        data: Any?,
        queryParams: List<Pair<String, String>>?,
        additionalHeaders: List<Pair<String, String>>
    ): Single<R> = callWithHeaders(PUT, uri, additionalHeaders) { headerParams ->
        invokeCall(
            method = PUT,
            uri = uri,
            resourceType = resourceType,
            data = data,
            queryParams = queryParams,
            headerParams = headerParams
        )
    }.firstOrError().cast()

    /**
     * Same flow as postResource but without a resourceType, so the response body is not parsed.
     */
    override fun postResourceWithoutResult(
        uri: String,
        data: Any?,
        queryParams: List<Pair<String, String>>?,
        additionalHeaders: List<Pair<String, String>>
    ): Completable = callWithHeaders(POST, uri, additionalHeaders) { headerParams ->
        invokeCall(
            method = POST,
            uri = uri,
            data = data,
            queryParams = queryParams,
            headerParams = headerParams,
            resourceType = null
        )
    }.ignoreElements()

    /**
     * GET sends no body and is the only method whose client retries on connection failure.
     */
    override fun <R : Any> getResource(
        uri: String,
        resourceType: TypeReference<R>,
        queryParams: List<Pair<String, String>>?,
        additionalHeaders: List<Pair<String, String>>
    ): Single<R> = callWithHeaders(GET, uri, additionalHeaders) { headerParams ->
        invokeCall(
            method = GET,
            uri = uri,
            resourceType = resourceType,
            queryParams = queryParams,
            headerParams = headerParams
        )
    }.firstOrError().cast()

    /**
     * Carries no body and no Accept headers; the Completable finishes when the callback completes
     * the emitter.
     */
    override fun deleteResource(
        uri: String,
        queryParams: List<Pair<String, String>>?,
        additionalHeaders: List<Pair<String, String>>
    ): Completable = callWithHeaders(DELETE, uri, additionalHeaders) { headerParams ->
        invokeCall(
            method = DELETE,
            uri = uri,
            resourceType = null,
            queryParams = queryParams,
            headerParams = headerParams
        )
    }.ignoreElements()

    /**
     * Builds the same request as putResourceWithoutResult.
     */
    override fun putResource(
        uri: String,
        data: Any?,
        queryParams: List<Pair<String, String>>?,
        additionalHeaders: List<Pair<String, String>>
    ): Completable = callWithHeaders(PUT, uri, additionalHeaders) { headerParams ->
        invokeCall(
            method = PUT,
            uri = uri,
            data = data,
            queryParams = queryParams,
            headerParams = headerParams,
            resourceType = null
        )
    }.ignoreElements()

    // Timeout in seconds.
    private fun timeoutFor(method: HttpMethod) = if (method == GET) 40L else 120L

    /**
     * The returned Callback must push the parsed value to the emitter and then complete or fail
     * it; the result-bearing methods take only its first item.
     */
    abstract fun createCallback(
        emitter: ObservableEmitter<T>,
        resourceType: TypeReference<*>?
    ): Callback

    /**
     * One value is used for the connect, read and write timeouts; for example, a GET gets 40
     * seconds for each phase.
     */
    private fun buildClient(
        timeOut: Long,
        retry: Boolean
    ): OkHttpClient =
        okHttpClient.newBuilder().run {
            connectTimeout(timeOut, TimeUnit.SECONDS)
            readTimeout(timeOut, TimeUnit.SECONDS)
            writeTimeout(timeOut, TimeUnit.SECONDS)
            retryOnConnectionFailure(retry)
            build()
        }

    /**
     * Observable.create is lazy: each subscription builds and enqueues a new Call, so
     * resubscribing sends the request again.
     */
    private fun invokeCall(
        method: HttpMethod,
        headerParams: List<Pair<String, String>>,
        uri: String,
        resourceType: TypeReference<*>?,
        queryParams: List<Pair<String, String>>? = null,
        data: Any? = null
    ): Observable<T> = Observable.create { emitter ->
        val call = buildCall(method, headerParams, uri, queryParams, data)
        // enqueue returns at once, so results arrive on OkHttp's dispatcher threads, not on the
        // subscribing thread.
        call.enqueue(createCallback(emitter, resourceType))
        // Cancels the HTTP call when the subscriber disposes.
        emitter.setCancellable { call.cancel() }
    }

    /**
     * Appends to the list produced by toList, so the builder headers come first and the caller's
     * headers follow.
     */
    private fun mergeHeaders(
        additionalHeaders: List<Pair<String, String>>,
        headers: MutableList<Pair<String, String>>
    ): Single<MutableList<Pair<String, String>>> {
        headers.addAll(additionalHeaders)
        return Single.just(headers)
    }

    private fun buildCall(
        method: HttpMethod,
        headerParams: List<Pair<String, String>>,
        uri: String,
        queryParams: List<Pair<String, String>>?,
        data: Any?
    ): Call {
        val request = buildRequest(
            method = method,
            url = buildUrl(uri, queryParams),
            headerParams = headerParams,
            data = data
        )
        // Only GET retries on connection failure; other methods get 120 seconds instead of 40 and
        // are not retried.
        return buildClient(timeoutFor(method), method == GET).newCall(request)
    }

    // The emitted resource is the one parsed with the caller's resourceType.
    @Suppress("UNCHECKED_CAST")
    private fun <R : Any> Single<T>.cast(): Single<R> = this as Single<R>
}
