/*
 * Wraps one nullable information string, with value equality from the data class.
 */
package fr.lantabex.pulsar.transfer.domain.model

data class TransferWiseInformation(
    val information: String?
)
