package fr.lantabex.pulsar.securpass.domain.usecase

import fr.lantabex.pulsar.securpass.domain.repository.SecurPassCleanStateHelper
import fr.lantabex.pulsar.securpass.domain.repository.SecurPassEnrolmentRepository
import io.reactivex.rxjava3.core.Completable

class SecurPassCloseUseCase(
    private val securPassEnrolmentRepository: SecurPassEnrolmentRepository,
    private val securPassCleanStateHelper: SecurPassCleanStateHelper
) {
    /**
     * Closes SecurPass for the given pan, then clears the SecurPass state once completed.
     *
     * @param pan the pan to close
     * @return a completable
     */
    fun close(pan: String): Completable {
        // State is cleared only after the eligibility check completes. On error the state is kept
        // and the error reaches the subscriber.
        return securPassEnrolmentRepository.checkPanEligibility(pan)
            .doOnComplete { runCleanState() }
    }

    private fun runCleanState() {
        securPassCleanStateHelper.clearSecurPassState()
    }
}
