/*
 * Wraps the HTTP calls of an authentication flow in RxJava Single and Completable values; each one
 * builds an OkHttp request and enqueues it with a callback that is given the emitter.
 * requestAuthenticationUrl has to succeed first, because it follows the initial redirect and
 * stores transactionUrl. Every later call builds its URL from transactionUrl: it is used
 * unchanged, has its path replaced, or gets the step segment appended. The transaction steps
 * (sendAuthentFactor, cancelAuthentication, fallback) all POST to that step URL and narrow the
 * reply to IcgTransaction. The session calls take their paths from the configuration, and
 * renewSession picks the GSU or the keep-alive variant from config.isUseGsu.
 */
package fr.lantabex.pulsar.sdk.authentication.datasource

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import fr.lantabex.pulsar.comm.buildRequest
import fr.lantabex.pulsar.comm.parseUrl
import fr.lantabex.pulsar.comm.utils.MEDIATYPE
import fr.lantabex.pulsar.comm.utils.base64.Base64Encoder
import fr.lantabex.pulsar.sdk.authentication.configuration.AuthenticationConfiguration
import fr.lantabex.pulsar.sdk.authentication.configuration.isUseGsu
import fr.lantabex.pulsar.sdk.authentication.datasource.callbacks.GenericCallback
import fr.lantabex.pulsar.sdk.authentication.datasource.callbacks.GenericParsingCallback
import fr.lantabex.pulsar.sdk.authentication.datasource.callbacks.createGenericCallback
import fr.lantabex.pulsar.sdk.authentication.datasource.callbacks.GsuKeepAliveCallback
import fr.lantabex.pulsar.sdk.authentication.datasource.callbacks.ImageParser
import fr.lantabex.pulsar.sdk.authentication.datasource.callbacks.KeepAliveCallback
import fr.lantabex.pulsar.sdk.authentication.datasource.callbacks.TransactionCallback
import fr.lantabex.pulsar.sdk.authentication.datasource.errors.GenericAuthenticationException
import fr.lantabex.pulsar.sdk.authentication.datasource.request.AuthFactor
import fr.lantabex.pulsar.sdk.authentication.datasource.request.AuthFactorRequest
import fr.lantabex.pulsar.sdk.authentication.datasource.request.GsuSession
import fr.lantabex.pulsar.sdk.authentication.datasource.request.InitGsu
import fr.lantabex.pulsar.sdk.authentication.datasource.response.FullRedirectResponse
import fr.lantabex.pulsar.sdk.authentication.datasource.response.IcgRedirection
import fr.lantabex.pulsar.sdk.authentication.datasource.response.IcgResponse
import fr.lantabex.pulsar.sdk.authentication.datasource.response.IcgTransaction
import fr.lantabex.pulsar.sdk.authentication.datasource.response.InitAuthResponse
import fr.lantabex.pulsar.sdk.authentication.datasource.response.SvkImage
import fr.lantabex.pulsar.sdk.authentication.datasource.response.VirtualKeyboard
import fr.lantabex.pulsar.sdk.authentication.datasource.response.WaitingStatus
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

