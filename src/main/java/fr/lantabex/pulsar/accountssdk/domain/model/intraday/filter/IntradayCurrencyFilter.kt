/*
 * Sealed currency filter type, implemented by the label and no-filter variants.
 */
package fr.lantabex.pulsar.accountssdk.domain.model.intraday.filter

internal sealed interface IntradayCurrencyFilter
