/*
 * Exception carrying an HTTP status plus either parsed API errors or the raw response body, from
 * which its message is built.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.error

import fr.lantabex.pulsar.sdk.ui.error.getHttpStatusCode
import okhttp3.Response

open class MyApiException(
    val statusCode: Int,
    var errors: List<MyApiError>? = null,
    private val responseBody: String = "",
) : Exception() {

    constructor(response : Response, myApiErrors: MyApiErrors) : this(response.code, myApiErrors.errors)

    /**
     * Raw-body form: errors is empty, so message falls back to the body; a null body becomes "".
     */
    constructor(code: Int, response: String?) : this(code, emptyList(), response ?: "")

    /**
     * First error's code, or the text "null" when there is no error or no code.
     */
    val errorCode: String
        get() = errors?.firstOrNull()?.code.toString()

    override val message: String
        get() {
            // Example: one error with a null message joins to "null" and is returned as "".
            val messageText = errors?.takeIf { it.isNotEmpty() }?.joinToString("\n") ?: responseBody
            return if (messageText == "null") "" else messageText
        }

    // 403: HTTP Forbidden
    fun isForbiddenError() = this.getHttpStatusCode() == 403 || getMyApiStatusCode() == 403

    private fun getMyApiStatusCode(): Int? = this.statusCode

}
