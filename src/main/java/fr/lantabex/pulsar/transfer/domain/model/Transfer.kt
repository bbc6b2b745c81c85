/*
 * Models a money transfer and derives from its frequency, type and status codes the flags, labels
 * and template values used for display and page tracking. Most flags compare string codes with
 * enum codes, and many build on each other (isStanding, isEnded, isPaylib, isImmediate), so
 * changing one changes every flag that reads it. Every derived value is recomputed on each read
 * from the mutable fields, and those that read the current clock can change between calls.
 * Companion functions turn accounts into API debtor/creditor objects and apply an edited transfer
 * onto an existing API transfer.
 */
package fr.lantabex.pulsar.transfer.domain.model

import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import fr.lantabex.pulsar.comm.bapi.model.AmountBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.DebtorCreditorBapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.StandingTransferBapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.TransferBapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.UniqueTransferBapi
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.utils.date.formatEnglishTime
import fr.lantabex.pulsar.sdk.utils.date.formatWithZone
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.concat
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromTemplate
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferCategoryTypeEnum
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferCreationModeTypeEnum
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferFrequencyEnum
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferOperationModeTypeEnum
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferPeriodicityEnum
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferStatusEnum
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferTypeEnum
import fr.lantabex.pulsar.transfer.domain.model.enums.advanceDate
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import timber.log.Timber

/**
 * Domain Transfer.
 */
