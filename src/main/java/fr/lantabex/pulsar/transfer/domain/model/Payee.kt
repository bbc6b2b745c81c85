/*
 * Represents a transfer beneficiary and converts it to and from the BAPI creditor model and
 * TransferAccount. fromCreditor and fromTransferAccount each build a Payee from their source,
 * while toCreditorBapi writes a Payee back into an existing CreditorV2Bapi. The IBAN is read from
 * the creditor's reference field and written back to both reference and iban, so a round trip
 * keeps it. Payee is paginable, keyed by its id.
 */
package fr.lantabex.pulsar.transfer.domain.model

import fr.lantabex.pulsar.comm.bapi.model.transfer.v2.CreditorDetailV2Bapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.v2.CreditorV2Bapi
import fr.lantabex.pulsar.comm.bapi.services.transfer.TransferCreditorDebtorIdTypeEnum
import fr.lantabex.pulsar.sdk.utils.date.toLocalDateTime
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toUpperFrench
import fr.lantabex.pulsar.sdk.utils.pagination.Paginable
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferCategoryTypeEnum
import java.time.LocalDateTime

/**
 * fromCreditor sets isOwner and isExternal independently, but fromTransferAccount always sets them
 * as opposites.
 */
data class Payee(
    val id: String,
    val iban: String,
    val name: String,
    val bank: String,
    val isOwner: Boolean,
    val activationDateTime: LocalDateTime?,
    val bic: String,
    val countryCode: String?,
    val isExternal: Boolean,
    val allowedTransferTypes: List<TransferCategoryTypeEnum>,
) : Paginable<String> {
    /**
     * Pagination keys on the id, so two payees with the same entityCode-id string share a key.
     */
    override val key: String
        get() = id

    /**
     * Only the creditor detail is replaced; copy keeps every other field of payeeBapi. The IBAN
     * fills both reference and iban.
     */
    fun toCreditorBapi(payeeBapi: CreditorV2Bapi): CreditorV2Bapi {
        // A new CreditorDetailV2Bapi replaces the old creditor, so the old creditor's other
        // values, such as bic and activationDate, are not kept. Payee's bic, activationDateTime
        // and allowedTransferTypes are not written either. The country code goes through
        // toUpperFrench again, which also covers payees built by fromTransferAccount.
        return payeeBapi.copy(
            creditor = CreditorDetailV2Bapi(
                reference = iban,
                ownerLabel = name,
                iban = iban,
                bankName = bank,
                isOwner = isOwner,
                countryCode = countryCode?.toUpperFrench(),
            ),
        )
    }

    companion object {
        /**
         * A null entityCode or id is interpolated as the text null, so a creditor without
         * identification yields the id "null-null". An empty activationDate is dropped before
         * parsing and leaves activationDateTime null. isExternal comes from passing the creditor's
         * id type code to isIbanBasedCode.
         */
        fun fromCreditor(transferCreditorBapi: CreditorV2Bapi): Payee {
            return Payee(
                // Identifier built as "entityCode-id"
                id = "${transferCreditorBapi.identification?.creditorId?.entityCode}-" +
                    "${transferCreditorBapi.identification?.creditorId?.id}",
                iban = transferCreditorBapi.creditor?.reference.orEmpty(),
                name = transferCreditorBapi.creditor?.ownerLabel.orEmpty(),
                bank = transferCreditorBapi.creditor?.bankName.orEmpty(),
                isOwner = transferCreditorBapi.creditor?.isOwner.orFalse(),
                activationDateTime = transferCreditorBapi
                    .creditor
                    ?.activationDate
                    ?.takeIf { it.isNotEmpty() }
                    ?.toLocalDateTime(),
                bic = transferCreditorBapi.creditor?.bic.orEmpty(),
                countryCode = transferCreditorBapi.creditor?.countryCode?.toUpperFrench(),
                isExternal = TransferCreditorDebtorIdTypeEnum.isIbanBasedCode(
                    TransferCreditorDebtorIdTypeEnum.fromCreditor(transferCreditorBapi.creditor).code,
                ),
                allowedTransferTypes = TransferCategoryTypeEnum
                    .mapCreditorCategories(transferCreditorBapi.creditor),
            )
        }

        /**
         * Owner is the inverse of thirdPartyAccount. The other fields are taken as they are, and the
         * country code is not uppercased here.
         */
        fun fromTransferAccount(transferCreditorBapi: TransferAccount): Payee = Payee(
            id = transferCreditorBapi.id,
            iban = transferCreditorBapi.iban,
            name = transferCreditorBapi.labelName,
            bank = transferCreditorBapi.bankName,
            isOwner = !transferCreditorBapi.thirdPartyAccount,
            activationDateTime = transferCreditorBapi.activationDateTime,
            bic = transferCreditorBapi.bic,
            countryCode = transferCreditorBapi.countryCode,
            isExternal = transferCreditorBapi.thirdPartyAccount,
            allowedTransferTypes = transferCreditorBapi.allowedTransferTypes,
        )
    }
}
