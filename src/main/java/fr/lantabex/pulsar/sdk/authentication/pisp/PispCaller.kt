/*
 * Sends a GET to a PISP transaction url and maps the reply body into IdentificationPispResponse.
 * The url gets display=touch added, the blocking OkHttp call runs on the IO dispatcher, and any
 * exception from the network or the mapping is logged and turned into null.
 */
package fr.lantabex.pulsar.sdk.authentication.pisp

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber

class PispCaller(
    private val okhttpClient: OkHttpClient,
    private val mapper: ObjectMapper
) {
    suspend fun initTransaction(url: String): IdentificationPispResponse? {
        return try {
            // Falls back to the given url when it cannot be parsed
            val newUrl = url.toHttpUrlOrNull()?.newBuilder()
                ?.addQueryParameter("display", "touch")
                ?.build()
                ?.toString() ?: url

            val request = Request.Builder()
                .url(newUrl)
                .get()
                .build()
            // execute() blocks the thread, so it is moved off the caller's dispatcher.
            val result = withContext(Dispatchers.IO) {
                okhttpClient.newCall(request).execute()
            }
            // The HTTP status is not checked; whatever body comes back is parsed.
            mapper.readValue(result.body?.byteStream(), object : TypeReference<IdentificationPispResponse>() {})
        } catch (e: Exception) {
            Timber.e(e, "Erreur mapping retour JSON")
            null
        }
    }
}