data class Transfer
    /**
     * Every field is a mutable var with a default, so a bare Transfer() is an internal, immediate,
     * executed transfer with monthly periodicity, empty ids and no dates.
     */
    constructor
        (
        var transferId: TransferId = TransferId("", ""),
        var externalReference: String? = null,
        var creationDateTime: LocalDateTime? = null,
        var accountDebtor: TransferAccount = TransferAccount(),
        var accountCreditor: TransferAccount = TransferAccount(),
        var type: TransferTypeEnum = TransferTypeEnum.INTERNAL,
        var frequency: TransferFrequency = TransferFrequency(
                code = TransferFrequencyEnum.IMMEDIATE.code,
                label = TransferFrequencyEnum.IMMEDIATE.label
        ),
        var periodicity: TransferPeriodicity = TransferPeriodicity(
                TransferPeriodicityEnum.MONTHLY.code,
                label = ""
        ),
        var amount: Amount = Amount(),
        var accountCreditLabel: String? = null,
        var accountCreditReferenceLabel: String? = null,
        var accountDebitLabel: String? = null,
        var status: TransferStatus =
                TransferStatus(
                        TransferStatusEnum.EXECUTED.code, ""),
        var dateStart: LocalDateTime? = null,
        var dateEnd: LocalDateTime? = null,
        var isEditable: Boolean = false,
        var categoryType: TransferCategoryTypeEnum? = null,
        var creationModeType: TransferCreationModeTypeEnum? = null,
        var operationType: TransferOperationModeTypeEnum? = null,
        var detailInformation: TransferDetailInformation? = null,
        var sepaInformation: SepaInformation? = null
) {
    // Standing is tested before delayed, so it wins if both flags were ever true; anything else,
    // including an unknown frequency code, maps to the immediate value.
    val frequencyCode: String
    get() =
        when {
            isStanding -> "permanent"
            isDelayed -> "differe"
            else -> "immediat"
        }

    // The first match wins. isPaylib and isWero also require an immediate frequency, so a Paylib-
    // or Wero-typed transfer with another frequency falls through to the default name.
    fun getPageLoadName(): String{
        return when {
            isPaylib -> "virements_application_Pageload_virement-3-virementpaylibok"
            isRevolvingCredit -> "virements_application_Pageload_virement-3-virementok-CR"
            isWero -> "virements_application_Pageload_virements_wero_virementok"
            else -> "virements_application_Pageload_virement-3-virementok"
        }
    }

    val isDelayed: Boolean
        get() = frequency.code == TransferFrequencyEnum.DELAYED.code

    // Compares against the clock on each read. A null end date should yield false here, and
    // isActiveStanding and canBeModified then treat the transfer as not ended.
    val isEnded: Boolean
        get() = dateEnd?.isBefore(LocalDateTime.now()).orFalse()

    val isImmediate: Boolean
        get() = frequency.code == TransferFrequencyEnum.IMMEDIATE.code

    // True only for the instant type with an immediate frequency. An instant-typed transfer with a
    // delayed frequency is not instant here, so isExternalImmediate cannot count it.
    fun isInstant(): Boolean {
        return frequency.code ==
                TransferFrequencyEnum.IMMEDIATE.code &&
                type.code == TransferTypeEnum.INSTANT.code
    }

    /** Virement instantané réalisé  */
    val isExecutedInstant: Boolean
        get() =
            status.code == TransferStatusEnum.EXECUTED.code &&
                    type.code == TransferTypeEnum.INSTANT.code

    val isInternal: Boolean
        get() = type.code == TransferTypeEnum.INTERNAL.code

    // True for any non-standing transfer, a deleted standing one, or one whose end date has
    // passed; for example, an executed standing transfer that ended yesterday returns true.
    fun canBeModified(): Boolean {
        return !isStanding ||
                isStanding && status.code == TransferStatusEnum.DELETED.code ||
                isEnded
    }

    fun needsEnrollment(phoneNumberIsEnrolled: Boolean): Boolean {
        return isPaylib && !phoneNumberIsEnrolled
    }

    val isPaylib: Boolean
        get() =
            frequency.code ==
                    TransferFrequencyEnum.IMMEDIATE.code &&
                    type.code == TransferTypeEnum.PAYLIB.code

    // Requires isPaylib, so the operation mode is only checked when the type is Paylib and the
    // frequency immediate; a null operationType gives false.
    val isInstantPayment: Boolean
        get() =
            isPaylib && operationType?.code == TransferOperationModeTypeEnum.IP.code

    fun isEnrolledPaylib(phoneNumberIsEnrolled: Boolean): Boolean {
        return isPaylib && phoneNumberIsEnrolled
    }

    // Roughly the opposite of canBeModified for standing transfers: standing, not deleted, and
    // either without an end date or ending in the future.
    val isActiveStanding: Boolean
        get() =
            isStanding &&
                    status.code != TransferStatusEnum.DELETED.code &&
                    !isEnded

    val isRevolvingCredit: Boolean
        get() = type.code == TransferTypeEnum.REVOLVING_CREDIT.code

    // Paylib, Wero, instant and revolving credit transfers only run immediately.
    fun requiresImmediateFrequency(): Boolean =
        type in listOf(TransferTypeEnum.PAYLIB, TransferTypeEnum.WERO, TransferTypeEnum.INSTANT, TransferTypeEnum.REVOLVING_CREDIT)

    // Joins only the non-empty IBAN, bank name and BIC, each followed by a separator, then appends
    // a resource string formatted with the reference. With only an IBAN set, the result is the
    // IBAN, a line break, then that resource text.
    private fun buildAccountLabel(account: TransferAccount): StringFactory {
        var accountLabel = ""
        if (account.iban.isNotEmpty()) {
            accountLabel += "${account.iban}</br>"
        }
        if (account.bankName.isNotEmpty()) {
            accountLabel += "${account.bankName}</br>"
        }
        if (account.bic.isNotEmpty()) {
            accountLabel += "${account.bic} "
        }
        return concat(accountLabel, fromResources(R.string.g0, account.reference))
    }

    // Immediate transfers that are neither internal nor instant, so this also covers Paylib, Wero,
    // revolving-credit and Wise types when immediate.
    val isExternalImmediate: Boolean
        get() = isImmediate && !isInternal && !isInstant()

    val isStanding: Boolean
        get() = frequency.code == TransferFrequencyEnum.STANDING.code

    // Gives every empty placeholder value the same fallback resource, so the template never shows
    // a blank field.
    private fun toLabelFactory(label: String): StringFactory {
        return if (label.isNotEmpty()) fromText(label) else fromResources(R.string.j4)
    }

    // Keys carry a literal dollar sign (escaped from Kotlin string templates) and are passed to
    // fromTemplate unchanged, so a template must use exactly these spellings.
    fun fillTemplate(template: String): StringFactory{
        return fromTemplate(
                template,
                mapOf(
                        "\$transferId" to toLabelFactory(transferId.id),
                        "\$transferStatus" to toLabelFactory(status.label),
                        "\$transferAmount" to fromText(amount.formatted()),
                        "\$transferReason" to
                                if (isInstant() || type.code == TransferTypeEnum.PAYLIB.code) {
                                    // The reason shows only for instant transfers or any
                                    // Paylib-typed transfer, whatever its frequency; every other
                                    // type gets the fallback resource even when a label exists.
                                    toLabelFactory(accountCreditLabel ?: "")
                                } else fromResources(R.string.j4),
                        "\$transferReference" to toLabelFactory(accountDebitLabel ?: ""),
                        "\$transferFrequency" to getFrequencyLabel(),
                        "\$transferPeriodicity" to toLabelFactory(periodicity.label),
                        "\$startDate" to toLabelFactory(dateStart?.formatEnglishTime() ?: ""),
                        "\$endDate" to toLabelFactory(dateEnd?.formatEnglishTime() ?: ""),
                        "\$transferTitleDate" to
                                if (isImmediate) fromResources(R.string.f4)
                                else fromResources(R.string.s4),
                        "\$transferDate" to
                                if (isImmediate) toLabelFactory(creationDateTime?.formatEnglishTime() ?: "")
                                else toLabelFactory(dateStart?.formatEnglishTime() ?: ""),
                        "\$creditor" to buildAccountLabel(accountCreditor),
                        "\$debtor" to buildAccountLabel(accountDebtor)
                )
        )
    }

    // A revolving-credit reserve debited towards a creditor that accepts revolving credit.
    val isValidAccounts: Boolean
        get() = accountDebtor.isRevolvingCredit && accountCreditor.isRevolvingCreditAllowed

    // Precedence: an executed instant transfer shows its type label, a Paylib one its short type
    // label, and all others their frequency label.
    fun getFrequencyLabel(): StringFactory {
        return when {
            isExecutedInstant -> fromResources(type.label)
            isPaylib -> fromResources(type.shortLabel)
            else -> fromResources(frequency.label)
        }
    }

    // A null time yields the current moment; otherwise the date is advanced from the given time by
    // the periodicity code.
    fun resolveNextDate(periodicityCode: String, time: LocalDateTime?): LocalDateTime {
        var nextDate: LocalDateTime? = LocalDateTime.now()
        if (time != null) {
            nextDate = advanceDate(periodicityCode, time)
        }
        return nextDate!!
    }

    val isWise: Boolean
        get() = type.code == TransferTypeEnum.WISE.code

    // Only standing transfers qualify; a refused or deleted non-standing transfer returns false.
    val isStandingClosed: Boolean
        get() =
            (status.code ==
                    TransferStatusEnum.DELETED.code || status.code == TransferStatusEnum.REFUSED.code) &&
                    isStanding

    val isWero: Boolean
        get() =
            frequency.code ==
                    TransferFrequencyEnum.IMMEDIATE.code &&
                    type.code == TransferTypeEnum.WERO.code

    // True when a standing transfer ends within 0 to 7 whole days from now. A missing end date
    // gives -1 and a past one a negative count, so both fall outside the range.
    val isWithinStandingWindow: Boolean
        get() {
            if(isStanding) {
                val nDaysBefore: Int = daysUntilEnd
                return nDaysBefore in validDayRange
            }
            return false
        }

    // DAYS.between counts whole days and drops the rest, so an end date 36 hours away gives 1 and
    // one 20 hours away gives 0.
    val daysUntilEnd: Int
        get() = if (dateEnd != null) ChronoUnit.DAYS.between(LocalDateTime.now(), dateEnd).toInt() else -1

    companion object {
        /**
         * Inclusive range, so 0 (ending today) and 7 both count.
         */
        private val validDayRange= 0..7

        /**
         * Same mapping as toDebtorCreditorBapi, plus transferLabel as the transfer label.
         */
        fun toDebtorCreditorBapiWithLabel(
                transferAccount: TransferAccount,
                transferLabel: String?): DebtorCreditorBapi {
            return DebtorCreditorBapi(
                    id = transferAccount.id,
                    idType = ShortTypologyBapi(transferAccount.idType.code, transferAccount.idType.label),
                    transferLabel = transferLabel,
                    ownerLabel = transferAccount.ownerLabelName,
                    reference = transferAccount.reference,
                    accountLabel = transferAccount.labelName
            )
        }

        /**
         * Maps the account to its id, id type, owner, reference and label; no transfer label.
         */
        fun toDebtorCreditorBapi(
                transferAccount: TransferAccount
        ): DebtorCreditorBapi {
            // Leaves transferLabel at the DebtorCreditorBapi default.
            return DebtorCreditorBapi(
                    id = transferAccount.id,
                    idType = ShortTypologyBapi(transferAccount.idType.code, transferAccount.idType.label),
                    ownerLabel = transferAccount.ownerLabelName,
                    reference = transferAccount.reference,
                    accountLabel = transferAccount.labelName
            )
        }

        /**
         * The input is not modified: each change goes through copy(), and the returned object is
         * the final copy.
         */
        fun updateTransferBapi(transferBapi: TransferBapi, newTransfer: Transfer): TransferBapi {
            var newBapi = transferBapi
            // The amount and currency are always replaced, whatever the frequency.
            newBapi =
                    newBapi.copy(
                            amount =
                            AmountBapi(
                                    newTransfer.amount.amount,
                                    newTransfer.amount.currency))
            // Standing transfers keep the previous periodicity and start date and take only the
            // new end date; a null dateEnd clears it.
            if (newTransfer.isStanding) {
                val standingTransferBapi = StandingTransferBapi(
                        periodicity = transferBapi.standingTransfer?.periodicity,
                        startDate = transferBapi.standingTransfer?.startDate,
                        endDate = newTransfer.dateEnd?.formatWithZone(),
                )
                newBapi =
                        newBapi.copy(
                                standingTransfer = standingTransferBapi
                        )
            } else if (newTransfer.isDelayed) {
                newBapi = newBapi.copy(uniqueTransfer = UniqueTransferBapi(requestedExecutionDate = newTransfer.dateStart?.formatWithZone()))
            }
            // The JSON is built only for the debug log line and does not affect the returned
            // value.
            val objectMapper = jacksonObjectMapper()
            val jsonString: String = objectMapper.writeValueAsString(newBapi)
            Timber.d("Mise à jour : $jsonString")
            return newBapi
        }
    }
}
