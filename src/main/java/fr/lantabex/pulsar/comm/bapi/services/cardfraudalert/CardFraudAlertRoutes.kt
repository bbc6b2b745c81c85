/*
 * Identifiers for the three fraud alert endpoints, each mapped to a path in routePaths.
 */
package fr.lantabex.pulsar.comm.bapi.services.cardfraudalert

import fr.lantabex.pulsar.comm.RouteKey

enum class CardFraudAlertRoutes : RouteKey {
    CARD_FRAUD_ALERT_BY_CARD_ID,
    CARD_FRAUD_ALERT_BY_OLDEST,
    DOUBT_REMOVAL_REGISTRATION
}
