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
internal data class Transfer
    /**
     * The defaults describe an immediate internal transfer with executed status, monthly
     * periodicity and an empty id. The remaining fields are filled through the setters.
     */
    constructor
        (
        private var transferId: TransferId = TransferId("", ""),
        private var externalReference: String? = null,
        private var creationDateTime: LocalDateTime? = null,
        private var accountDebtor: TransferAccount = TransferAccount(),
        private var accountCreditor: TransferAccount = TransferAccount(),
        private var type: TransferTypeEnum = TransferTypeEnum.INTERNAL,
        private var frequency: TransferFrequency = TransferFrequency(
                frequencyCodeBapi = TransferFrequencyEnum.IMMEDIATE.getCode(),
                frequencyLabelBapi = TransferFrequencyEnum.IMMEDIATE.getLabel()
        ),
        private var periodicity: TransferPeriodicity = TransferPeriodicity(
                TransferPeriodicityEnum.MONTHLY.getCode(),
                label = ""
        ),
        private var amount: Amount = Amount(),
        private var accountCreditLabel: String? = null,
        private var accountCreditReferenceLabel: String? = null,
        private var accountDebitLabel: String? = null,
        private var status: TransferStatus =
                TransferStatus(
                        TransferStatusEnum.EXECUTED.getCode(), ""),
        private var dateStart: LocalDateTime? = null,
        private var dateEnd: LocalDateTime? = null,
        private var isEditable: Boolean = false,
        private var categoryType: TransferCategoryTypeEnum? = null,
        private var creationModeType: TransferCreationModeTypeEnum? = null,
        private var operationType: TransferOperationModeTypeEnum? = null,
        private var detailInformation: TransferDetailInformation? = null,
        private var sepaInformation: SepaInformation? = null
) {
    // Any frequency code other than standing or delayed, including an unrecognised one, maps to
    // "immediat".
    val frequencyCode: String
    get() =
        when {
            isStanding -> "permanent"
            isDelayed -> "differe"
            else -> "immediat"
        }

    fun getTransferId(): TransferId {
        return transferId
    }

    // Paylib and Wero match only when immediate, so a delayed or standing one falls through to the
    // default name.
    fun getPageLoadName(): String{
        return when {
            isPaylib -> "virements_application_Pageload_virement-3-virementpaylibok"
            isRevolvingCredit -> "virements_application_Pageload_virement-3-virementok-CR"
            isWero -> "virements_application_Pageload_virements_wero_virementok"
            else -> "virements_application_Pageload_virement-3-virementok"
        }
    }

    fun getType(): TransferTypeEnum {
        return type
    }

    val isDelayed: Boolean
        get() = frequency.getCode() == TransferFrequencyEnum.DELAYED.getCode()

    fun isEditable(): Boolean {
        return isEditable
    }

    // A missing end date counts as not ended. The result depends on the clock, so it can change
    // between calls.
    val isEnded: Boolean
        get() = dateEnd?.isBefore(LocalDateTime.now()).orFalse

    val isImmediate: Boolean
        get() = frequency.getCode() == TransferFrequencyEnum.IMMEDIATE.getCode()

    // Unlike isExecutedInstant, this requires an immediate frequency and ignores status.
    fun isInstant(): Boolean {
        return frequency.getCode() ==
                TransferFrequencyEnum.IMMEDIATE.getCode() &&
                type.getCode() == TransferTypeEnum.INSTANT.getCode()
    }

    /** Virement instantané réalisé  */
    val isExecutedInstant: Boolean
        get() =
            status.getCode() == TransferStatusEnum.EXECUTED.getCode() &&
                    type.getCode() == TransferTypeEnum.INSTANT.getCode()

    val isInternal: Boolean
        get() = type.getCode() == TransferTypeEnum.INTERNAL.getCode()

    // && binds tighter than ||. Any non-standing transfer can be modified, but a standing one only
    // once deleted or past its end date.
    fun canBeModified(): Boolean {
        return !isStanding ||
                isStanding && status.getCode() == TransferStatusEnum.DELETED.getCode() ||
                isEnded
    }

    // Always false for non-Paylib transfers, as is isEnrolledPaylib.
    fun needsEnrollment(phoneNumberIsEnrolled: Boolean): Boolean {
        return isPaylib && !phoneNumberIsEnrolled
    }

    val isPaylib: Boolean
        get() =
            frequency.getCode() ==
                    TransferFrequencyEnum.IMMEDIATE.getCode() &&
                    type.getCode() == TransferTypeEnum.PAYLIB.getCode()

    // Implies isPaylib, so a non-immediate transfer with mode IP is never an instant payment. A
    // null operation type gives false.
    val isInstantPayment: Boolean
        get() =
            isPaylib && operationType?.getCode() == TransferOperationModeTypeEnum.IP.getCode()

    fun isEnrolledPaylib(phoneNumberIsEnrolled: Boolean): Boolean {
        return isPaylib && phoneNumberIsEnrolled
    }

    val isActiveStanding: Boolean
        get() =
            isStanding &&
                    status.getCode() != TransferStatusEnum.DELETED.getCode() &&
                    !isEnded

    val isRevolvingCredit: Boolean
        get() = type.getCode() == TransferTypeEnum.REVOLVING_CREDIT.getCode()

    // Each present part is followed by a </br> break and the BIC by a space, then the account
    // number formatted through R.string.g0. With an IBAN and BIC but no bank name this gives
    // "<iban></br><bic> " followed by the number.
    private fun buildAccountLabel(account: TransferAccount): StringFactory {
        var accountLabel = ""
        if (account.getIban().isNotEmpty()) {
            accountLabel += "${account.getIban()}</br>"
        }
        if (account.getBankName().isNotEmpty()) {
            accountLabel += "${account.getBankName()}</br>"
        }
        if (account.getBic().isNotEmpty()) {
            accountLabel += "${account.getBic()} "
        }
        return concat(accountLabel, fromResources(R.string.g0, account.getNumber()))
    }

    // Instant immediate transfers are excluded even though they are not internal.
    val isExternalImmediate: Boolean
        get() = isImmediate && !isInternal && !isInstant()

    val isStanding: Boolean
        get() = frequency.getCode() == TransferFrequencyEnum.STANDING.getCode()

    private fun toLabelFactory(label: String): StringFactory {
        return if (label.isNotEmpty()) fromText(label) else fromResources(R.string.j4)
    }

    // Keys carry a literal dollar sign. Empty values fall back to R.string.j4 rather than a blank.
    // The transfer date is the creation time for immediate transfers and the start date for all
    // others.
    fun fillTemplate(template: String): StringFactory{
        return fromTemplate(
                template,
                mapOf(
                        "\$transferId" to toLabelFactory(transferId.id),
                        "\$transferStatus" to toLabelFactory(status.getLabel()),
                        "\$transferAmount" to fromText(amount.formatted()),
                        "\$transferReason" to
                                if (accountCreditor.isInstant || type.getCode() == TransferTypeEnum.PAYLIB.getCode()) {
                                    // Reached only for instant creditor accounts or Paylib
                                    // transfers. Every other transfer shows the R.string.j4
                                    // fallback as its reason.
                                    toLabelFactory(accountCreditLabel ?: "")
                                } else fromResources(R.string.j4),
                        "\$transferReference" to toLabelFactory(accountDebitLabel ?: ""),
                        "\$transferFrequency" to getFrequencyLabel(),
                        "\$transferPeriodicity" to toLabelFactory(periodicity.getLabel()),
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

    // The debtor only has to pass isValid, while the creditor must pass isComplete.
    val isValidAccounts: Boolean
        get() = accountDebtor.isValid() && accountCreditor.isComplete()

    fun getFrequency(): TransferFrequency {
        return frequency
    }

    // An executed instant transfer takes the type label whatever its frequency. Paylib uses the
    // alternate type label, and everything else uses the frequency label.
    fun getFrequencyLabel(): StringFactory {
        return when {
            isExecutedInstant -> fromResources(type.getLabelRes())
            isPaylib -> fromResources(type.getAltLabelRes())
            else -> fromResources(frequency.getLabel())
        }
    }

    // Without a time the result is the current moment, whatever the periodicity. Otherwise the
    // date is advanced from time according to periodicityCode.
    fun resolveNextDate(periodicityCode: String, time: LocalDateTime?): LocalDateTime {
        var nextDate: LocalDateTime? = LocalDateTime.now()
        if (time != null) {
            nextDate = periodicityCode.advanceDate(time)
        }
        return nextDate!!
    }

    fun getOperationType(): TransferOperationModeTypeEnum? {
        return operationType
    }
    fun getPeriodicity(): TransferPeriodicity {
        return periodicity
    }

    fun getSepaInformation(): SepaInformation? {
        return sepaInformation
    }

    fun getStatus(): TransferStatus {
        return status
    }

    fun setAccountCreditLabel(accountCreditorName: String?) {
        this.accountCreditLabel = accountCreditorName
    }

    fun setAccountCreditReferenceLabel(accountCreditReferenceName: String?) {
        this.accountCreditReferenceLabel = accountCreditReferenceName
    }

    fun setAccountCreditor(accountCreditor: TransferAccount) {
        this.accountCreditor = accountCreditor
    }

    fun setAccountDebitLabel(accountDebtorName: String?) {
        this.accountDebitLabel = accountDebtorName
    }

    fun setAccountDebtor(accountDebtor: TransferAccount) {
        this.accountDebtor = accountDebtor
    }

    fun setAmount(amount: Amount) {
        this.amount = amount
    }

    fun getAccountCreditLabel(): String? {
        return accountCreditLabel
    }

    fun setCategoryType(categoryType: TransferCategoryTypeEnum?) {
        this.categoryType = categoryType
    }

    fun getAccountCreditReferenceLabel(): String? {
        return accountCreditReferenceLabel
    }

    fun setCreationDateTime(creationDateTime: LocalDateTime?) {
        this.creationDateTime = creationDateTime
    }

    fun getAccountCreditor(): TransferAccount {
        return accountCreditor
    }

    fun setCreationModeType(creationModeType: TransferCreationModeTypeEnum?) {
        this.creationModeType = creationModeType
    }

    fun getAccountDebitLabel(): String? {
        return accountDebitLabel
    }

    fun setDateEnd(dateEnd: LocalDateTime?) {
        this.dateEnd = dateEnd
    }

    fun getAccountDebtor(): TransferAccount {
        return accountDebtor
    }

    fun setDateStart(dateStart: LocalDateTime?) {
        this.dateStart = dateStart
    }

    fun setDetailInformation(detailInformation: TransferDetailInformation?) {
        this.detailInformation = detailInformation
    }

    fun getAmount(): Amount {
        return amount
    }

    fun setFrequency(frequency: TransferFrequency) {
        this.frequency = frequency
    }

    val isWise: Boolean
        get() = type.getCode() == TransferTypeEnum.WISE.getCode()

    fun getCategoryType(): TransferCategoryTypeEnum? {
        return categoryType
    }

    fun setOperationType(operationType: TransferOperationModeTypeEnum?) {
        this.operationType = operationType
    }

    fun getCreationDateTime(): LocalDateTime? {
        return creationDateTime
    }

    fun setPeriodicity(periodicity: TransferPeriodicity) {
        this.periodicity = periodicity
    }

    fun getCreationModeType(): TransferCreationModeTypeEnum? {
        return creationModeType
    }

    fun setSepaInformation(sepaInformation: SepaInformation?) {
        this.sepaInformation = sepaInformation
    }

    // A refused transfer counts as closed as well as a deleted one. Non-standing transfers are
    // never closed.
    val isStandingClosed: Boolean
        get() =
            (status.getCode() ==
                    TransferStatusEnum.DELETED.getCode() || status.getCode() == TransferStatusEnum.REFUSED.getCode()) &&
                    isStanding

    val isWero: Boolean
        get() =
            frequency.getCode() ==
                    TransferFrequencyEnum.IMMEDIATE.getCode() &&
                    type.getCode() == TransferTypeEnum.WERO.getCode()

    // True only for a standing transfer whose end falls 0 to 7 whole days from now. Without an end
    // date daysUntilEnd is -1, so the result is false.
    val isWithinStandingWindow: Boolean
        get() {
            if(isStanding) {
                val nDaysBefore: Int = daysUntilEnd
                return nDaysBefore in validDayRange
            }
            return false
        }

    fun getDateEnd(): LocalDateTime? {
        return dateEnd
    }

    fun setTransferId(transferId: TransferId) {
        this.transferId = transferId
    }

    fun getDateStart(): LocalDateTime? {
        return dateStart
    }

    fun setType(type: TransferTypeEnum) {
        this.type = type
    }

    // Counts whole days, truncated toward zero: an end 7.9 days ahead gives 7 and one 0.5 days
    // ahead gives 0. A past end gives a negative count, and no end date gives -1.
    val daysUntilEnd: Int
        get() = if (dateEnd != null) ChronoUnit.DAYS.between(LocalDateTime.now(), dateEnd).toInt() else -1

    fun getDetailInformation(): TransferDetailInformation? {
        return detailInformation
    }

    companion object {
        /**
         * Inclusive at both ends, so 0 and 7 both count as inside the window.
         */
        private val validDayRange= 0..7

        /**
         * Same mapping as toDebtorCreditorBapi, plus transferLabel as the account identifier and
         * the holder name repeated as the resource name.
         */
        fun toDebtorCreditorBapiWithLabel(
                transferAccount: TransferAccount,
                transferLabel: String?): DebtorCreditorBapi {
            return DebtorCreditorBapi(
                    name = transferAccount.getHolderName(),
                    financialInstitutionBapi = ShortTypologyBapi(
                            transferAccount.getTypology().code,
                            transferAccount.getTypology().label),
                    accountIdentifierBapi = transferLabel,
                    accountNumberBapi = transferAccount.getIban(),
                    resourceNameBapi = transferAccount.getHolderName(),
                    bicBapi = transferAccount.getBic()
            )
        }

        /**
         * Sets neither the account identifier nor the resource name.
         */
        fun toDebtorCreditorBapi(
                transferAccount: TransferAccount
        ): DebtorCreditorBapi {
            return DebtorCreditorBapi(
                    name = transferAccount.getHolderName(),
                    financialInstitutionBapi = ShortTypologyBapi(
                            transferAccount.getTypology().code,
                            transferAccount.getTypology().label),
                    accountNumberBapi = transferAccount.getIban(),
                    bicBapi = transferAccount.getBic()
            )
        }

        /**
         * Amount is always replaced. A standing transfer keeps the periodicity and start date
         * already in transferBapi and takes only its end date from newTransfer. A delayed one gets
         * a new unique transfer dated from its start date. An immediate one keeps every other
         * field unchanged.
         */
        fun updateTransferBapi(transferBapi: TransferBapi, newTransfer: Transfer): TransferBapi {
            var newBapi = transferBapi
            newBapi =
                    newBapi.copy(
                            amount =
                            AmountBapi(
                                    newTransfer.getAmount().amount,
                                    newTransfer.getAmount().currency))
            // Standing is tested before delayed, so at most one schedule block is rewritten.
            if (newTransfer.isStanding) {
                val standingTransferBapi = StandingTransferBapi(
                        periodicity = transferBapi.standingTransfer?.periodicity,
                        startDate = transferBapi.standingTransfer?.startDate,
                        endDate = newTransfer.getDateEnd()?.formatWithZone(),
                )
                newBapi =
                        newBapi.copy(
                                standingTransfer = standingTransferBapi
                        )
            } else if (newTransfer.isDelayed) {
                newBapi = newBapi.copy(uniqueTransfer = UniqueTransferBapi(dateTransfer = newTransfer.getDateStart()?.formatWithZone()))
            }
            // The whole copy is serialized only for the debug log, so a Jackson serialization
            // error propagates and nothing is returned.
            val objectMapper = jacksonObjectMapper()
            val jsonString: String = objectMapper.writeValueAsString(newBapi)
            Timber.d("Mise à jour : $jsonString")
            return newBapi
        }
    }
}
