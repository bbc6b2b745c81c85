/*
 * An exception carrying an HTML error page's Server header, Page_Erreur header, body and request
 * URL.
 */
package fr.lantabex.pulsar.comm.errors

import java.io.IOException
import okhttp3.Response

data class HTMLErrorPageException(val server: String = "",
                                  val pageError: String = "",
                                  val body: String = "",
                                  val url: String = "") : Exception() {
    /**
     * Missing headers or body become empty strings. Reading the body with string() consumes it and
     * may throw IOException.
     */
    @Throws(IOException::class)
    constructor(response: Response) : this(
            response.header("Server") ?: "",
            response.header("Page_Erreur") ?: "",
            response.body?.string() ?: "",
            response.request.url.toString())
}
