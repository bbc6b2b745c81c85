/*
 * Coordinates the synchronization of accounts aggregated from other banks. refreshAggregation
 * syncs the stored realm user id and clears it once the sync completes. observeSynchronization
 * resets aggregation, then polls the status through checkSynchronizationStatus, which emits
 * Loading and then one Result per poll until the status is done or the tick limit is reached. The
 * remaining methods detect or count aggregated accounts in the synthesis, and stopAggregation
 * clears two repository flags.
 */
package fr.lantabex.pulsar.accounts.domain.usecase.synthesis

import fr.lantabex.pulsar.accounts.domain.model.AggregationSynchronizationStatus
import fr.lantabex.pulsar.accounts.domain.repository.AggregationMenigaRepository
import fr.lantabex.pulsar.accounts.domain.repository.SynthesisBapiRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class AggregationHelper(
    private val aggregationRepository: AggregationMenigaRepository,
    private val synthesisRepository: SynthesisBapiRepository,
    private val synthesisHelper: SynthesisHelper
) {

    fun synchronizeUserPfm(userPfmRef: List<Int>): Completable = synthesisRepository.synchronizeUserPfm(userPfmRef)

    /**
     * Returns null when no realm user id is stored. The id is cleared only on successful
     * completion, so a failed sync leaves it in place.
     */
    fun refreshAggregation(): Completable? {
        return aggregationRepository.getRealmUserId()?.let { realmUserId ->
            synthesisRepository.synchronizeUserPfm(listOf(realmUserId))
                .doOnComplete { aggregationRepository.setRealmUserId(null) }
        }
    }

    /**
     * Recovers the status of the pfm users periodically along time
     *
     * @param afterAggregation flag passed to the synchronization status request
     * @param ticks            max number of checks before sending a done status
     * @return current status of all the pfm users
     */
    fun checkSynchronizationStatus(
        afterAggregation: Boolean,
        ticks: Long
    ): Observable<SynchronizationState> {
        // isActive stops further polls once a finished result is produced. lastStatusReceived
        // keeps the latest status so the error fallback can still report it.
        val isActive = AtomicBoolean(true)
        var lastStatusReceived: SynchronizationState.Result? = null
        return Observable
            .concat(
                Observable.just(SynchronizationState.Loading),
                Observable
                    .intervalRange(1, ticks, 0, 15, TimeUnit.SECONDS)
                    .takeWhile { isActive.get() }
                    .flatMap { tick ->
                        aggregationRepository.getSynchronizationStatus(afterAggregation)
                            .toObservable()
                            .map { status: AggregationSynchronizationStatus ->
                                var result =
                                    SynchronizationState.Result(status, isFinished = false, isError = false)
                                lastStatusReceived = result
                                // Reaching the final tick marks the result as finished even when
                                // the sync is not done.
                                if (status.isSyncDone || tick == ticks) {
                                    isActive.set(false)
                                    result =
                                        SynchronizationState.Result(
                                            status,
                                            isFinished = true,
                                            isError = false
                                        )
                                }
                                result
                            }
                    }
            )
            .onErrorReturn {
                // Any error ends the stream with a single finished error result that carries the
                // last status seen, or null if no status arrived.
                SynchronizationState.Result(lastStatusReceived?.status, isFinished = true, isError = true)
            }
    }

    fun hasAggregatedAccount(shouldForceLoad: Boolean): Single<Boolean> {
        return synthesisHelper.refreshSynthesis(shouldForceLoad).map { accounts ->
            accounts.any { it.isAggregated }
        }
    }

    /**
     * Counts distinct realm ids among aggregated accounts. For example, aggregated accounts with
     * realm ids A, A and B give 2. It reads fetchSynthesis directly rather than going through
     * synthesisHelper.
     */
    fun numberOfAggregatedBanks(): Single<Int> {
        return synthesisRepository.fetchSynthesis().map { accounts ->
            accounts.filter { it.isAggregated }
                .distinctBy { it.aggregationRealmId }
                .size
        }
    }

    /**
     * Observes the user synchronization among another banks
     *
     * @return current status of all the pfm users
     */
    fun observeSynchronization(): Observable<SynchronizationState> {
        // Polling starts only after the reset completes, using afterAggregation true and 8 ticks.
        // A reset failure yields one error result with no Loading emitted first.
        return aggregationRepository.resetAggregation()
            .andThen(checkSynchronizationStatus(true, 8))
            .onErrorReturnItem(SynchronizationState.Result(null, isFinished = true, isError = true))
    }

    fun hasAggregation(): Boolean {
        // True while a realm user id is stored, meaning refreshAggregation has something to sync.
        return aggregationRepository.getRealmUserId() != null
    }

    fun stopAggregation() {
        synthesisRepository.setRefreshed(false)
        aggregationRepository.setAccountAdded(false)
    }

}
