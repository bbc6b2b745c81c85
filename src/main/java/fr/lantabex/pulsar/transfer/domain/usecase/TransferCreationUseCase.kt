/*
 * Builds one mutable Transfer through setters, keeps its error and eligibility state beside it,
 * and answers validation questions by reading its fields. Setting either account or a Wero
 * beneficiary re-derives the transfer type and then recomputes the category, so a category set
 * earlier is overwritten. Error codes come in through the public transferError, and the has*Error
 * flags and readiness checks read its code. Repository calls pass the live transfer, except
 * submitTransfer, which passes a copy. saveSnapshot and restoreFromSaved keep a separate copy that
 * reset leaves in place.
 */
package fr.lantabex.pulsar.transfer.domain.usecase

import fr.lantabex.pulsar.comm.bapi.error.ExceptionCodeEnum
import fr.lantabex.pulsar.comm.bapi.services.transfer.TransferCreditorDebtorIdTypeEnum
import fr.lantabex.pulsar.sdk.domain.model.IdType
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.transfer.domain.model.SepaInformation
import fr.lantabex.pulsar.transfer.domain.model.Transfer
import fr.lantabex.pulsar.transfer.domain.model.TransferAccount
import fr.lantabex.pulsar.transfer.domain.model.TransferDetailInformation
import fr.lantabex.pulsar.transfer.domain.model.TransferEligibility
import fr.lantabex.pulsar.transfer.domain.model.TransferError
import fr.lantabex.pulsar.transfer.domain.model.TransferFrequency
import fr.lantabex.pulsar.transfer.domain.model.TransferId
import fr.lantabex.pulsar.transfer.domain.model.TransferPeriodicity
import fr.lantabex.pulsar.transfer.domain.model.TransferSearchDebtorCriteria
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferCategoryTypeEnum
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferCreationModeTypeEnum
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferFrequencyEnum
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferOperationModeTypeEnum
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferTypeEnum
import fr.lantabex.pulsar.transfer.domain.model.fulleligibility.TransferFullEligibilityResult
import fr.lantabex.pulsar.transfer.domain.repository.TransferRepository
import fr.lantabex.pulsar.transfer.domain.repository.TransferV3Repository

import java.time.LocalDateTime

