/*
 * Amount with currency code, Serializable so it can pass through Java serialization.
 */
package fr.lantabex.pulsar.cards.domain.model.thresolds

import java.io.Serializable

data class LimitValues(
	val value: Double,
	val currencyCode: String
) : Serializable