open class IcgServiceCaller(
    val objectMapper: ObjectMapper,
    okHttpClient: OkHttpClient,
    private val imageParser: ImageParser,
    private val base64: Base64Encoder,
    val config: PulsarConfiguration,
) {
    // Redirect responses are returned as-is instead of being followed
    protected val client = okHttpClient.newBuilder()
        .followRedirects(false)
        .followSslRedirects(false)
        .build()
    /**
     * Path segment that withPathSegment appends to transactionUrl. Authentication factors,
     * cancellations and fallbacks are all posted to this same sub-resource.
     */
    private val stepKey = "step"
    /**
     * JSON body sent by fallback. trimIndent strips the common leading indentation, so the
     * literal's code indentation never reaches the server.
     */
    private val fallbackBody = """
        {
        	"fallback": {}
        }
    """.trimIndent()
    /**
     * Set only in the doOnSuccess of requestAuthenticationUrl. Any other method that reads it
     * before then throws UninitializedPropertyAccessException, except renewSession, which checks
     * isInitialized first.
     */
    private lateinit var transactionUrl: HttpUrl

    /**
     * Matches by substring, not by parsing JSON, and "valid" is tested before "progress". A body
     * containing both words therefore yields SUCCESS, and a body containing neither throws
     * IllegalStateException through error().
     */
    private fun parseWaitingStatus(response: String): WaitingStatus {
        return when {
            response.contains("valid") -> WaitingStatus.SUCCESS
            response.contains("progress") -> WaitingStatus.PROGRESS
            else -> error("Incorrect response format")
        }
    }

    /**
     * A reply that is not an IcgTransaction, such as an IcgRedirection, makes map throw. The
     * Single then fails with GenericAuthenticationException instead of emitting.
     */
    private fun Single<IcgResponse>.mapToTransaction(): Single<IcgTransaction> {
        return map { response -> response as? IcgTransaction ?: throwInvalidTransaction() }
    }

    private fun HttpUrl.withEncodedPath(path: String): HttpUrl {
        return newBuilder()
            .encodedPath(path)
            .build()
    }

    private fun HttpUrl.withPathSegment(segment: String): HttpUrl {
        return newBuilder()
            .addPathSegment(segment)
            .build()
    }

    private fun throwInvalidTransaction(): Nothing {
        throw GenericAuthenticationException("Invalid transaction")
    }

    /**
     * Uses the keyboard's media API path as the full path on the transaction host. A null path
     * throws IllegalStateException before any request is built.
     */
    private fun buildVirtualKeyboardUrl(vk: VirtualKeyboard): HttpUrl {
        return transactionUrl.newBuilder()
            .encodedPath(vk.externalRestMediaApiUrl ?: error("Invalid Virtual keyboard"))
            .build()
    }

    /**
     * If the redirect target carries a transactionID query parameter, the URL is rebuilt from
     * webSsoPrefix plus that ID. Otherwise the redirect target itself becomes the transaction URL.
     */
    private fun resolveRedirection(redirection: String, webSsoPrefix: String): HttpUrl {
        val redirectUrl = redirection.parseUrl()
        return redirectUrl.queryParameter("transactionID")?.let {
            redirectUrl.transactionRedirectUrl(webSsoPrefix, it)
        } ?: redirectUrl
    }

    private fun HttpUrl.transactionRedirectUrl(
        webSsoPrefix: String,
        transactionId: String?
    ): HttpUrl {
        val date = newBuilder("$webSsoPrefix$transactionId")?.build()
            ?: error("Location could not be retrieved")
        return date
    }

    /**
     * Sends the form described by the redirect response: its method, its action URL and its
     * parameters. A missing action fails with IllegalStateException.
     */
    private fun executeRedirect(redirect: FullRedirectResponse, callback: Callback) {
        val url = redirect.action ?: error("Cannot proceed the redirection")
        val request = buildRequest(
            redirect.method,
            url,
            redirect.parameters
        )
        client.newCall(request).enqueue(callback)
    }

    private fun authenticationConfiguration(): AuthenticationConfiguration = config.authenticationConfiguration

    /**
     * POSTs the serialized session as JSON to the configured init path on the transaction host and
     * asks for HAL or plain JSON.
     */
    fun initGsuSession(session: InitGsu): Completable {
        return createCompletable<Any> { emitter ->
            val request = Request.Builder()
                .post(
                    RequestBody.create(
                        MEDIATYPE.JSON.mediaType,
                        objectMapper.writeValueAsString(session)
                    )
                )
                .url(
                    transactionUrl.withEncodedPath(authenticationConfiguration().initGsuSessionUrl)
                )
                .addHeader("Accept", "application/hal+json,application/json")
                .build()

            client.newCall(request).enqueue(createGenericCallback(emitter, objectMapper))
        }
    }

    /**
     * Plain GET on the stored transaction URL. TransactionCallback parses the reply, and
     * mapToTransaction keeps only IcgTransaction results.
     */
    fun initTransaction(): Single<IcgTransaction> {
        return createSingle<IcgResponse> { emitter ->
            val request = Request.Builder().method("GET", null).url(transactionUrl).build()
            client.newCall(request).enqueue(TransactionCallback(emitter, objectMapper))
        }.mapToTransaction()
    }

    /**
     * Same request shape as initGsuSession, but sent to the register path from the authentication
     * configuration.
     */
    fun registerSession(session: GsuSession): Completable {
        return createCompletable<Any> { emitter ->
            val request = Request.Builder()
                .post(
                    RequestBody.create(
                        MEDIATYPE.JSON.mediaType,
                        objectMapper.writeValueAsString(session)
                    )
                )
                .url(
                    transactionUrl.withEncodedPath(authenticationConfiguration().registerGsuSessionUrl)
                )
                .addHeader("Accept", "application/hal+json,application/json")
                .build()

            client.newCall(request).enqueue(createGenericCallback(emitter, objectMapper))
        }
    }

    fun renewSession(): Completable {
        // defer postpones the isInitialized check until subscription, so a Completable created
        // before authentication still works if it is subscribed afterwards.
        return Completable.defer {
            if (::transactionUrl.isInitialized) {
                // The request path and the callback type are both chosen by the same isUseGsu
                // flag, so the GSU path is always paired with GsuKeepAliveCallback.
                createCompletable<Unit> { emitter ->
                    val path =
                        if (config.isUseGsu) config.keepAliveConfiguration.gsuPath else config.keepAliveConfiguration.keepAlivePath
                    val request = Request.Builder()
                        .get()
                        .url(transactionUrl.withEncodedPath(path))
                        .build()

                    val callback = if (config.isUseGsu) {
                        GsuKeepAliveCallback(emitter, objectMapper)
                    } else {
                        KeepAliveCallback(emitter, objectMapper)
                    }

                    client.newCall(request).enqueue(callback)
                }
            } else {
                Completable.error(IllegalStateException("User is not authenticated"))
            }
        }
    }

    /**
     * Follows the initial redirect without auto-redirects and then derives transactionUrl from the
     * result. For a transaction, the ID is resolved against initResponse.action; for a
     * redirection, the URL is resolved through resolveRedirection.
     */
    fun requestAuthenticationUrl(
        initResponse: InitAuthResponse,
        webSsoPrefix: String
    ): Single<IcgResponse> {
        return createSingle<IcgResponse> { emitter ->
            executeRedirect(initResponse, TransactionCallback(emitter, objectMapper))
        }.doOnSuccess { response ->
            transactionUrl = when (response) {
                is IcgTransaction -> {
                    (initResponse.action ?: "").parseUrl()
                        .transactionRedirectUrl(webSsoPrefix, response.id)
                }
                is IcgRedirection -> resolveRedirection(response.url, webSsoPrefix)
            }
        }.onErrorResumeNext {
            // The wrap is applied after doOnSuccess, so failures both from the call and from
            // deriving transactionUrl reach subscribers as GenericAuthenticationException.
            Single.error(GenericAuthenticationException(cause = it))
        }
    }

    /**
     * The path replaces the transaction URL's path completely. Decoding the reply into the emitted
     * String is left to the callback from imageParser.
     */
    fun retrieveSvkImage(path: String): Single<String> {
        return createSingle {
            val request = Request.Builder().url(transactionUrl.withEncodedPath(path)).build()
            client.newCall(request).enqueue(imageParser.createCallback(it))
        }
    }

    fun retrieveSvkImageList(vk: VirtualKeyboard): Single<List<SvkImage>> {
        return createSingle {
            val request = Request.Builder()
                .url(buildVirtualKeyboardUrl(vk))
                .build()
            // The anonymous TypeReference subclass keeps the List<SvkImage> element type, which
            // Jackson would otherwise lose to erasure.
            val listTypeRef = object : TypeReference<List<SvkImage>>() {}
            client.newCall(request).enqueue(GenericParsingCallback(it, objectMapper, listTypeRef))
        }
    }

    /**
     * DELETE on the same gsuPath that renewSession GETs when GSU is enabled.
     */
    fun revokeGsuSession(): Completable {
        return createCompletable<Any> { emitter ->
            val request = Request.Builder()
                .delete()
                .url(
                    transactionUrl.withEncodedPath(config.keepAliveConfiguration.gsuPath)
                )
                .addHeader("Accept", "application/hal+json,application/json")
                .build()

            client.newCall(request).enqueue(createGenericCallback(emitter, objectMapper))
        }
    }

    /**
     * The pair is split into the response string and the factor, which are wrapped in
     * AuthFactorRequest and posted as JSON to the step URL. The previous transaction is handed to
     * the callback.
     */
    fun sendAuthentFactor(
        authData: Pair<String, AuthFactor>,
        transaction: IcgTransaction?
    ): Single<IcgTransaction> {
        return createSingle<IcgResponse> { emitter ->
            val (response, factor) = authData
            val request = Request.Builder().post(
                RequestBody.create(
                    MEDIATYPE.JSON.mediaType,
                    objectMapper.writeValueAsString(AuthFactorRequest(response, factor))
                )
            ).url(transactionUrl.withPathSegment(stepKey)).build()
            client.newCall(request).enqueue(TransactionCallback(emitter, objectMapper, transaction))
        }.mapToTransaction()
    }

    /**
     * Posts a fixed cancel body with a null reason to the step URL and expects an IcgTransaction
     * back.
     */
    fun cancelAuthentication(transaction: IcgTransaction?): Single<IcgTransaction> {
        return createSingle<IcgResponse> { emitter ->
            val request = Request.Builder()
                .post(
                    RequestBody.create(
                        MEDIATYPE.JSON.mediaType,
                        "{\"cancel\":{\"reason\":null}}"
                    )
                )
                .url(transactionUrl.withPathSegment(stepKey))
                .build()
            client.newCall(request).enqueue(TransactionCallback(emitter, objectMapper, transaction))
        }.mapToTransaction()
    }

    fun checkWaitingState(): Single<WaitingStatus> {
        return createSingle { emitter ->
            val request = Request.Builder()
                .get()
                .url(
                    transactionUrl.withEncodedPath(authenticationConfiguration().cloudcardWaitingUrl)
                )
                .addHeader("Accept", "application/hal+json,application/json")
                .build()
            // The generic callback hands the body to parseWaitingStatus. A body matching neither
            // keyword therefore fails the Single with IllegalStateException.
            client.newCall(request).enqueue(
                GenericCallback.createCallback(
                    emitter,
                    objectMapper,
                    this::parseWaitingStatus
                )
            )
        }
    }

    /**
     * Posts fallbackBody to the step URL, using the same callback and narrowing as the other
     * transaction steps.
     */
    fun fallback(transaction: IcgTransaction?): Single<IcgTransaction> {
        return createSingle<IcgResponse> { emitter ->
            val request = Request.Builder()
                .post(RequestBody.create(MEDIATYPE.JSON.mediaType, fallbackBody))
                .url(transactionUrl.withPathSegment(stepKey))
                .build()
            client.newCall(request).enqueue(TransactionCallback(emitter, objectMapper, transaction))
        }.mapToTransaction()
    }
}
