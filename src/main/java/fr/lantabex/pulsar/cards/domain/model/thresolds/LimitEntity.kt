/*
 * One limit of a given type, whose amount and usage may be null.
 */
package fr.lantabex.pulsar.cards.domain.model.thresolds

data class LimitEntity(
	val limitType: LimitTypes,
	val limit: LimitValues?,
	val period: Int,
	val periodData: Int,
	val usage: LimitValues?,
)
