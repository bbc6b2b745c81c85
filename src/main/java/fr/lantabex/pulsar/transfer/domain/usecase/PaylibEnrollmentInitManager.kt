/*
 * Loads the initial Paylib enrollment by combining the status and config fetches, then stores the
 * status in the shared enrollment use case and reports whether a phone number was saved.
 */
package fr.lantabex.pulsar.transfer.domain.usecase

import fr.lantabex.pulsar.transfer.domain.model.paylib.PaylibCheckEnrollment
import io.reactivex.rxjava3.core.Single

/**
 * Used to fetch and save the initial status of the Paylib enrollment.
 */
class PaylibEnrollmentInitManager(private val enrollmentUseCase: PaylibEnrollmentUseCase) {
  /**
   * zip waits for both requests and fails if either one fails; the config result is discarded.
   */
  fun loadPaylibEnrollment(): Single<PaylibCheckEnrollment> =
      Single.zip(
          enrollmentUseCase.fetchEnrollmentStatus(),
          enrollmentUseCase.fetchEnrollmentConfig()) { paylibEnrollment, _ ->
            paylibEnrollment
          }

  /**
   * The account id is blanked when not enrolled, and the method returns true only when the stored
   * phone number is non-null and non-empty.
   */
  fun applyEnrollmentResult(resultEnrollment: PaylibCheckEnrollment): Boolean {
    with(resultEnrollment) {
      enrollmentUseCase.setEnrollment(
          enrollment = isEnrolled,
          amountLimit = amountLimit,
          adhesionId = paylibAdhesionId,
          phoneNumber = phoneNumber,
          accountId = if (isEnrolled) accountId else "")
    }
    return enrollmentUseCase.getPaylibEnrollment().phoneNumber?.isNotEmpty() ?: false
  }
}
