/*
 * Converts a Transfer domain object into the BAPI payloads for the eligibility check and for
 * transfer creation, and converts eligibility and transfer-request payloads back into domain
 * models. Both outbound builders first assemble a base payload from the transfer's accounts,
 * amount and category. They then branch on transfer.frequency.code: the delayed branch adds a
 * unique-transfer execution date, the standing branch adds periodicity and start and end dates,
 * and any other code is sent as immediate. Each outbound payload is serialized with a new Jackson
 * mapper and logged through Timber at debug level before it is returned. The inbound methods read
 * deeply nullable fields, turning absent sections into null and missing scalars into empty
 * strings, zero or false.
 */
package fr.lantabex.pulsar.transfer.domain.mapper

import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper

import fr.lantabex.pulsar.comm.bapi.model.AmountBapi
import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.PeriodicityBapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.UniqueTransferBapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.eligibility.TransferSepaInformationBapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.v2.PhoneBapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.v2.StandingTransferRequestBapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.v2.TransferRequestV2Bapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.v2.TransferRequestV2InteractionBapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.v3.CreditorTransferRequestV2Bapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.v3.EligibilityCreditorBapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.v3.EligibilityDebtorBapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.v3.TransferEligibilityCharacteristicsV3Bapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.v3.TransferEligibilityV3Bapi
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.utils.date.formatWithZone
import fr.lantabex.pulsar.sdk.utils.date.toLocalDateTime
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero
import fr.lantabex.pulsar.transfer.domain.model.Transfer
import fr.lantabex.pulsar.transfer.domain.model.TransferAccount
import fr.lantabex.pulsar.transfer.domain.model.TransferDetailInformation
import fr.lantabex.pulsar.transfer.domain.model.TransferFrequency
import fr.lantabex.pulsar.transfer.domain.model.TransferIPInformation
import fr.lantabex.pulsar.transfer.domain.model.TransferId
import fr.lantabex.pulsar.transfer.domain.model.TransferPeriodicity
import fr.lantabex.pulsar.transfer.domain.model.TransferPtoPInformation
import fr.lantabex.pulsar.transfer.domain.model.TransferRevolvingCreditInformation
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferCategoryTypeEnum
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferCreationModeTypeEnum
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferCreditorIdTypeV3Enum
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferFrequencyEnum
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferOperationModeTypeEnum
import fr.lantabex.pulsar.transfer.domain.model.fulleligibility.TransferFullEligibilityInstantPayment
import fr.lantabex.pulsar.transfer.domain.model.fulleligibility.TransferFullEligibilityPtoP
import fr.lantabex.pulsar.transfer.domain.model.fulleligibility.TransferFullEligibilityResult
import fr.lantabex.pulsar.transfer.domain.model.fulleligibility.TransferFullEligibilityRevolving
import fr.lantabex.pulsar.transfer.ui.utils.EditTextUtils

import java.time.LocalDateTime

import timber.log.Timber

/**
 * Holds no state of its own besides editTextUtils, which only createTransferRequest uses to
 * transliterate accented label text, so one instance can serve any number of calls.
 */
class TransferMapperV3(private val editTextUtils: EditTextUtils) {

    //region TO BAPI

    fun createEligibilityRequest(transfer: Transfer, operationModeTypeEnum: TransferOperationModeTypeEnum): TransferEligibilityV3Bapi {

        // The frequencyType set here is always replaced by one of the apply*Eligibility helpers
        // below, because each branch copies the object with its own frequency typology.
        val characteristics = TransferEligibilityCharacteristicsV3Bapi(
            creditor = buildEligibilityCreditor(transfer.accountCreditor),
            debtor = buildEligibilityDebtor(transfer.accountDebtor),
            amount = AmountBapi(
                value = transfer.amount.amount,
                currencyCode = transfer.amount.currency
            ),
            categoryType = TransferCategoryTypeEnum.toShortTypology(
                TransferCategoryTypeEnum.fromCode(transfer.categoryType?.code.orEmpty())
            ),
            frequencyType = ShortTypologyBapi(transfer.frequency.code),
            inboundTransferOperationModeType = TransferOperationModeTypeEnum.toTypology(operationModeTypeEnum)
        )

        // This object is both the logged value and the returned payload, so the JSON in the log
        // matches exactly what the caller sends.
        val transferEligibilityV3ToLog =
            TransferEligibilityV3Bapi(
                when (transfer.frequency.code) {
                    // Example: a transfer whose frequency code equals DELAYED.code gets a
                    // uniqueTransfer built from dateStart, while a code matching neither DELAYED
                    // nor STANDING, including an empty one, falls into the else branch and is sent
                    // as immediate.
                    TransferFrequencyEnum.DELAYED.code -> applyDelayedEligibility(characteristics, transfer)
                    TransferFrequencyEnum.STANDING.code -> applyStandingEligibility(characteristics, transfer)
                    else -> applyImmediateEligibility(characteristics)
                }
            )

        // A new mapper is created on each call; writeValueAsString throws JsonProcessingException
        // if serialization fails, and that exception propagates out of this method before anything
        // is returned.
        jacksonObjectMapper().writeValueAsString(transferEligibilityV3ToLog).let {
            Timber.d("ELIGIBILITY V3\n$it")
        }

        return transferEligibilityV3ToLog
    }

