/*
 * Converts transfers between the domain model and the v2 BAPI request models, in both directions.
 * toRequestInteraction builds a base TransferRequestBapi from a Transfer. It then chooses one of
 * three private extension builders by frequency code to set the request type and dates, and wraps
 * the result in an interaction object. toTransfer reads an interaction's characteristics back into
 * a Transfer, filling missing fields through orEmpty and orZero, and relies on getExecutionDate
 * and buildDetailInformation for the start date and the optional IP, P2P and Wise blocks. The
 * injected EditTextUtils transliterates accents in outgoing free-text labels and payee names.
 */
package fr.lantabex.pulsar.transfer.domain.mapper

import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper

import fr.lantabex.pulsar.comm.bapi.model.AmountBapi
import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.PeriodicityBapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.v2.CreditorDetailV2Bapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.v2.StandingTransferRequestBapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.v2.TransferRequestBapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.v2.TransferRequestInteractionBapi
import fr.lantabex.pulsar.comm.bapi.services.transfer.TransferCreditorDebtorIdTypeEnum
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.utils.date.formatWithZone
import fr.lantabex.pulsar.sdk.utils.date.toLocalDateTime
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toUpperFrench
import fr.lantabex.pulsar.transfer.domain.model.Payee
import fr.lantabex.pulsar.transfer.domain.model.Transfer
import fr.lantabex.pulsar.transfer.domain.model.TransferAccount
import fr.lantabex.pulsar.transfer.domain.model.TransferDetailInformation
import fr.lantabex.pulsar.transfer.domain.model.TransferFrequency
import fr.lantabex.pulsar.transfer.domain.model.TransferIPInformation
import fr.lantabex.pulsar.transfer.domain.model.TransferId
import fr.lantabex.pulsar.transfer.domain.model.TransferPeriodicity
import fr.lantabex.pulsar.transfer.domain.model.TransferPtoPInformation
import fr.lantabex.pulsar.transfer.domain.model.TransferStatus
import fr.lantabex.pulsar.transfer.domain.model.TransferWiseInformation
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferCategoryTypeEnum
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferFrequencyEnum
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferOperationModeTypeEnum
import fr.lantabex.pulsar.transfer.ui.utils.EditTextUtils

import java.time.LocalDateTime

import timber.log.Timber

/**
 * Maps transfers between the domain model and the v2 BAPI models.
 */
