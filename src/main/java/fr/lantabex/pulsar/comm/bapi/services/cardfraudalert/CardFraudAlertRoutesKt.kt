/*
 * Maps each route identifier to its path. The doubt-removal path holds a %s slot for the alert id,
 * which is passed to router.resolve alongside that route. getRoutePaths exposes this private map.
 */
package fr.lantabex.pulsar.comm.bapi.services.cardfraudalert

private val routePaths = mapOf(
    CardFraudAlertRoutes.CARD_FRAUD_ALERT_BY_CARD_ID to "/cardfraudalert/v1/cardFraudAlerts",
    CardFraudAlertRoutes.CARD_FRAUD_ALERT_BY_OLDEST to "/cardfraudalert/v1/cardFraudAlerts/identified/byOldestActive",
    CardFraudAlertRoutes.DOUBT_REMOVAL_REGISTRATION to "/cardfraudalert/v1/cardFraudAlerts/%s/doubtRemovalRegistration"
)
fun getRoutePaths() = routePaths