    /**
     * Builds the creation request; useCreditorOwnerLabel decides whether the creditor's owner name
     * is also sent as accountLabel. The debtor block reuses the eligibility debtor builder, so
     * both requests describe the debtor identically.
     */
    fun createTransferRequest(transfer: Transfer, useCreditorOwnerLabel: Boolean): TransferRequestV2InteractionBapi {

        // remittanceInformation and customizedTransferLabel both come from accountDebitLabel;
        // toTransfer later reads remittanceInformation back as the debit label and uses
        // customizedTransferLabel only when transferLabel is null or empty. creationModeType falls
        // back to VALIDATE when the transfer has none.
        val transferRequestV2 = TransferRequestV2Bapi(
            transferId = IdBapi(
                entityCode = transfer.transferId.entityCode,
                id = transfer.transferId.id
            ),
            debtor = buildEligibilityDebtor(transfer.accountDebtor),
            creditor = buildCreditorRequest(transfer.accountCreditor, useCreditorOwnerLabel),
            transferLabel = editTextUtils.transliterateAccents(transfer.accountCreditLabel.orEmpty()),
            remittanceInformation = editTextUtils.transliterateAccents(transfer.accountDebitLabel.orEmpty()),
            customizedTransferLabel = editTextUtils.transliterateAccents(transfer.accountDebitLabel.orEmpty()),
            amount = AmountBapi(
                value = transfer.amount.amount,
                currencyCode = transfer.amount.currency
            ),
            categoryType = TransferCategoryTypeEnum.toShortTypology(TransferCategoryTypeEnum.resolveFromTransfer(transfer)),
            creationModeType = TransferCreationModeTypeEnum.toShortTypology(transfer.creationModeType ?: TransferCreationModeTypeEnum.VALIDATE),
            inboundTransferOperationModeType = TransferOperationModeTypeEnum.toTypology(TransferOperationModeTypeEnum.fromTransfer(transfer)),
            sepaInformation = transfer.sepaInformation?.let {
                // The SEPA block is sent only when the transfer has SEPA information, and its
                // category purpose is included only when a purpose code exists; the label may
                // still be null.
                TransferSepaInformationBapi(
                    endToEndReference = it.endToEndReference,
                    debtorReferenceLabel = it.issuerTransferReference,
                    creditorReferenceLabel = it.recipientTransferReference,
                    instructionReference = it.instructionReference,
                    categoryPurposeType = it.categoryPurposeTypeCode?.let { typeCode ->
                        ShortTypologyBapi(
                            code = typeCode,
                            label = it.categoryPurposeTypeLabel
                        )
                    }
                )
            }
        )

        // Same frequency branching as the eligibility request: the delayed and standing branches
        // add their scheduling block, and everything else is forced to the immediate typology.
        val transferRequestV2ToLog =
            TransferRequestV2InteractionBapi(
                when (transfer.frequency.code) {
                    TransferFrequencyEnum.DELAYED.code -> applyDelayedRequest(transferRequestV2, transfer)
                    TransferFrequencyEnum.STANDING.code -> applyStandingRequest(transferRequestV2, transfer)
                    else -> applyImmediateRequest(transferRequestV2)
                }
            )

        // Logged before returning, with the same exception behaviour as the eligibility log.
        jacksonObjectMapper().writeValueAsString(transferRequestV2ToLog).let {
            Timber.d("CREATION TRANSFER REQUEST V2\n$it")
        }
        return transferRequestV2ToLog
    }

