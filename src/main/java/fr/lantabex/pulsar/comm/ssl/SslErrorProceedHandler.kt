package fr.lantabex.pulsar.comm.ssl

import android.webkit.SslErrorHandler

/**
 * Decides what to do with a WebView request that raised an ssl error.
 * <p>
 * When ssl errors are not handled by the application, the request is cancelled,
 * as the platform does by default.
 */
class SslErrorProceedHandler(
    private val handleSslErrors: Boolean
) {

    /**
     * Cancels the request unless ssl errors are handled by the application
     * @param handler the ssl error handler
     */
    fun proceedOnError(handler: SslErrorHandler) {
        when (handleSslErrors) {
            true -> {
                // Ssl errors are handled by the application: nothing is done here
            }
            false -> {
                // Ssl errors are not handled: apply the platform default and cancel the call
                handler.cancel()
            }
        }
    }
}
