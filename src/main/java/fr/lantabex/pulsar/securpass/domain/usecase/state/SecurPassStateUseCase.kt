package fr.lantabex.pulsar.securpass.domain.usecase.state

import fr.lantabex.pulsar.sdk.authentication.securpass.log.addLogPrefix
import fr.lantabex.pulsar.securpass.domain.repository.SecurPassStateRepository
import fr.lantabex.pulsar.securpass.domain.usecase.model.SecurPassStatus
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

/**
 * This [SecurPassStateUseCase] is used to get the current status / step to have sdk checks done.
 *
 * @property repository the data repository to retrieve status from
 */
class SecurPassStateUseCase(private val repository: SecurPassStateRepository) {

    var forceRefresh: Boolean = false

    /**
     * Get the current SecurPass id from the repository
     *
     * @return the current SecurPass id
     */
    fun getState(): String {
        return repository.getCurrentSecurPassId()
    }

    /**
     * Fetch the current step from repository
     *
     * @param forceCall a optional boolean to force the call to be done
     * @param isFromSettings an optional boolean indicating whether the call comes from settings
     *
     * @return a [Single] indicating the success and error events during operation
     */
    fun fetchState(forceCall: Boolean = false, isFromSettings: Boolean = false): Single<SecurPassStatus> {
        if (forceCall) {
            Timber.i("Clear cache vs forced call".addLogPrefix())
            // When forceCall is set, the stored enrolment is cleared first, so loadStatus runs
            // without it. Without the flag, loadStatus runs with whatever is already stored.
            repository.clearEnrolment()
        }
        // isFromSettings is passed to the repository unchanged.
        return repository.loadStatus(isFromSettings)
    }

}
