package fr.lantabex.pulsar.transfer.domain.model.paylib

import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.transfer.domain.model.AdhesionId
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferPaylibAdhesionTypeEnum

/**
 * Paylib enrollment information.
 */
data class PaylibCheckEnrollment(
    val isEnrolled: Boolean,
    val amountLimit: Amount,
    val paylibAdhesionId: AdhesionId,
    val phoneNumber: String,
    val accountId: String,
    val adhesionType: TransferPaylibAdhesionTypeEnum
)
