/*
 * Route keys for the phone number check and identity check requests.
 */
package fr.lantabex.pulsar.comm.bapi.services.mediatools

import fr.lantabex.pulsar.comm.RouteKey

internal enum class MediaToolsRoutes: RouteKey {
    PHONE_REQUEST_NUMBER_CHECK,
    PHONE_REQUEST_IDENTITY_CHECK
}
