/*
 * Sealed marker type, so a when over its implementations in this module can be exhaustive.
 */
package fr.lantabex.pulsar.accountssdk.domain.model.intraday

internal sealed interface IntradayOperation
