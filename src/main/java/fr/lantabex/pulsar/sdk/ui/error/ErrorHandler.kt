/*
 * Maps a Throwable to what an error screen shows and reports: an icon, a title and a message as
 * StringFactory values, an analytics key and label, and HTTP or BAPI status codes. Each mapping is
 * a when over exception types where the first matching branch wins, so a type listed earlier
 * shadows any supertype listed later. Types a mapping does not name fall to its else branch, and
 * the mappings do not all name the same types.
 */
package fr.lantabex.pulsar.sdk.ui.error

import androidx.annotation.DrawableRes

import fr.lantabex.pulsar.comm.bapi.error.BAPIException
import fr.lantabex.pulsar.comm.errors.HTMLErrorPageException
import fr.lantabex.pulsar.comm.errors.HttpException
import fr.lantabex.pulsar.comm.errors.NoConnectivityException
import fr.lantabex.pulsar.comm.errors.WaitingRoomException
import fr.lantabex.pulsar.sdk.R
import fr.lantabex.pulsar.sdk.authentication.datasource.errors.AuthenticationException
import fr.lantabex.pulsar.sdk.authentication.datasource.errors.EIPartBlockedException
import fr.lantabex.pulsar.sdk.authentication.datasource.errors.HabilitationException
import fr.lantabex.pulsar.sdk.authentication.datasource.errors.NoPluginException
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText

import java.io.IOException

import javax.net.ssl.SSLHandshakeException

/**
 * HabilitationException and every unlisted type share R.drawable.l, so NoPluginException and
 * EIPartBlockedException get that icon even though they have their own title and message.
 */
@DrawableRes
internal fun Throwable.getErrorIconRes() =
    when (this) {
        is HabilitationException -> R.drawable.l
        is HTMLErrorPageException -> R.drawable.h
        is NoConnectivityException -> R.drawable.j
        is WaitingRoomException -> R.drawable.i
        else -> R.drawable.l
    }

/**
 * NoPluginException and EIPartBlockedException have their own titles here, while BAPI, SSL and
 * other errors get D0.
 */
internal fun Throwable.getErrorTitle() =
    when (this) {
        is HTMLErrorPageException -> fromResources(R.string.O0)
        is NoConnectivityException -> fromResources(R.string.J0)
        is HabilitationException -> fromResources(R.string.H0)
        is WaitingRoomException -> fromResources(R.string.W0)
        is NoPluginException -> fromResources(R.string.T0)
        is EIPartBlockedException -> fromResources(R.string.R0)
        else -> fromResources(R.string.D0)
    }

/**
 * The first matching branch wins. Habilitation, BAPI and authentication errors show their own
 * message unless it is null or blank, and otherwise fall back to a resource. A blocked EI part
 * shows Q0 followed by P0 when isSavedUser holds, and P0 alone otherwise.
 */
internal fun Throwable.getErrorMessage(): StringFactory =
    when (this) {
        is HTMLErrorPageException -> fromResources(R.string.M0)
        is NoConnectivityException -> fromResources(R.string.I0)
        is HabilitationException -> if (this.message.isNullOrBlank()) fromResources(R.string.F0) else fromText(
            this.message.orEmpty()
        )
        is NoPluginException -> fromResources(R.string.S0)
        is BAPIException, is AuthenticationException -> if (this.message.isNullOrBlank()) fromResources(
            R.string.C0
        ) else fromText(
            this.message.orEmpty()
        )
        is WaitingRoomException -> fromResources(R.string.V0)
        is SSLHandshakeException -> fromResources(R.string.U0)
        is EIPartBlockedException -> if (isSavedUser) fromResources(
            R.string.Q0,
            R.string.P0
        ) else fromResources(R.string.P0)
        else -> fromResources(R.string.C0)
    }

/**
 * Only a blocked EI part has its own analytics key, and every other throwable shares the generic
 * error page key.
 */
internal fun Throwable.getErrorKey() =
    if (this is EIPartBlockedException) "connexion_erreur__affichageblocageei" else "transverse_erreur_application_Pageload_transverse_erreur"
/**
 * Returns a one-pair array. HTMLErrorPageException and NoConnectivityException are tested before
 * IOException, so they keep their own labels if they extend it. An SSLHandshakeException is an
 * IOException, so it is labelled "probleme de reseau".
 */
internal fun Throwable.getErrorAnalyticsParams() =
    arrayOf(
        "typeErreur" to when (this) {
            is HTMLErrorPageException -> "service temporairement indisponible"
            is NoConnectivityException -> "erreur reseau"
            is IOException -> "probleme de reseau"
            is HabilitationException -> "probleme habilitation"
            is EIPartBlockedException -> "ei id part bloque sur dpa"
            is NoPluginException -> "no plugin"
            else -> "reponse service erreur"
        }
    )

/**
 * Null when the throwable is not a BAPIException, its errors are absent or empty, or the first
 * error has no code. Later errors are ignored.
 */
internal fun Throwable.getBapiErrorCode(): String? =
    (this as? BAPIException)?.errors?.firstOrNull()?.code

internal fun Throwable.getBapiStatusCode() =
    (this as? BAPIException)?.statusCode

internal fun Throwable.getHttpStatusCode() =
    (this as? HttpException)?.httpStatus

/**
 * True for an HttpException or a BAPIException with status 400. For any other throwable both
 * getters return null, so the result is false.
 */
internal fun Throwable.isBadRequest(): Boolean =
    getHttpStatusCode() == 400 || getBapiStatusCode() == 400

/**
 * Same check as isBadRequest, with 403.
 */
internal fun Throwable.isForbidden(): Boolean =
    getHttpStatusCode() == 403 || getBapiStatusCode() == 403
