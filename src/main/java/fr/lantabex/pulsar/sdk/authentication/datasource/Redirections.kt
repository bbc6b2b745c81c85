/*
 * OkHttpClient extensions that replay a server-described redirect as an HTTP request. The raw form
 * delivers the result to an OkHttp Callback. The SAML form wraps it in a Single fed by
 * SimpleRedirectCallback.
 */
package fr.lantabex.pulsar.sdk.authentication.datasource

import com.fasterxml.jackson.databind.ObjectMapper
import fr.lantabex.pulsar.comm.buildRequest
import fr.lantabex.pulsar.sdk.authentication.datasource.callbacks.SimpleRedirectCallback
import fr.lantabex.pulsar.sdk.authentication.datasource.response.FullRedirectResponse
import fr.lantabex.pulsar.sdk.authentication.datasource.response.SamlResponse
import io.reactivex.rxjava3.core.Single
import okhttp3.Callback
import okhttp3.OkHttpClient

fun OkHttpClient.submitRedirect(redirect: FullRedirectResponse, callback: Callback) {
    // A redirect without an action throws IllegalStateException at once, before any request is
    // built or sent.
    val action = checkNotNull(redirect.action) { "Cannot proceed the redirection" }
    val request = buildRequest(redirect.method, action, redirect.parameters)
    // enqueue returns right away, and the outcome reaches the callback later on OkHttp's
    // dispatcher thread.
    newCall(request).enqueue(callback)
}

fun OkHttpClient.postSamlResponse(
    samlResponse: SamlResponse,
    objectMapper: ObjectMapper
): Single<String> {
    // The Single's value or error comes from SimpleRedirectCallback through the emitter once the
    // asynchronous call finishes.
    return createSingle { emitter ->
        submitRedirect(samlResponse, SimpleRedirectCallback(emitter, objectMapper))
    }
}
