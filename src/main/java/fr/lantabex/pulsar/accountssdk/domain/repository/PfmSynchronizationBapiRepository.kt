/*
 * Turns the feature API's synchronization data into a PfmSynchronizationStatus wrapped in a
 * Single. A missing or false eligibility flag yields INELIGIBLE before any status code is read;
 * otherwise the code is mapped.
 */
package fr.lantabex.pulsar.accountssdk.domain.repository

import fr.lantabex.pulsar.accountssdk.domain.model.PfmSynchronizationStatus
import fr.lantabex.pulsar.comm.bapi.services.feature.FeatureApi
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse

import io.reactivex.rxjava3.core.Single

internal class PfmSynchronizationBapiRepository(private val apiFacade: FeatureApi) {

    /**
     * Codes 02 and 03 both become IN_PROGRESS; a null or unlisted code falls back to
     * NOT_SYNCHRONIZED.
     */
    private fun mapStatusCode(code: String?): PfmSynchronizationStatus = when (code) {
        "01" -> PfmSynchronizationStatus.NOT_SYNCHRONIZED
        "02" -> PfmSynchronizationStatus.IN_PROGRESS
        "03" -> PfmSynchronizationStatus.IN_PROGRESS
        "04" -> PfmSynchronizationStatus.SYNCHRONIZED
        else -> PfmSynchronizationStatus.NOT_SYNCHRONIZED
    }

    fun getSynchronizationStatus(forceLoad: Boolean = false): Single<PfmSynchronizationStatus> {
        return apiFacade.getSynchronization(forceLoad).map {
            if (it.userPfmSynchronization.eligibilityIndicator.orFalse()) {
                mapStatusCode(it.userPfmSynchronization.statusType?.code)
            } else {
                PfmSynchronizationStatus.INELIGIBLE
            }
        }
    }

    fun getSynchronizationStatusAfterRequest(): Single<PfmSynchronizationStatus> {
        // The status is read only after the request emits, with forceLoad set to true; an error
        // from the request ends the Single without any status read.
        return apiFacade.requestSynchronization()
            .flatMap { getSynchronizationStatus(true) }
    }
}
