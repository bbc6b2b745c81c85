/*
 * Pairs a periodicity code with a text label; equality compares both fields.
 */
package fr.lantabex.pulsar.transfer.domain.model

data class TransferPeriodicity(
    val code: String,
    val label: String
)
