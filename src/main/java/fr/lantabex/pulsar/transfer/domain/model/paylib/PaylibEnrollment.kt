package fr.lantabex.pulsar.transfer.domain.model.paylib

import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.transfer.domain.model.AdhesionId
import fr.lantabex.pulsar.transfer.domain.model.TransferAccount

/**
 * Paylib enrollment registered information.
 */
data class PaylibEnrollment(
    val phoneNumber: String = "",
    val paylibAdhesionId: AdhesionId = AdhesionId(),
    val account: TransferAccount = TransferAccount(),
    val amountLimit: Amount = Amount()
)
