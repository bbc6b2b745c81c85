/*
 * Holds an e-card's expiration date, label and limits, with the limit amount as an Int rather than
 * ECard's Double.
 */
package fr.lantabex.pulsar.cards.domain.model.ecard

data class ECardCharacteristics(val eCardExpirationDate: String,
                                val eCardLimitAmount: Int,
                                val eCardLimitTransactionsNumber: Int,
                                val eCardLabel: String)
