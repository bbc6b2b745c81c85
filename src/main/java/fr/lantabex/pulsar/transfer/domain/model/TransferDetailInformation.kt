/*
 * Holds up to four optional, mutable detail blocks for a transfer, one per kind; each starts null
 * until set.
 */
package fr.lantabex.pulsar.transfer.domain.model

data class TransferDetailInformation(
        var ipInformation: TransferIPInformation? = null,
        var ptopInformation: TransferPtoPInformation? = null,
        var wiseInformation: TransferWiseInformation? = null,
        var revolvingCreditInformation: TransferRevolvingCreditInformation? = null
)
