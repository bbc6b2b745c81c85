/*
 * Holds a mutable enrollment draft and an enrolled flag, and calls the repository for fetches,
 * enrollment, and adhesion removal. The setters replace the draft with modified copies.
 * submitEnrollment sends a copy of the current draft, and deleteEnrollment uses its adhesion id,
 * so the draft must be filled first through setEnrollment or the individual setters.
 */
package fr.lantabex.pulsar.transfer.domain.usecase

import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.transfer.domain.model.AdhesionId
import fr.lantabex.pulsar.transfer.domain.model.TransferAccount
import fr.lantabex.pulsar.transfer.domain.model.paylib.PaylibEnrollment
import fr.lantabex.pulsar.transfer.domain.repository.TransferPtoPRepository
import io.reactivex.rxjava3.core.Completable

/**
 * Wraps calls to [TransferPtoPRepository] and holds the Paylib enrollment data being edited.
 */
class PaylibEnrollmentUseCase(private val repository: TransferPtoPRepository) {

  /**
   * Set only by setEnrollment and cleared by resetEnrollment, independently of the draft contents.
   */
  private var enrolled = false
  private var paylibEnrollment: PaylibEnrollment = PaylibEnrollment()

  private fun setPhoneNumber(phoneNumber: String) {
    paylibEnrollment = paylibEnrollment.copy(phoneNumber = phoneNumber)
  }

  private fun setAmountLimit(amountLimit: Amount) {
    paylibEnrollment = paylibEnrollment.copy(amountLimit = amountLimit)
  }

  fun setEnrollment(
      enrollment: Boolean,
      amountLimit: Amount,
      adhesionId: AdhesionId,
      phoneNumber: String,
      accountId: String,
  ) {
    // Starts from a fresh draft so that fields left over from earlier edits do not carry into the
    // new state.
    paylibEnrollment = PaylibEnrollment()
    setAmountLimit(amountLimit)
    setAdhesionId(adhesionId)
    setPhoneNumber(phoneNumber)
    setAccount(TransferAccount(accountId))
    this.enrolled = enrollment
  }

  fun isEnrolled() = enrolled

  /**
   * Returns a new instance, so callers cannot swap the stored draft reference.
   */
  fun getPaylibEnrollment() = paylibEnrollment.copy()

  fun setAdhesionId(adhesionId: AdhesionId) {
    paylibEnrollment = paylibEnrollment.copy(paylibAdhesionId = adhesionId)
  }

  fun setAccount(account: TransferAccount) {
    paylibEnrollment = paylibEnrollment.copy(account = account)
  }

  fun fetchEnrollmentConfig() = repository.getTransferPtoPAccountEligibleList()

  fun fetchEnrollmentStatus() = repository.checkEnrollment()

  fun submitEnrollment() = repository.enroll(getPaylibEnrollment())

  fun deleteEnrollment(): Completable = repository.removeAdhesion(paylibEnrollment.paylibAdhesionId)

  /**
   * Clears both the draft and the enrolled flag, for example after a removal.
   */
  fun resetEnrollment() {
    paylibEnrollment = PaylibEnrollment()
    enrolled = false
  }
}
