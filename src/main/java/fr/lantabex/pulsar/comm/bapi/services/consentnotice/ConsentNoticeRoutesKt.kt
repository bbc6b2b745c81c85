/*
 * Maps each consent notice route key to its path and hands back that read-only map through
 * getRoutePaths.
 */
package fr.lantabex.pulsar.comm.bapi.services.consentnotice

/**
 * POST_CONSENT_NOTICE and GET_CONSENT_NOTICE map to the same path.
 */
private val routePaths : Map<ConsentNoticeRoutes, String> =
    mapOf(
        ConsentNoticeRoutes.CONSENTNOTICES_SEARCH_BYCRITERIA to "/consentNotice/v1/consentNotices/search/byCriteria",
        ConsentNoticeRoutes.CONSENTNOTICES to "/consentNotice/v1/consentNotices",
        ConsentNoticeRoutes.POST_CONSENT_NOTICE to "/consentNotice/v1/businessConsentNotices",
        ConsentNoticeRoutes.GET_CONSENT_NOTICE to "/consentNotice/v1/businessConsentNotices"
    )
fun getRoutePaths() = routePaths
