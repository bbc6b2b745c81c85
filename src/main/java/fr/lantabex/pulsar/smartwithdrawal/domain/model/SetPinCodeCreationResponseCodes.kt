/*
 * Outcomes of a PIN creation call, matched on the server's code string.
 */
package fr.lantabex.pulsar.smartwithdrawal.domain.model

internal enum class SetPinCodeCreationResponseCodes(val code: String?) {
    OK(code = "OK"),
    TIME_LIMIT(code = "DELAI"),
    ERROR(code = null)
}
