/*
 * Describes how a transfer may be made: its type, formatted fee, execution delay and extra text.
 * fromFullEligibility derives an instant-transfer entry from a full eligibility result, and
 * hasInstantTransfer checks whether a list holds such an entry.
 */
package fr.lantabex.pulsar.transfer.domain.model

import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferTypeEnum
import fr.lantabex.pulsar.transfer.domain.model.fulleligibility.TransferFullEligibilityResult

data class TransferEligibility(
        var transferType: TransferTypeEnum? = null,
        var transferFeeAmount: String? = null,
        var transferExecutionDelay: String? = null,
        var additionalInformation: String? = null
) {
    companion object {
        fun fromFullEligibility(
                fullEligibility: TransferFullEligibilityResult
        ): TransferEligibility {
            // The type is always INSTANT and additionalInformation is left null. A fee of zero, or
            // no fee at all, leaves transferFeeAmount null, while a positive fee is formatted
            // together with its currency, or an empty currency if that is missing.
            return TransferEligibility(
                    transferType = TransferTypeEnum.INSTANT,
                    transferFeeAmount =
                            if (fullEligibility.instantPayment?.transferFeeAmount?.amount
                                            .orZero() > 0
                            )
                                    Amount(
                                                    fullEligibility
                                                            .instantPayment
                                                            ?.transferFeeAmount
                                                            ?.amount
                                                            .orZero(),
                                                    fullEligibility
                                                                    .instantPayment
                                                                    ?.transferFeeAmount
                                                                    ?.currency
                                                            ?: ""
                                            )
                                            .formatted()
                            else null,
                    transferExecutionDelay =
                            fullEligibility.instantPayment?.transferExecutionDelay
            )
        }

        fun hasInstantTransfer(eligibilityList: List<TransferEligibility>): Boolean {
            return eligibilityList.any {
                // Compares by code rather than by enum identity, so any entry whose type carries
                // the INSTANT code counts; an empty list, or entries with null types, give false.
                it.transferType?.code == TransferTypeEnum.INSTANT.code
            }
        }
    }
}