class TransferMapperV2 constructor(
    private val editTextUtils: EditTextUtils
) {

    /**
     * Set the request type to delayed and the requested execution date to the start date of the transfer.
     */
    private fun TransferRequestBapi.withDelayedExecution(transfer: Transfer): TransferRequestBapi {
        // dateStart may be null, in which case requestedExecutionDate is sent as null while the
        // request type is still DELAYED.
        val executionDate = transfer.dateStart
        // copy keeps every field set by the base request in toRequestInteraction and replaces only
        // these two.
        return copy(
            requestedExecutionDate = executionDate?.formatWithZone(),
            transferRequestType = ShortTypologyBapi(TransferFrequencyEnum.DELAYED.code)
        )
    }

    /**
     * Set the request type to immediate.
     */
    private fun TransferRequestBapi.withImmediateExecution() = copy(
        transferRequestType = ShortTypologyBapi(TransferFrequencyEnum.IMMEDIATE.code)
    )

    /**
     * Set the request type to standing and add a standing transfer request with the periodicity and standing dates
     */
    private fun TransferRequestBapi.withStandingOrder(transfer: Transfer): TransferRequestBapi {
        // Both standing dates are optional; a null date stays null in the standing block instead
        // of being defaulted.
        val startDate = transfer.dateStart
        val endDate = transfer.dateEnd
        // Periodicity code and label are passed through unchanged from the Transfer, so an empty
        // code is sent as empty.
        val standingTransferRequestBapi = StandingTransferRequestBapi(
            periodicity = PeriodicityBapi(
                code = transfer.periodicity.code,
                label = transfer.periodicity.label
            ),
            startDate = startDate?.formatWithZone(),
            endDate = endDate?.formatWithZone()
        )
        // Unlike the delayed case, requestedExecutionDate stays unset here, and the start date is
        // carried only inside standingTransfer.
        return copy(
            transferRequestType = ShortTypologyBapi(TransferFrequencyEnum.STANDING.code),
            standingTransfer = standingTransferRequestBapi
        )
    }

    /**
     * @return the execution date of this [TransferRequestBapi], or the start date of its standing transfer
     */
    private fun TransferRequestBapi.getExecutionDate(): LocalDateTime? {
        // A requested execution date wins over the standing start date. This matches the builders
        // above, which store dateStart in requestedExecutionDate for delayed requests but in
        // standingTransfer.startDate for standing ones, so toTransfer recovers dateStart in either
        // case.
        val executionDate = requestedExecutionDate ?: standingTransfer?.startDate
        return executionDate.toLocalDateTime()
    }

    /**
     * Builds detail information for the response side; toRequestInteraction never sets these
     * blocks.
     */
    private fun TransferRequestBapi.buildDetailInformation(): TransferDetailInformation {
        // Starts from the default instance so any block absent from the response keeps its default
        // value.
        val transferDetailInformation = TransferDetailInformation()
        iPInformation?.let {
            // A missing fee still yields an Amount, made of the orZero value and an empty currency
            // code, instead of a null fee.
            transferDetailInformation.ipInformation = TransferIPInformation(
                Amount(
                    it.feeAmount?.value.orZero(),
                    it.feeAmount?.currencyCode.orEmpty()
                ),
                it.transferExecutionDelay,
                it.additionalInformation
            )
        }
        // Only the additional information text is kept from the P2P block.
        p2PInformation?.let {
            transferDetailInformation.ptopInformation = TransferPtoPInformation(
                information = it.additionalInformation
            )
        }
        // As with P2P, only the additional information text is carried over.
        transferWiseInformation?.let { transferWiseInformationV2Bapi ->
            transferDetailInformation.wiseInformation = TransferWiseInformation(
                information = transferWiseInformationV2Bapi.additionalInformation
            )
        }
        // Several blocks can be set at once if the response carries more than one.
        return transferDetailInformation
    }

    /**
     * Returns null only when characteristics is null; otherwise a Transfer is always built.
     * Missing codes become empty strings before the enum lookups. The frequency label comes from
     * TransferFrequencyEnum.fromCode on the code rather than from the response's own label.
     */
    fun toTransfer(transferBapi: TransferRequestInteractionBapi): Transfer? = transferBapi.characteristics?.let { characteristics ->
        Transfer(
            transferId = TransferId(
                id = characteristics.transferId?.id.orEmpty(),
                entityCode = characteristics.transferId?.entityCode.orEmpty()
            ),
            accountDebtor = TransferAccount.fromDebtorCreditor(characteristics.debtor),
            accountCreditor = TransferAccount.fromDebtorCreditor(characteristics.creditor),
            type = TransferCategoryTypeEnum.toTransferType(characteristics.categoryType?.code.orEmpty()),
            frequency = TransferFrequency(
                code = characteristics.transferRequestType?.code.orEmpty(),
                label = TransferFrequencyEnum.fromCode(characteristics.transferRequestType?.code.orEmpty()).label
            ),
            periodicity = TransferPeriodicity(
                code = characteristics.standingTransfer?.periodicity?.code.orEmpty(),
                label = characteristics.standingTransfer?.periodicity?.label.orEmpty()
            ),
            amount = Amount(
                amount = characteristics.amount?.value.orZero(),
                currency = characteristics.amount?.currencyCode.orEmpty()
            ),
            accountDebitLabel = characteristics.remittanceInformation,
            accountCreditLabel = characteristics.creditor?.transferLabel,
            status = TransferStatus(
                code = characteristics.transferStatus?.code.orEmpty(),
                label = characteristics.transferStatus?.label.orEmpty()
            ),
            dateStart = characteristics.getExecutionDate(),
            dateEnd = characteristics.standingTransfer?.endDate.toLocalDateTime(),
            categoryType = TransferCategoryTypeEnum.fromCode(characteristics.categoryType?.code.orEmpty()),
            operationType = TransferOperationModeTypeEnum.fromCode(characteristics.operationModeType?.code.orEmpty()),
            detailInformation = characteristics.buildDetailInformation()
        )
    }

    /**
     * Always typed EXTERNAL. All spaces are removed from the IBAN, which is used as both reference
     * and iban, so "FR76 1234 5678" is sent as "FR7612345678" in both fields. The country code,
     * when present, is upper-cased.
     */
    fun toCreditorDetail(payee: Payee): CreditorDetailV2Bapi =
        CreditorDetailV2Bapi(
            type = ShortTypologyBapi(
                code = TransferCreditorDebtorIdTypeEnum.EXTERNAL.code,
                label = TransferCreditorDebtorIdTypeEnum.EXTERNAL.name
            ),
            reference = payee.iban.replace(" ", ""),
            ownerLabel = editTextUtils.transliterateAccents(payee.name),
            iban = payee.iban.replace(" ", ""),
            isOwner = payee.isOwner,
            countryCode = payee.countryCode?.toUpperFrench()
        )

    /**
     * Converts a [Transfer] into a [TransferRequestInteractionBapi]
     */
    fun toRequestInteraction(transfer: Transfer): TransferRequestInteractionBapi {
        // IdBapi takes the entity code first and the id second, the reverse of the TransferId
        // field order.
        val id = IdBapi(transfer.transferId.entityCode, transfer.transferId.id)
        val debitor = Transfer.toDebtorCreditorBapi(transfer.accountDebtor)
        // A null label is turned into an empty string before transliteration, so the creditor
        // always receives a non-null label.
        val creditor = Transfer.toDebtorCreditorBapiWithLabel(transfer.accountCreditor, editTextUtils.transliterateAccents(transfer.accountDebitLabel.orEmpty()))
        // Amount and currency are copied as-is, with no rounding or currency check.
        val amount = AmountBapi(value = transfer.amount.amount, currencyCode = transfer.amount.currency)
        val label = editTextUtils.transliterateAccents(transfer.accountCreditLabel.orEmpty())
        // Category and operation mode are derived from the whole Transfer rather than from a
        // single field.
        val type = TransferCategoryTypeEnum.toShortTypology(TransferCategoryTypeEnum.resolveFromTransfer(transfer))
        val typology = TransferOperationModeTypeEnum.toTypology(TransferOperationModeTypeEnum.fromTransfer(transfer))
        // The base request has no request type or dates yet, so one of the three builders below
        // must run before it is sent.
        var transferRequestBapi = TransferRequestBapi(
            transferId = id,
            debtor = debitor,
            creditor = creditor,
            remittanceInformation = label,
            amount = amount,
            categoryType = type,
            operationModeType = typology
        )
        // Any code other than DELAYED or STANDING, including an empty one, gives an immediate
        // request with no execution date.
        transferRequestBapi = when (transfer.frequency.code) {
            TransferFrequencyEnum.DELAYED.code -> transferRequestBapi.withDelayedExecution(transfer)
            TransferFrequencyEnum.STANDING.code -> transferRequestBapi.withStandingOrder(transfer)
            else -> transferRequestBapi.withImmediateExecution()
        }

        // Logs the full request as JSON at debug level using a new Jackson mapper on each call;
        // the returned object itself is unchanged.
        return TransferRequestInteractionBapi(transferRequestBapi).also {
            Timber.d("CREATION TRANSFER REQUEST V1\n${jacksonObjectMapper().writeValueAsString(it)}")
        }
    }
}
