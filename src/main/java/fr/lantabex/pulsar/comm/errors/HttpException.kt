/*
 * Reports a failed HTTP call; the message puts URL, status and response text on separate lines,
 * and a null response prints as "null".
 */
package fr.lantabex.pulsar.comm.errors

class HttpException(private val url: String, val httpStatus: Int, private val response: String?) : Exception() {
    override val message: String
        get() = "Http error for $url\nCode $httpStatus\n$response"
}
