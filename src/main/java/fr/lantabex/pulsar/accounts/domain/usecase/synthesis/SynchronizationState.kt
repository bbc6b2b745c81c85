package fr.lantabex.pulsar.accounts.domain.usecase.synthesis

import fr.lantabex.pulsar.accounts.domain.model.AggregationRealmSynchronizationStatus
import fr.lantabex.pulsar.accounts.domain.model.AggregationSynchronizationStatus

sealed interface SynchronizationState {
    data object Loading : SynchronizationState
    data object Disabled : SynchronizationState
    data class Result(
        val status: AggregationSynchronizationStatus?,
        val isFinished: Boolean,
        val isError: Boolean,
    ) : SynchronizationState {
        /**
         * Gives null when there is no status or no realm has this id. A null realmId matches only
         * realms whose id is null.
         */
        fun getRealmStatus(realmId: Int?): AggregationRealmSynchronizationStatus? =
            status?.realms?.firstOrNull { it.realmCredentialsId == realmId }
    }

    /**
     * Loading and Disabled both count as in progress. A Result counts until its realm reports sync
     * done, or until the whole sync is finished.
     */
    fun isInProgress(accountRealmId: Int?): Boolean = when (this) {
        is Loading -> true
        is Disabled -> true
        is Result -> getRealmStatus(accountRealmId)?.isSyncDone != true && !isFinished
    }
}
