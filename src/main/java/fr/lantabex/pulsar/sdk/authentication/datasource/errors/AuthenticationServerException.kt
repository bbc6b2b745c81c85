package fr.lantabex.pulsar.sdk.authentication.datasource.errors

import fr.lantabex.pulsar.comm.errors.BadRequestError
import okhttp3.HttpUrl

/**
 * Exception thrown when an internal Server error occurs.
 *
 * @param errorCode Technical error code.
 * @param errorMessage Internal server error message.
 */
class AuthenticationServerException(
    val errorCode: String = "error.unknown",
    private val errorMessage: String = "Erreur technique"
) : AuthenticationException(errorMessage) {

    /**
     * Absent "code" or "message" query parameters fall back to the same defaults as the primary
     * constructor.
     */
    constructor(httpUrl: HttpUrl) : this(
        errorCode = httpUrl.queryParameter("code") ?: "error.unknown",
        errorMessage = httpUrl.queryParameter("message") ?: "Erreur technique"
    )

    /**
     * Null error or description fields fall back to the primary constructor's defaults.
     */
    constructor(error: BadRequestError) : this(
        errorCode = error.error ?: "error.unknown",
        errorMessage = error.errorDescription ?: "Erreur technique"
    )
}
