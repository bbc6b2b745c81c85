/*
 * Holds an adhesion check result: the indicator, a per-transfer amount cap, a wallet id and
 * payment means.
 */
package fr.lantabex.pulsar.transfer.domain.model.epi

import fr.lantabex.pulsar.sdk.domain.model.amount.Amount

data class EpiCheckEntity(
    val adhesionIndicator: Boolean,
    val maxUnitaryTransferAmount: Amount,
    val walletId: String,
    val paymentMeans: List<PaymentMean>,
)
