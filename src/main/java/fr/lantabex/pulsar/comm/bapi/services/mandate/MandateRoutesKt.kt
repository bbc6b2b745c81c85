/*
 * Maps each MandateRoutes key to its relative path template. Entries containing %s hold one format
 * placeholder for an identifier, and MANDATE_ACTIVITY_VIEWS carries a fixed categoryType query
 * string. getPaths returns this map itself, typed as a read-only Map.
 */
package fr.lantabex.pulsar.comm.bapi.services.mandate

private val paths: Map<MandateRoutes, String> = mapOf(
    MandateRoutes.MANDATES to "mandate/v1/mandates/%s",
    MandateRoutes.CONSENTMENTS to "mandate/v1/consentments",
    MandateRoutes.CONSENTMENTS_ID to "mandate/v1/consentments/%s",
    MandateRoutes.CONSENTMENT_CREATE to "mandate/v1/consentments/initiate",
    MandateRoutes.CONSENTMENTS_ID to "mandate/v1/consentments/%s",
    MandateRoutes.CONSENTMENTS_ID_VALIDATE to "mandate/v1/consentments/%s/validate",
    MandateRoutes.CONSENTMENTS_ID_REVOCATE to "mandate/v1/consentments/%s/revocate",
    MandateRoutes.MANDATE_ID_OPPOSITION to "mandate/v1/mandates/%s/opposition",
    MandateRoutes.MANDATE_ID_REVOCATE_OPPOSITION to "mandate/v1/mandates/%s/revocateOpposition",
    MandateRoutes.MANDATE_ACTIVITY_VIEWS to "mandate/v1/mandateActivityViews?categoryType=1",
)
internal fun getPaths() = paths
