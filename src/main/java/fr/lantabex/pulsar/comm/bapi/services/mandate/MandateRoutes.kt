/*
 * Route keys for the mandate and consentment endpoints, each mapped to a path template in the
 * companion paths map.
 */
package fr.lantabex.pulsar.comm.bapi.services.mandate

import fr.lantabex.pulsar.comm.RouteKey

internal enum class MandateRoutes: RouteKey {
    MANDATES,
    CONSENTMENTS,
    CONSENTMENTS_ID,
    CONSENTMENT_CREATE,
    CONSENTMENTS_ID_VALIDATE,
    CONSENTMENTS_ID_REVOCATE,
    MANDATE_ID_OPPOSITION,
    MANDATE_ID_REVOCATE_OPPOSITION,
    MANDATE_ACTIVITY_VIEWS
}
