/*
 * Holds one enrolled account's enrollment data, optionally enriched with bank-account details. The
 * secondary constructor copies every enrollment field from an existing entity and takes the bic,
 * labels and balance from a TransferAccount.
 */
package fr.lantabex.pulsar.transfer.domain.model.wero

import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.transfer.domain.model.TransferAccount
import fr.lantabex.pulsar.transfer.domain.usecase.EnrollmentType

/**
 * The last four properties default to null or an empty Amount(), so an entity can be built from
 * enrollment data alone.
 */
data class WeroEnrolledAccountEntity(
    val accountId: String,
    val enrollmentType: EnrollmentType,
    val coreId: String,
    val enrollmentLabel: String,
    val payerWalletId: String,
    val payerPaymentMeanId: String,
    val payeeContactMean: String,
    val payeeContactMeanType: String,
    val payeeObfuscatedName: Boolean,
    val entityCode: String,

    val bic: String? = null,
    val labelName: String? = null,
    val accountOwnerLabel: String? = null,
    val balance: Amount = Amount(),
) {
    /**
     * A null transferAccount yields null bic, labelName and accountOwnerLabel; balance falls back
     * to Amount() whenever transferAccount?.amount is null. ownerLabelName maps to
     * accountOwnerLabel.
     */
    constructor(
        weroEnrolledAccountEntity: WeroEnrolledAccountEntity,
        transferAccount: TransferAccount?,
    ) : this(
        accountId = weroEnrolledAccountEntity.accountId,
        enrollmentType = weroEnrolledAccountEntity.enrollmentType,
        coreId = weroEnrolledAccountEntity.coreId,
        enrollmentLabel = weroEnrolledAccountEntity.enrollmentLabel,
        payerWalletId = weroEnrolledAccountEntity.payerWalletId,
        payerPaymentMeanId = weroEnrolledAccountEntity.payerPaymentMeanId,
        payeeContactMean = weroEnrolledAccountEntity.payeeContactMean,
        payeeContactMeanType = weroEnrolledAccountEntity.payeeContactMeanType,
        payeeObfuscatedName = weroEnrolledAccountEntity.payeeObfuscatedName,
        entityCode = weroEnrolledAccountEntity.entityCode,
        bic = transferAccount?.bic,
        labelName = transferAccount?.labelName,
        accountOwnerLabel = transferAccount?.ownerLabelName,
        balance = transferAccount?.amount ?: Amount(),
    )
}
