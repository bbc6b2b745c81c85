/*
 * Route keys for the consent notice setting service, mapped to URLs.
 */
package fr.lantabex.pulsar.comm.bapi.services.consentNoticeSetting

import fr.lantabex.pulsar.comm.RouteKey

enum class ConsentNoticeSettingRoutes : RouteKey {
    GET_CONSENT_NOTICES_SETTINGS
}
