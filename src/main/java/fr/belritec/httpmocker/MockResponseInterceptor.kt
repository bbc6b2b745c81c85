/*
 * OkHttp interceptor that chooses, for each request, whether the response comes from the real
 * network, from the mock responder, or from the recorder. The choice depends on the mode fixed at
 * construction. Intercept logs the request and then hands it to respondToRequest.
 */
package fr.belritec.httpmocker

import com.fasterxml.jackson.databind.JsonMappingException
import fr.belritec.httpmocker.io.MockResponder
import fr.belritec.httpmocker.io.Recorder
import fr.belritec.httpmocker.io.forwardRequest
import java.io.FileNotFoundException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import org.slf4j.Logger

class MockResponseInterceptor(
    private val logger: Logger,
    private val mode: Mode,
    private val mockResponder: MockResponder,
    private var recorder: Recorder? = null
) : Interceptor {

    @Throws(JsonMappingException::class, FileNotFoundException::class)
    private fun respondToRequest(chain: Interceptor.Chain, originalRequest: Request): Response =
        when (mode) {
            Mode.DISABLED -> chain.forwardRequest()
            Mode.ENABLED -> mockResponder.mockResponse(originalRequest)
            // Mixed mode tries a mock first and goes to the network only when mockResponseOrNull
            // returns null.
            Mode.MIXED -> mockResponder.mockResponseOrNull(originalRequest)
                ?: chain.forwardRequest()
            // If no recorder was given, or record returns null, the request fails with
            // IllegalStateException and is not forwarded.
            Mode.RECORD -> recorder?.record(chain)
                ?: error("Recording is not supported with the current parameters.")
        }

    @Throws(JsonMappingException::class, FileNotFoundException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        logger.k("Intercepted request $originalRequest: Interceptor is $mode")
        return respondToRequest(chain, originalRequest)
    }

}
