/*
 * Marker on TransactionRequestBuilder that stops nested DSL lambdas from implicitly calling an
 * outer builder.
 */
package fr.lantabex.pulsar.accounts.domain.repository.helper

@DslMarker
annotation class TransactionRequestDsl
