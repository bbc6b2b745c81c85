/*
 * Sealed account filter type, implemented by IntradayAccountFilterAccountId and
 * IntradayAccountNoFilter.
 */
package fr.lantabex.pulsar.accountssdk.domain.model.intraday.filter

internal sealed interface IntradayAccountFilter
