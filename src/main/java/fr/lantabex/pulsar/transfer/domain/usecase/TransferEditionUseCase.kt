/*
 * Edits an existing transfer. setTransfer works on a copy and records its amount, start date and
 * end date as the baseline, the setters change the working copy, and isValid reports whether the
 * edit is complete and differs from that baseline. Any error installed through updateTransferError
 * blocks validity. confirmEdition and deleteTransfer send copies to the repository as Completable.
 */
package fr.lantabex.pulsar.transfer.domain.usecase

import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.transfer.domain.model.Transfer
import fr.lantabex.pulsar.transfer.domain.model.TransferError
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferFrequencyEnum
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferStatusEnum
import fr.lantabex.pulsar.transfer.domain.repository.TransferRepository

import io.reactivex.rxjava3.core.Completable

import java.time.LocalDateTime

class TransferEditionUseCase(
    private val transferRepository: TransferRepository
) {
    private var originalAmount = 0.0
    private var originalExecutionDate: LocalDateTime? = null
    /**
     * Starts at the current time, so before setTransfer runs, any end date set on a different day
     * counts as a change; setTransfer replaces this value.
     */
    private var originalEndDate: LocalDateTime? = LocalDateTime.now()
    private var transfer = Transfer()
    var transferError = TransferError()
        private set
    val transferMap = mutableMapOf<String, Any>()

    // Validated delayed transfers and non-deleted standing transfers can be edited
    val isEditable: Boolean
        get() {
            // A delayed transfer must be VALIDATED, a standing one anything but DELETED, and the
            // transfer's own isEditable must also hold.
            val delayed = transfer.frequency.code == TransferFrequencyEnum.DELAYED.code &&
                    transfer.status.code == TransferStatusEnum.VALIDATED.code
            val standing = transfer.frequency.code == TransferFrequencyEnum.STANDING.code &&
                    transfer.status.code != TransferStatusEnum.DELETED.code
            return (delayed || standing) && transfer.isEditable
        }

    val isSubmittable: Boolean
        get() = transfer.requiresImmediateFrequency().not()

    val isValid: Boolean
        get() {
            val hasAmount = hasAmount()
            // A delayed edit needs a start date and a standing edit needs an end date; other
            // frequencies only need an amount above zero.
            val datesValid = if (transfer.isDelayed) {
                hasAmount && transfer.dateStart != null
            } else if (transfer.isStanding) {
                hasAmount && transfer.dateEnd != null
            } else {
                hasAmount
            }
            return datesValid && hasChanges
        }

    fun copyTransfer(): Transfer = transfer.copy()

    fun setTransfer(transferToEdit: Transfer) {
        // Works on a copy, so edits do not touch the caller's object until confirmEdition sends
        // them.
        transfer = transferToEdit.copy()
        originalAmount = transfer.amount.amount
        originalExecutionDate = transfer.dateStart
        originalEndDate = transfer.dateEnd
        // Clears the current error object in place, including one installed earlier by
        // updateTransferError.
        clearErrors()
    }

    fun clearErrors() {
        transferError.code = ""
        transferError.label = ""
    }

    fun updateTransferError(transferError: TransferError) {
        // Replaces the reference rather than copying fields, so later clearErrors calls change the
        // caller's object.
        this.transferError = transferError
    }

    fun setAmount(amount: Amount) {
        transfer.amount = amount
    }

    fun setEndDate(date: LocalDateTime?) {
        transfer.dateEnd = date
    }

    fun setStartDate(date: LocalDateTime?) {
        transfer.dateStart = date
    }

    fun fetchPrintableTemplates() =
        transferRepository.getTransferPrintableTemplates()

    fun fetchTransfer(transferId: String) =
        transferRepository.getTransferHistoryItem(transferId)

    fun confirmEdition(): Completable =
        transferRepository.updateTransfer(copyTransfer())

    fun deleteTransfer(): Completable =
        transferRepository.deleteTransfer(copyTransfer())

    private fun hasAmount(): Boolean = transfer.amount.amount > 0.0

    /**
     * Exact double comparison, so any difference, however small, counts as a change.
     */
    private fun isAmountChanged(): Boolean = originalAmount != transfer.amount.amount

    private val hasChanges: Boolean
        get() {
            val dateChanged = isDateChanged(originalExecutionDate, transfer.dateStart)
            val endDateChanged = isDateChanged(originalEndDate, transfer.dateEnd)
            // An error code cancels every change, so isValid stays false while an error is
            // present.
            return (isAmountChanged() || dateChanged || endDateChanged) &&
                    transferError.code.isEmpty()
        }

    // Compares dates by calendar day only
    private fun isDateChanged(first: LocalDateTime?, second: LocalDateTime?): Boolean =
        if (first != null && second != null) {
            // Ignores time of day, so 10:00 and 18:00 on the same day count as unchanged. When one
            // side is null and the other is not, the date has changed; two nulls count as
            // unchanged.
            first.year != second.year || first.dayOfYear != second.dayOfYear
        } else {
            first != second
        }
}
