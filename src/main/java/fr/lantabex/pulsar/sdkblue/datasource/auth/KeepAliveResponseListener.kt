/*
 * Handles the response to a keep-alive call as an OkHttp callback and reports the outcome on one
 * emitter. Transport failures, any status other than 302 and any exception thrown while handling
 * go to the error handler. A 302 completes, unless a Set-Cookie header contains the session cookie
 * marker, which is reported as an expired session.
 */
package fr.lantabex.pulsar.sdkblue.datasource.auth

import fr.lantabex.pulsar.comm.ResponseErrorHandler
import fr.lantabex.pulsar.sdk.authentication.datasource.SessionExpiredException
import io.reactivex.rxjava3.core.ObservableEmitter
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Keep-alive response listener: a 302 without a new session cookie completes,
 * anything else is reported as an expired session.
 */
internal class KeepAliveResponseListener constructor(
    private val emitter: ObservableEmitter<Any>,
    private val errorHandler: ResponseErrorHandler<Any>
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        errorHandler.handleError(call, e, emitter)
    }

    override fun onResponse(call: Call, response: Response) {
        try {
            when (response.code) {
                302 -> {
                    checkSessionCookies(response)
                }
                else -> {
                    errorHandler.handleError(
                        call,
                        SessionExpiredException(),
                        emitter
                    )
                }
            }
        } catch (e: Exception) {
            errorHandler.handleError(call, e, emitter)
        } finally {
            // The body is closed on every path, including errors, so the connection is released.
            response.body?.close()
        }
    }

    private fun checkSessionCookies(response: Response) {
        val cookies = response.headers("Set-Cookie")
        cookies
            .takeIf { it.isNotEmpty() }
            ?.forEach {
                // The first matching cookie errors the emitter and returns early, so onComplete is
                // never called after onError.
                if (it.contains("BWFSESSID_")) {
                    emitter.onError(SessionExpiredException())
                    return@checkSessionCookies
                }
            }
        // Reached when there are no Set-Cookie headers or none of them contains the marker.
        emitter.onComplete()
    }
}
