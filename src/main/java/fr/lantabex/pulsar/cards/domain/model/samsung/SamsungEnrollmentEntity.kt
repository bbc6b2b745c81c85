/*
 * Holds a card id and two token references in private mutable properties, which still count in the
 * generated equals, hashCode and toString.
 */
package fr.lantabex.pulsar.cards.domain.model.samsung

data class SamsungEnrollmentEntity(
	private var cardId: String,
	private var tokenRequestorId: Long,
	private var tokenReferenceId: String
)
