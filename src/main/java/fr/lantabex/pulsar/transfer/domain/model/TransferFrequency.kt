/*
 * Pairs a frequency code string with an integer label, compared by value.
 */
package fr.lantabex.pulsar.transfer.domain.model

data class TransferFrequency(
    val code: String,
    val label: Int
)
