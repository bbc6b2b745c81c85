/*
 * Inline value class wrapping one currency label string as a filter variant.
 */
package fr.lantabex.pulsar.accountssdk.domain.model.intraday.filter

@JvmInline
internal value class IntradayCurrencyFilterLabel(
    val label: String
) : IntradayCurrencyFilter
