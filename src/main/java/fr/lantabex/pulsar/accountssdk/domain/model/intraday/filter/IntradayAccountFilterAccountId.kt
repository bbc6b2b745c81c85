/*
 * Inline value class wrapping one account id string as an account filter variant.
 */
package fr.lantabex.pulsar.accountssdk.domain.model.intraday.filter

@JvmInline
internal value class IntradayAccountFilterAccountId(
    val accountId: String
) : IntradayAccountFilter
