/*
 * Converts transfers between the domain Transfer model and the BAPI request and response models,
 * and builds the eligibility requests sent for a transfer. Inbound, toTransfer, toEligibilities
 * and toFullEligibilityResult replace missing BAPI fields with empty strings, zero or false.
 * Outbound, toTransferBapi first builds the fields shared by every transfer, then the frequency
 * code chooses between a standing block and a unique-transfer block. Each outbound builder
 * serialises its result to JSON for a debug log before returning it. The only state is the
 * injected EditTextUtils, which transliterates accents in free-text labels.
 */
package fr.lantabex.pulsar.transfer.domain.mapper

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper

import fr.lantabex.pulsar.comm.bapi.model.AmountBapi
import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.PeriodicityBapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.StandingTransferBapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.TransferBapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.UniqueTransferBapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.eligibility.CreateTransferEligibilityBapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.eligibility.CreditorEligibilityBapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.eligibility.DebtorEligibilityBapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.eligibility.TransferEligibilityDetailBapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.eligibility.TransferMethodBapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.fulleligibility.CreateTransferFullEligibilityBapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.fulleligibility.TransferFullEligibilityBapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.fulleligibility.TransferFullEligibilityCharacteristicsBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResourceList
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.utils.date.formatWithZone
import fr.lantabex.pulsar.sdk.utils.date.toLocalDateTime
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero
import fr.lantabex.pulsar.transfer.domain.model.Transfer
import fr.lantabex.pulsar.transfer.domain.model.TransferAccount
import fr.lantabex.pulsar.transfer.domain.model.TransferEligibility
import fr.lantabex.pulsar.transfer.domain.model.TransferFrequency
import fr.lantabex.pulsar.transfer.domain.model.TransferId
import fr.lantabex.pulsar.transfer.domain.model.TransferPeriodicity
import fr.lantabex.pulsar.transfer.domain.model.TransferStatus
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferFrequencyEnum
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferTypeEnum
import fr.lantabex.pulsar.transfer.domain.model.fulleligibility.TransferFullEligibilityPtoP
import fr.lantabex.pulsar.transfer.domain.model.fulleligibility.TransferFullEligibilityResult
import fr.lantabex.pulsar.transfer.ui.utils.EditTextUtils

import java.time.LocalDateTime

import timber.log.Timber

/**
 * Holds no mutable state, so one instance can map any number of transfers in any order.
 */
