/*
 * Route keys for the consent notice service; each is mapped to a path in routePaths.
 */
package fr.lantabex.pulsar.comm.bapi.services.consentnotice

import fr.lantabex.pulsar.comm.RouteKey

enum class ConsentNoticeRoutes : RouteKey {
    CONSENTNOTICES_SEARCH_BYCRITERIA,
    CONSENTNOTICES,
    POST_CONSENT_NOTICE,
    GET_CONSENT_NOTICE,
}
