/*
 * Stateless singleton implementation of IntradayOperation that carries no data and is compared by
 * identity.
 */
package fr.lantabex.pulsar.accountssdk.domain.model.intraday

internal object IntradayOperationShimmering : IntradayOperation
