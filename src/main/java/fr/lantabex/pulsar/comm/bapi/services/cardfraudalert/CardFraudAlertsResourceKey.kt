/*
 * Cache key per card and status, and both may be null. Data class equality makes equal pairs share
 * an entry.
 */
package fr.lantabex.pulsar.comm.bapi.services.cardfraudalert

data class CardFraudAlertsResourceKey(val cardId: String?, val statusType: String?): CardFraudAlertKey
