/*
 * Maps each consent notice setting route key to its URL template; the single %s slot takes the
 * business application partner value.
 */
package fr.lantabex.pulsar.comm.bapi.services.consentNoticeSetting

import fr.lantabex.pulsar.comm.bapi.services.consentNoticeSetting.ConsentNoticeSettingRoutes.GET_CONSENT_NOTICES_SETTINGS

/*
GET consentNoticesSetting
 */

private val routeUrls: Map<ConsentNoticeSettingRoutes, String> = mapOf(
    GET_CONSENT_NOTICES_SETTINGS to "consentNoticeSetting/v1/consentNoticesSettings/search/byCriteria?businessApplicationPartenaire=%s"
)
fun getRouteUrls() = routeUrls
