/*
 * Exception wrapping an HTTP status together with either parsed API errors or a raw response body,
 * from which it derives display text and the first error code.
 */
package fr.lantabex.pulsar.comm.bapi.error

import fr.lantabex.pulsar.comm.bapi.model.error.BAPIError
import fr.lantabex.pulsar.comm.bapi.model.error.BAPIErrors
import okhttp3.Response

open class BAPIException(
    val statusCode: Int,
    var errors: List<BAPIError>? = null,
    private var responseBody: String = ""
) : Exception() {

    constructor(code: Int, response: String?) : this(code, listOf(), response ?: "")

    constructor(response: Response, bapiErrors: BAPIErrors) : this(response.code, bapiErrors.errors)

    val additionalMessage: String?
        get() {
            return errors?.let { errors ->
                errors.fold("") { acc, bapiError ->
                    acc + (bapiError.additionalInformation?.message2?.replace("null", "") ?: "")
                }
            }?.let {
                if (it.isEmpty()) null else it
            }
        }

    val codeError: String
        get() = errors?.firstOrNull()?.code?.toString().toString()

    override val message: String
        get() {
            val message = errors?.takeIf { it.isNotEmpty() }?.joinToString(separator = "\n") ?: responseBody
            // Non-empty errors take precedence over the raw body, and a message equal to "null" is
            // shown as empty.
            return if (message == "null") "" else message
        }
}