class TransferCreationUseCase(
    private val transferRepository: TransferRepository,
    private val transferV3Repository: TransferV3Repository
) {
    /**
     * Null until saveSnapshot runs; reset does not clear it, so restoreFromSaved can bring back a
     * transfer from before a reset.
     */
    private var savedTransfer: Transfer? = null
    private var transfer = Transfer()
    val transferMap = mutableMapOf<String, Any>()
    /**
     * An empty code means no error; hasError and isReadyWithoutErrors both depend on that.
     */
    var transferError = TransferError()
    var transferEligibility = TransferEligibility()
    var fullEligibility = TransferFullEligibilityResult()
        /**
         * Replaced only by reset and updateFullEligibility; getKnownStatus reads its ptop part.
         */
        private set

    /**
     * True for any non-empty code, while the four flags below leave the classification of the same
     * code to ExceptionCodeEnum.
     */
    val hasError: Boolean
        get() = transferError.code.isNotEmpty()

    val hasDebtorError: Boolean
        get() = ExceptionCodeEnum.hasDebtorError(transferError.code)

    val hasCreditorError: Boolean
        get() = ExceptionCodeEnum.hasCreditorError(transferError.code)

    val hasAmountError: Boolean
        get() = ExceptionCodeEnum.hasAmountError(transferError.code)

    val hasPeriodicityError: Boolean
        get() = ExceptionCodeEnum.hasPeriodicityError(transferError.code)

    /**
     * Installs fresh instances rather than clearing the old ones, so objects a caller read earlier
     * keep their old state; savedTransfer and transferMap are untouched.
     */
    fun reset() {
        transfer = Transfer()
        transferError = TransferError()
        transferEligibility = TransferEligibility()
        fullEligibility = TransferFullEligibilityResult()
    }

    fun updateFullEligibility(newEligibility: TransferFullEligibilityResult) {
        fullEligibility = newEligibility
    }

    fun saveSnapshot() {
        savedTransfer = transfer.copy()
    }

    fun restoreFromSaved() {
        savedTransfer?.let {
            // Copies again on restore, so the same snapshot can be restored more than once; with
            // no snapshot this does nothing.
            transfer = it.copy()
        }
    }

    fun copyTransfer(): Transfer = transfer.copy()

    fun clearErrors() {
        // Clears the existing TransferError in place, so every holder of this same instance sees
        // the empty code.
        transferError.code = ""
        transferError.label = ""
    }

    fun setCreationMode(creationMode: TransferCreationModeTypeEnum?) {
        transfer.creationModeType = creationMode
    }

    fun setAmount(amount: Amount) {
        transfer.amount = amount
    }

    fun setCreditAccount(account: TransferAccount) {
        // truncateLabel checks the type the transfer had before this call, because the type is
        // only re-derived on the next line.
        transfer.accountCreditor = truncateLabel(account)
        updateTransferType()
        // Passing null makes the category follow the new type, discarding any value from
        // setCategoryType.
        updateCategory(null)
    }

    fun setDebitAccount(account: TransferAccount) {
        transfer.accountDebtor = truncateLabel(account)
        updateTransferType()
        updateCategory(null)
    }

    fun setTransferId(transferId: TransferId) {
        transfer.transferId = transferId
    }

    fun setDetailInformation(info: TransferDetailInformation?) {
        transfer.detailInformation = info
    }

    fun setPeriodicity(code: String, label: String) {
        transfer.periodicity = TransferPeriodicity(code, label)
    }

    fun setFrequency(frequency: TransferFrequencyEnum) {
        transfer.frequency = TransferFrequency(frequency.code, frequency.label)
    }

    fun setSepaInformation(sepaInfo: SepaInformation?) {
        transfer.sepaInformation = sepaInfo
    }

    fun setAccountCreditLabel(label: String) {
        transfer.accountCreditLabel = label
    }

    fun setAccountCreditReferenceLabel(label: String) {
        transfer.accountCreditReferenceLabel = label
    }

    fun setAccountDebitLabel(label: String) {
        transfer.accountDebitLabel = label
    }

    fun setOperationType(mode: TransferOperationModeTypeEnum?) {
        transfer.operationType = mode
    }

    fun setExecutionDate(date: LocalDateTime?) {
        // Writes creationDateTime; the DELAYED check in isFrequencyValid reads dateStart instead.
        transfer.creationDateTime = date
    }

    fun setCategoryType(type: TransferCategoryTypeEnum?) {
        transfer.categoryType = type
    }

    // Sets the end date and pulls the start date back if it was after it
    fun setEndDateAndClampStart(date: LocalDateTime?): Boolean {
        // If the start is on day 10 and the new end is on day 5, the start becomes day 5 and the
        // method returns true.
        transfer.dateEnd = date
        if (transfer.dateStart != null && date != null && transfer.dateStart!! > date) {
            transfer.dateStart = date
        }
        // Also true when the start already equalled the new end, or when both are null; a null end
        // leaves the start unchanged.
        return transfer.dateStart == date
    }

    // Sets the start date and moves the end date to the next occurrence when it comes too early
    fun setStartDateAndAdjustEnd(date: LocalDateTime?): Boolean {
        transfer.dateStart = date
        // Adjusts when the end is strictly before the new start, or, for a standing transfer,
        // before the next occurrence after the start. If resolveNextDate gives day 8 for a start
        // on day 1, an end on day 5 moves to day 8. A null start or end never adjusts.
        val shouldAdjust = (isBefore(transfer.dateEnd, date) || isBeforeAdjusted(
            transfer.dateEnd,
            date
        ))
        if (shouldAdjust) {
            transfer.dateEnd =
                transfer.resolveNextDate(transfer.periodicity.code, date)
        }
        // Tells the caller whether the end date was moved.
        return shouldAdjust
    }

    /**
     * Requires a non-blank credit label, an end-to-end reference when isSepaValid demands one, and
     * a non-blank debit label.
     */
    fun canCreate(): Boolean = isComplete()

    fun isAmountValid(): Boolean {
        // Requires an amount above zero, both account ids, no error code and a debit label. SEPA
        // transfers, matched by type code, must also pass isSepaValid, and the result then goes
        // through the frequency date check.
        val valid = hasAmount() && isReadyWithReference()
        return isFrequencyValid(
            if (transfer.type.code == TransferTypeEnum.SEPA.code) valid && isSepaValid() else valid
        )
    }

    /**
     * Unlike isAmountValid, this ignores the error code and the frequency dates.
     */
    fun canSubmitWithAmount(): Boolean =
        hasBothAccounts() && isComplete() && hasAmount()

    fun fetchEligibilityForTypes(transferTypeList: ArrayList<TransferTypeEnum>) =
        transferRepository.getTransferEligibility(transfer, transferTypeList)

    /**
     * Sends a copy, so later setters cannot change what was submitted.
     */
    fun submitTransfer() = transferRepository.submitTransfer(copyTransfer())

    fun checkEligibilityWithOperationMode(mode: TransferOperationModeTypeEnum) =
        transferV3Repository.checkTransferEligibility(transfer, mode)

    fun fetchFullEligibility() =
        transferRepository.getTransferFullEligibility(transfer)

    fun fetchCreditAccounts() =
        transferRepository.getTransferAccountCreditList()

    fun fetchDebitAccounts() =
        transferRepository.getTransferAccountDebitList()

    fun fetchPrintableTemplates() =
        transferRepository.getTransferPrintableTemplates()

    fun searchDebtors(criteria: TransferSearchDebtorCriteria) =
        transferRepository.searchDebtors(criteria)

    fun isValidForSubmission(): Boolean {
        // Checks only the debit label, the SEPA rules and the frequency dates; accounts, amount
        // and errors are not checked here.
        var valid = hasReference()
        if (transfer.type.code == TransferTypeEnum.SEPA.code) {
            valid = valid && isSepaValid()
        }
        return isFrequencyValid(valid)
    }

    fun getKnownStatus(): String =
        if (fullEligibility.ptop?.creditorAdhesionIndicator == true) "connu" else "inconnu"

    fun createWeroBeneficiary(
        id: String,
        reference: String,
        weroDisplayName: String,
        phoneContactName: String? = null
    ) {
        val weroAccount = buildWeroAccount(id, reference, weroDisplayName, phoneContactName)
        transfer.accountCreditor = truncateLabel(weroAccount)
        // Called with no argument, so the type becomes WERO only if it already was WERO.
        updateTransferType()
        updateCategory(null)
    }

    fun updateTransferType(type: TransferTypeEnum? = null) {
        // Order matters: an existing PAYLIB or WERO type is kept before any account test, then
        // isValidAccounts gives REVOLVING_CREDIT, then a third-party creditor gives SEPA, and
        // anything else is INTERNAL. An explicit type skips all of this.
        transfer.type = type ?: when {
            transfer.type == TransferTypeEnum.PAYLIB -> TransferTypeEnum.PAYLIB
            transfer.type == TransferTypeEnum.WERO -> TransferTypeEnum.WERO
            transfer.isValidAccounts -> TransferTypeEnum.REVOLVING_CREDIT
            transfer.accountCreditor.thirdPartyAccount -> TransferTypeEnum.SEPA
            else -> TransferTypeEnum.INTERNAL
        }
        if (transfer.requiresImmediateFrequency()) {
            // Overwrites any delayed or standing frequency the user chose.
            setFrequency(TransferFrequencyEnum.IMMEDIATE)
        }
    }

    private fun updateCategory(categoryType: TransferCategoryTypeEnum?) {
        // SEPA and INTERNAL both map to NORMAL; every call shown passes null, so the mapping
        // always applies.
        transfer.categoryType = categoryType ?: when {
            transfer.type == TransferTypeEnum.WERO -> TransferCategoryTypeEnum.WERO
            transfer.type == TransferTypeEnum.PAYLIB -> TransferCategoryTypeEnum.PTOP
            transfer.type == TransferTypeEnum.REVOLVING_CREDIT -> TransferCategoryTypeEnum.REVOLVING
            else -> TransferCategoryTypeEnum.NORMAL
        }
    }

    // Paylib transfers keep at most 30 characters of the account label
    private fun truncateLabel(account: TransferAccount): TransferAccount =
        if (transfer.isPaylib) account.copy(labelName = account.labelName.take(30)) else account

    private fun buildWeroAccount(
        id: String,
        reference: String,
        displayName: String,
        phoneContactName: String?
    ) = TransferAccount(
        id = id,
        idType = IdType(TransferCreditorDebtorIdTypeEnum.WERO.code, "Wero"),
        ownerLabelName = if (phoneContactName == null) "" else displayName,
        reference = reference,
        labelName = phoneContactName ?: displayName,
        amount = Amount(currency = ""),
        isWeroDisplay = true
    )

    private fun hasDebitAccount(): Boolean = transfer.accountDebtor.id.isNotEmpty()

    private fun hasCreditAccount(): Boolean = transfer.accountCreditor.id.isNotEmpty()

    fun hasBothAccounts(): Boolean = hasDebitAccount() && hasCreditAccount()

    /**
     * Strictly positive, so zero or a negative amount fails.
     */
    private fun hasAmount(): Boolean = transfer.amount.amount > 0.0

    private fun hasExecutionDate(): Boolean = transfer.dateStart != null

    private fun hasDateRange(): Boolean = transfer.dateStart != null && transfer.dateEnd != null

    /**
     * Reads the debit label, not any account reference field.
     */
    private fun hasReference(): Boolean =
        !transfer.accountDebitLabel.isNullOrBlank()

    private fun isReadyWithReference(): Boolean = isReadyWithoutErrors() && hasReference()

    private fun isComplete(): Boolean = isSepaValid() && hasReference()

    private fun isReadyWithoutErrors(): Boolean = hasBothAccounts() && transferError.code.isEmpty()

    private fun isSepaValid(): Boolean {
        // A null sepaInformation counts as a blank reference, so a creditor with
        // isThirdPartyWithSpecialId then fails.
        return !transfer.accountCreditLabel.isNullOrBlank() &&
                (transfer.accountCreditor.isThirdPartyWithSpecialId.not() ||
                        !transfer.sepaInformation?.endToEndReference.isNullOrBlank())
    }

    /**
     * DELAYED needs a start date and STANDING needs both dates; other frequencies return base
     * unchanged.
     */
    private fun isFrequencyValid(base: Boolean): Boolean = when (transfer.frequency.code) {
        TransferFrequencyEnum.DELAYED.code -> base && hasExecutionDate()
        TransferFrequencyEnum.STANDING.code -> base && hasDateRange()
        else -> base
    }

    /**
     * Strict comparison: equal times are not before, and null on either side gives false.
     */
    private fun isBefore(first: LocalDateTime?, second: LocalDateTime?): Boolean =
        first != null && second != null && first < second

    private fun isBeforeAdjusted(first: LocalDateTime?, second: LocalDateTime?): Boolean =
        transfer.isStanding && first != null && second != null &&
                first < transfer.resolveNextDate(transfer.periodicity.code, second)

    companion object
}