    /**
     * A phone block is attached only to phone-number accounts and carries the account id as the
     * number; every other creditor is sent without one.
     */
    private fun buildEligibilityCreditor(account: TransferAccount) = EligibilityCreditorBapi(
        creditorId = buildIdBapi(account),
        transferCreditorIdType = TransferCreditorIdTypeV3Enum.resolveShortTypology(account),
        iban = account.rib?.toBapi(),
        label = account.labelName,
        name = account.ownerLabelName,
        phone = if (account.isPhoneNumber) PhoneBapi(phoneCountryCode = "", value = account.id) else null
    )

    /**
     * The debtor carries both the converted rib and the raw bic and iban fields, each possibly
     * null.
     */
    private fun buildEligibilityDebtor(account: TransferAccount) = EligibilityDebtorBapi(
        transferDebtorId = buildIdBapi(account),
        rib = account.rib?.toBapi(),
        bic = account.bic,
        iban = account.iban,
    )

    /**
     * Internal accounts send their whole id with no entity code. Other ids are split at the first
     * dash: "12345-678-9" gives entityCode "12345" and id "678-9". With no dash, substringBefore
     * and substringAfter both return the whole string, so entityCode and id are equal.
     */
    private fun buildIdBapi(
        account: TransferAccount
    ) = if (account.isInternal) {
        IdBapi(id = account.id)
    } else {
        // This is the same "entityCode-id" form that toTransfer rebuilds, so ids read back from a
        // request split the same way here.
        val entityCode = account.id.substringBefore("-")
        val id = account.id.substringAfter("-")
        IdBapi(entityCode = entityCode, id = id)
    }

    /**
     * The phone rule is checked in order: a phone-number account sends its id, an internal account
     * sends its phoneNumber or an empty string, and any other account sends none. An account
     * flagged as both phone number and internal therefore uses its id.
     */
    private fun buildCreditorRequest(account: TransferAccount, useCreditorOwnerLabel: Boolean) = CreditorTransferRequestV2Bapi(
        creditorId = buildIdBapi(account),
        transferCreditorIdType = TransferCreditorIdTypeV3Enum.resolveShortTypology(account),
        iban = account.rib?.toBapi(),
        label = account.labelName,
        name = account.ownerLabelName,
        phone = if (account.isPhoneNumber)
            PhoneBapi(phoneCountryCode = "", value = account.id)
        else if (account.isInternal)
            PhoneBapi(phoneCountryCode = "", value = account.phoneNumber.orEmpty())
        else
            null,
        accountLabel = if (useCreditorOwnerLabel) account.ownerLabelName else null
    )

    /**
     * Each apply helper returns a copy of the data class with the frequency typology replaced, and
     * for delayed or standing transfers also the matching scheduling block; the input object is
     * not modified.
     */
    private fun applyImmediateEligibility(transferEligibilityBapi: TransferEligibilityCharacteristicsV3Bapi): TransferEligibilityCharacteristicsV3Bapi {
        return transferEligibilityBapi.copy(frequencyType = immediateFrequencyTypology())
    }

    private fun applyDelayedEligibility(transferEligibilityBapi: TransferEligibilityCharacteristicsV3Bapi, transfer: Transfer): TransferEligibilityCharacteristicsV3Bapi {
        return transferEligibilityBapi.copy(frequencyType = delayedFrequencyTypology(), uniqueTransfer = buildUniqueTransfer(transfer))
    }

    private fun applyStandingEligibility(transferEligibilityBapi: TransferEligibilityCharacteristicsV3Bapi, transfer: Transfer): TransferEligibilityCharacteristicsV3Bapi {
        return transferEligibilityBapi.copy(frequencyType = standingFrequencyTypology(), standingTransfer = buildStandingTransferRequest(transfer))
    }

    /**
     * The request helpers mirror the eligibility ones field for field, so both payloads always
     * describe a transfer's schedule in the same way.
     */
    private fun applyImmediateRequest(transferBapi: TransferRequestV2Bapi): TransferRequestV2Bapi {
        return transferBapi.copy(frequencyType = immediateFrequencyTypology())
    }

    private fun applyDelayedRequest(transferEligibilityBapi: TransferRequestV2Bapi, transfer: Transfer): TransferRequestV2Bapi {
        return transferEligibilityBapi.copy(frequencyType = delayedFrequencyTypology(), uniqueTransfer = buildUniqueTransfer(transfer))
    }

