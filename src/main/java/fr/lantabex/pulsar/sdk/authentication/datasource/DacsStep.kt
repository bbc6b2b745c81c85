/*
 * Lists the states an authentication flow can report as a sealed interface, so callers can branch
 * over them exhaustively. Prompt steps carry input length bounds and a fallback flag. Success
 * carries optional results, and Failure carries nothing.
 */
package fr.lantabex.pulsar.sdk.authentication.datasource

import fr.lantabex.pulsar.sdk.authentication.datasource.model.EmvDacsType
import fr.lantabex.pulsar.sdk.authentication.datasource.response.TokenResponse

sealed interface DacsStep {
    /**
     * As a data object, Login has one instance and a readable toString.
     */
    data object Login : DacsStep

    /**
     * keys defaults to null, so a Password step may come without any key pairs.
     */
    data class Password(
        val minSize: Int,
        val maxSize: Int,
        val fallback: Boolean,
        val keys: List<Pair<String, String>>? = null,
    ) : DacsStep

    data class LoginPassword(val fallback: Boolean) : DacsStep

    data class ChangePassword(
        val minSize: Int,
        val maxSize: Int,
        val keys: List<Pair<String, String>>? = null,
    ) : DacsStep

    data class Sms(
        val safePhoneNumber: String,
        val minSize: Int,
        val maxSize: Int,
        val fallback: Boolean,
    ) : DacsStep

    data class Email(
        val emailAddress: String?,
        val minSize: Int,
        val maxSize: Int,
        val fallback: Boolean,
    ) : DacsStep

    data class EMV(
        val fallback: Boolean,
        val mode: EmvDacsType,
        val challenge: String?,
    ) : DacsStep

    data class Cloudcard(
        val fallback: Boolean,
        val transactionId: String,
        val friendlyName: String,
    ) : DacsStep

    /**
     * All three results default to null, so Success() is valid with none of them set.
     */
    data class Success(
        val token: TokenResponse? = null,
        val code: String? = null,
        val redirectUrl: String? = null,
    ) : DacsStep

    data object Failure : DacsStep
}
