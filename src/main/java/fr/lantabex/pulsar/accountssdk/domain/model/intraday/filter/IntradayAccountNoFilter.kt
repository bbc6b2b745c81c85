/*
 * Singleton account filter variant that carries no account id at all.
 */
package fr.lantabex.pulsar.accountssdk.domain.model.intraday.filter

internal object IntradayAccountNoFilter : IntradayAccountFilter