    private fun applyStandingRequest(transferEligibilityBapi: TransferRequestV2Bapi, transfer: Transfer): TransferRequestV2Bapi {
        return transferEligibilityBapi.copy(frequencyType = standingFrequencyTypology(), standingTransfer = buildStandingTransferRequest(transfer))
    }

    private fun delayedFrequencyTypology() = ShortTypologyBapi(code = TransferFrequencyEnum.DELAYED.code)

    /**
     * requestedExecutionDate is null when the transfer has no start date.
     */
    private fun buildUniqueTransfer(transfer: Transfer) = UniqueTransferBapi(requestedExecutionDate = transfer.dateStart?.formatWithZone())

    private fun immediateFrequencyTypology() = ShortTypologyBapi(code = TransferFrequencyEnum.IMMEDIATE.code)

    private fun standingFrequencyTypology() = ShortTypologyBapi(code = TransferFrequencyEnum.STANDING.code)

    /**
     * endDate is null when dateEnd is unset, so an open-ended standing transfer is sent without an
     * end date.
     */
    private fun buildStandingTransferRequest(transfer: Transfer) = StandingTransferRequestBapi(
        periodicity = PeriodicityBapi(code = transfer.periodicity.code, label = transfer.periodicity.label),
        startDate = transfer.dateStart?.formatWithZone(),
        endDate = transfer.dateEnd?.formatWithZone()
    )

    //endregion

    //region TO MODELE

    fun toEligibilityResult(bapiEligibility: TransferEligibilityV3Bapi) =
        TransferFullEligibilityResult(
            operationMode = (if (bapiEligibility.characteristics?.eligibilityResult?.outboundTransferOperationModeType != null) {
                // The null check on the full chain lets this branch read characteristics and
                // eligibilityResult without safe calls; a type whose code is missing is passed to
                // fromCode as an empty string.
                TransferOperationModeTypeEnum.fromCode(
                    bapiEligibility.characteristics.eligibilityResult.outboundTransferOperationModeType.code.orEmpty()
                )
            } else null),
            creationsMode = (
                    if (bapiEligibility.characteristics?.eligibilityResult?.transferCreationModeOptions != null) {
                        // Produces one creation mode per option, keeping the response order; an
                        // option without a type code is resolved from an empty string.
                        bapiEligibility.characteristics.eligibilityResult.transferCreationModeOptions.map {
                            TransferCreationModeTypeEnum.fromCode(
                                it.transferCreationModeType?.code.orEmpty()
                            )
                        }
                    } else
                        null
                    ),
            instantPayment = if (bapiEligibility.characteristics?.eligibilityResult?.ipInformation != null) {
                // A missing fee amount becomes zero in an empty currency, while the delay and
                // additional information are copied as received, possibly null.
                TransferFullEligibilityInstantPayment(
                    transferFeeAmount = Amount(
                        bapiEligibility.characteristics.eligibilityResult.ipInformation.feeAmount?.value.orZero(),
                        bapiEligibility.characteristics.eligibilityResult.ipInformation.feeAmount?.currencyCode.orEmpty()
                    ),
                    transferExecutionDelay = bapiEligibility.characteristics.eligibilityResult.ipInformation.transferExecutionDelay,
                    additionalInformation = bapiEligibility.characteristics.eligibilityResult.ipInformation.additionalInformation
                )
            } else
                null,
            ptop = if (bapiEligibility.characteristics?.eligibilityResult?.transferP2PInformation != null) {
                // A missing adhesion indicator reads as false and missing information as an empty
                // string, so the P2P result is never partially null once the section exists.
                TransferFullEligibilityPtoP(
                    creditorAdhesionIndicator = bapiEligibility.characteristics.eligibilityResult.transferP2PInformation.creditorP2PAdhesionIndicator.orFalse(),
                    information = bapiEligibility.characteristics.eligibilityResult.transferP2PInformation.additionalInformation.orEmpty()
                )
            } else
                null,
            revolving = if (bapiEligibility.characteristics?.eligibilityResult?.revolvingCreditInformation != null) {
                // Monetary fields go through Amount.fromDto, while duration and taeg are copied
                // unchanged.
                TransferFullEligibilityRevolving(
                    monthlyPaymentInsurance = Amount.fromDto(bapiEligibility.characteristics.eligibilityResult.revolvingCreditInformation.monthlyPaymentInsurance),
                    duration = bapiEligibility.characteristics.eligibilityResult.revolvingCreditInformation.duration,
                    requestCreditCost = Amount.fromDto(bapiEligibility.characteristics.eligibilityResult.revolvingCreditInformation.requestCreditCost),
                    totalMonthlyPaymentInsurance = Amount.fromDto(bapiEligibility.characteristics.eligibilityResult.revolvingCreditInformation.totalMonthlyPaymentInsurance),
                    insuranceCost = Amount.fromDto(bapiEligibility.characteristics.eligibilityResult.revolvingCreditInformation.insuranceCost),
                    taeg = bapiEligibility.characteristics.eligibilityResult.revolvingCreditInformation.taeg
                )
            } else
                null,
        )