class TransferMapper constructor(
    private val editTextUtils: EditTextUtils
) {

    /**
     * Nullable BAPI fields fall back to "" for codes and labels, zero for the amount value and
     * false for isAlterable, so the Transfer's ids, codes and amount are never null.
     */
    fun toTransfer(transferBapi: TransferBapi): Transfer {
        return Transfer(
            transferId = TransferId(
                id = transferBapi.transferId?.id ?: "",
                entityCode = transferBapi.transferId?.entityCode ?: ""
            ),
            creationDateTime = transferBapi.creationDateTime.toLocalDateTime(),
            accountDebtor = TransferAccount.fromDebtorCreditor(transferBapi.debtor),
            accountCreditor = TransferAccount.fromDebtorCreditor(transferBapi.creditor),
            type = TransferTypeEnum.findByCode(transferBapi.transferType?.code ?: ""),
            frequency = TransferFrequency(
                code = transferBapi.frequencyType?.code ?: "",
                label = TransferFrequencyEnum.fromCode(transferBapi.frequencyType?.code).label
            ),
            periodicity = TransferPeriodicity(
                code = transferBapi.standingTransfer?.periodicity?.code ?: "",
                label = transferBapi.standingTransfer?.periodicity?.label ?: ""
            ),
            amount = Amount(
                amount = transferBapi.amount?.value.orZero(),
                currency = transferBapi.amount?.currencyCode ?: ""
            ),
            accountDebitLabel = transferBapi.remittanceInformation,
            accountCreditLabel = transferBapi.creditor?.transferLabel,
            status = TransferStatus(
                code = transferBapi.transferStatus?.code ?: "",
                label = transferBapi.transferStatus?.label ?: ""
            ),
            dateStart = resolveExecutionDate(transferBapi),
            dateEnd = transferBapi.standingTransfer?.endDate.toLocalDateTime(),
            isEditable = transferBapi.isAlterable.orFalse()
        )
    }

    /**
     * Reads only the P2P section of the eligibility response and ignores every other
     * characteristic.
     */
    fun toFullEligibilityResult(bapiEligibility: TransferFullEligibilityBapi): TransferFullEligibilityResult {
        // The safe-call chain yields null if any link is missing, and that gives a false indicator
        // and "" for the information.
        val transferP2PInformation = bapiEligibility.caracteristics?.transferMethod?.transferP2PInformation
        return TransferFullEligibilityResult(
            ptop = TransferFullEligibilityPtoP(
                creditorAdhesionIndicator = transferP2PInformation?.creditorP2PAdhesionIndicator.orFalse(),
                information = transferP2PInformation?.additionalInformation ?: ""
            )
        )
    }

    /**
     * Produces one TransferEligibility per item in the same order, and an empty list when the HAL
     * list has no items.
     */
    fun toEligibilities(bapiEligibilityList: HalResourceList<*>): List<TransferEligibility> {
        val eligibilities: MutableList<TransferEligibility> = ArrayList()

        // The wildcard list is cast on the assumption that every item is a
        // TransferEligibilityDetailBapi, so the HAL list must hold only that type.
        for (bapiEligibility in bapiEligibilityList.items as List<TransferEligibilityDetailBapi>) {
            val eligibility = TransferEligibility()
            // A missing type code is passed to findByCode as "".
            eligibility.transferType = TransferTypeEnum.findByCode(bapiEligibility.transferType?.code.orEmpty())
            eligibility.additionalInformation = bapiEligibility.additionalInformation
            eligibility.transferExecutionDelay = bapiEligibility.transferExecutionDelay
            eligibility.transferFeeAmount = bapiEligibility.transferFeeAmount
            eligibilities.add(eligibility)
        }
        return eligibilities
    }

    /**
     * Builds the eligibility request positionally in the order creditor, debtor, frequency, amount
     * and candidate types. Each account is sent as its reference, with the account type's code and
     * its name as the label.
     */
    fun toEligibilityBapi(transfer: Transfer, transferTypeList: List<TransferTypeEnum>): CreateTransferEligibilityBapi {
        // The candidate types keep the order of transferTypeList, and each is converted with
        // TransferTypeEnum.toShortTypology.
        val bapi = CreateTransferEligibilityBapi(
            CreditorEligibilityBapi(
                id = transfer.accountCreditor.reference,
                idType = ShortTypologyBapi(
                    code = transfer.accountCreditor.accountType.code,
                    label = transfer.accountCreditor.accountType.name
                )
            ),
            DebtorEligibilityBapi(
                id = transfer.accountDebtor.reference,
                idType = ShortTypologyBapi(
                    code = transfer.accountDebtor.accountType.code,
                    label = transfer.accountDebtor.accountType.name
                )
            ),
            ShortTypologyBapi(
                code = transfer.frequency.code
            ),
            AmountBapi(
                value = transfer.amount.amount,
                currencyCode = transfer.amount.currency
            ),
            transferTypeList.map { transferType -> TransferTypeEnum.toShortTypology(transferType) } as MutableList<ShortTypologyBapi>
        )

        // The JSON string is built before Timber.d is called, so serialisation runs even when no
        // log tree is planted. A new mapper is created on each call.
        Timber.d("ELIGIBILITY\n${jacksonObjectMapper().writeValueAsString(bapi)}")
        return bapi
    }

    /**
     * Only the frequency and transfer type codes are sent, without labels. The transfer method is
     * an empty TransferMethodBapi.
     */
    fun toFullEligibilityBapi(transfer: Transfer): TransferFullEligibilityBapi {
        // The creditor label is accountDebitLabel with accents transliterated, and a null label
        // becomes "".
        val bapi = TransferFullEligibilityBapi(
            TransferFullEligibilityCharacteristicsBapi(
                transfer = CreateTransferFullEligibilityBapi(
                    creditor = Transfer.toDebtorCreditorBapiWithLabel(
                        transfer.accountCreditor,
                        editTextUtils.transliterateAccents(transfer.accountDebitLabel.orEmpty())
                    ),
                    debtor = Transfer.toDebtorCreditorBapi(transfer.accountDebtor),
                    frequencyType = ShortTypologyBapi(
                        code = transfer.frequency.code
                    ),
                    amount = AmountBapi(
                        value = transfer.amount.amount,
                        currencyCode = transfer.amount.currency
                    ),
                    transferType = ShortTypologyBapi(
                        code = transfer.type.code
                    )
                ),
                transferMethod = TransferMethodBapi()
            )
        )

        // As in toEligibilityBapi, the request is serialised for the debug log on every call.
        Timber.d("FULL ELIGIBILITY\n${jacksonObjectMapper().writeValueAsString(bapi)}")
        return bapi
    }

    /**
     * Declared so that Java callers see the JsonProcessingException that the debug-log
     * serialisation can raise.
     */
    @Throws(JsonProcessingException::class)
    fun toTransferBapi(transfer: Transfer): TransferBapi {
        // The base request sets no frequency type, unique transfer or standing transfer block; the
        // frequency step below fills them in. A missing creationDateTime is replaced by the
        // current local time, formatted with zone.
        val bapi = TransferBapi(
            transferId = IdBapi(transfer.transferId.entityCode, transfer.transferId.id),
            creationDateTime = transfer.creationDateTime?.formatWithZone() ?: LocalDateTime.now().formatWithZone(),
            debtor = Transfer.toDebtorCreditorBapi(transfer.accountDebtor),
            creditor = Transfer.toDebtorCreditorBapiWithLabel(
                transfer.accountCreditor,
                editTextUtils.transliterateAccents(transfer.accountDebitLabel.orEmpty())
            ),
            remittanceInformation = editTextUtils.transliterateAccents(transfer.accountCreditLabel.orEmpty()),
            transferType = ShortTypologyBapi(transfer.type.code),
            amount = AmountBapi(
                value = transfer.amount.amount,
                currencyCode = transfer.amount.currency
            )
        )

        // Matching is on the code string. STANDING adds a standing block, DELAYED a deferred
        // unique transfer, and any other code, including IMMEDIATE or "", an immediate unique
        // transfer.
        val newBapi = when (transfer.frequency.code) {
            TransferFrequencyEnum.STANDING.code -> bapi.applyStandingTyping(transfer)
            TransferFrequencyEnum.DELAYED.code -> bapi.applyDeferredTyping(transfer, true)
            else -> bapi.applyDeferredTyping(transfer, false)
        }
        // The logged JSON is the typed copy, which is also the value returned.
        Timber.d("CREATION\n${jacksonObjectMapper().writeValueAsString(newBapi)}")
        return newBapi
    }

    /**
     * The unique transfer's requested execution date takes priority, and the standing start date
     * is used only when it is null. For example, a standing transfer with no unique block gives
     * its startDate.
     */
    private fun resolveExecutionDate(bapi: TransferBapi): LocalDateTime? {
        val raw = bapi.uniqueTransfer?.requestedExecutionDate
            ?: bapi.standingTransfer?.startDate
        // When both dates are absent, null is passed to toLocalDateTime unchanged.
        return raw.toLocalDateTime()
    }

    /**
     * copy keeps every field of the base request and replaces only uniqueTransfer and
     * frequencyType. A null dateStart becomes a null execution date, and differed=true gives
     * DELAYED while false gives IMMEDIATE.
     */
    private fun TransferBapi.applyDeferredTyping(transfer: Transfer, differed: Boolean): TransferBapi =
        copy(
            uniqueTransfer = UniqueTransferBapi(transfer.dateStart?.formatWithZone()),
            frequencyType = if (differed)
                ShortTypologyBapi(TransferFrequencyEnum.DELAYED.code)
            else
                ShortTypologyBapi(TransferFrequencyEnum.IMMEDIATE.code)
        )

    /**
     * Copies the periodicity code and label as they are. The start and end dates are formatted
     * with zone, a null date stays null, and the frequency type is forced to STANDING.
     */
    private fun TransferBapi.applyStandingTyping(transfer: Transfer): TransferBapi =
        copy(
            standingTransfer = StandingTransferBapi(
                periodicity = PeriodicityBapi(
                    code = transfer.periodicity.code,
                    label = transfer.periodicity.label
                ),
                startDate = transfer.dateStart?.formatWithZone(),
                endDate = transfer.dateEnd?.formatWithZone()
            ),
            frequencyType = ShortTypologyBapi(TransferFrequencyEnum.STANDING.code)
        )
}
