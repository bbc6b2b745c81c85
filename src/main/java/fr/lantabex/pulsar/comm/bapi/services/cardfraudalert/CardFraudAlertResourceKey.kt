/*
 * Fixed cache key for the oldest active alert, shared by all such requests.
 */
package fr.lantabex.pulsar.comm.bapi.services.cardfraudalert

enum class CardFraudAlertResourceKey : CardFraudAlertKey {
    CARD_FRAUD_ALERT_OLDEST
}