    /**
     * Returns null when the payload has no characteristics. Account ids are rebuilt as
     * "entityCode-id": entityCode "001" and id "42" give "001-42", the form buildIdBapi splits for
     * non-internal accounts.
     */
    fun toTransfer(transferBapi: TransferRequestV2InteractionBapi) = transferBapi.characteristics?.let { characteristics ->
        Transfer(
            transferId = TransferId(
                characteristics.transferId?.id.orEmpty(),
                characteristics.transferId?.entityCode.orEmpty()
            ),
            accountDebtor = TransferAccount(
                id = "${characteristics.debtor?.transferDebtorId?.entityCode}-${characteristics.debtor?.transferDebtorId?.id}"
            ),
            accountCreditor = TransferAccount(
                id = "${characteristics.creditor?.creditorId?.entityCode}-${characteristics.creditor?.creditorId?.id}"
            ),
            type = TransferCategoryTypeEnum.toTransferType(characteristics.categoryType?.code.orEmpty()),
            frequency = TransferFrequency(
                code = characteristics.frequencyType?.code.orEmpty(),
                label = TransferFrequencyEnum.fromCode(characteristics.frequencyType?.code.orEmpty()).label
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
            accountCreditLabel = characteristics.transferLabel
                ?.takeIf { it.isNotEmpty() }
                ?: characteristics.customizedTransferLabel,
            dateStart = extractExecutionDate(characteristics),
            dateEnd = characteristics.standingTransfer?.endDate.toLocalDateTime(),
            categoryType = TransferCategoryTypeEnum.fromCode(characteristics.categoryType?.code.orEmpty()),
            operationType = TransferOperationModeTypeEnum.fromCode(characteristics.inboundTransferOperationModeType?.code.orEmpty()),
            detailInformation = buildDetailInformation(characteristics)
        )
    }

    /**
     * The unique-transfer execution date takes precedence over the standing start date; the result
     * is null only when both are absent.
     */
    private fun extractExecutionDate(transferRequestV2Bapi: TransferRequestV2Bapi): LocalDateTime? {
        return (transferRequestV2Bapi.uniqueTransfer?.requestedExecutionDate ?: transferRequestV2Bapi.standingTransfer?.startDate)
            .toLocalDateTime()
    }

    /**
     * Starts from a default TransferDetailInformation and sets only the sections present in the
     * payload, so absent sections keep whatever defaults that class has.
     */
    private fun buildDetailInformation(characteristics: TransferRequestV2Bapi): TransferDetailInformation {
        return TransferDetailInformation().apply {
            // A missing fee becomes zero in an empty currency, as in toEligibilityResult.
            characteristics.ipInformation?.let { ipInformation ->
                this.ipInformation = (
                    TransferIPInformation(
                        feeAmount = Amount(
                            amount = ipInformation.feeAmount?.value.orZero(),
                            currency = ipInformation.feeAmount?.currencyCode.orEmpty()
                        ),
                        executionDelay = ipInformation.transferExecutionDelay,
                        information = ipInformation.additionalInformation
                    )
                )
            }
            // Only the P2P additional information is carried over into the detail.
            characteristics.p2pInformation?.let { p2pInformation ->
                ptopInformation = (
                    TransferPtoPInformation(
                        information = p2pInformation.additionalInformation
                    )
                )
            }
            // Only the total credit amount and the available amount after the operation are kept
            // from the revolving credit section.
            characteristics.revolvingCreditInformation?.let {
                revolvingCreditInformation = (
                    TransferRevolvingCreditInformation(
                        totalCreditAmount = Amount.fromDto(it.totalCreditAmount),
                        availableAmountAfterOperation = Amount.fromDto(it.availableAmountAfterOperation)
                    )
                )
            }
        }
    }

    //endregion
}
