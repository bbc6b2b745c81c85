/*
 * Exposes bank aggregation setup and teardown by combining two repositories. Reads come from the
 * synthesis repository's fetched list, and writes go through the aggregation repository. Each
 * deletion is chained with andThen, so the synthesis refresh starts only after the delete
 * completes and is skipped if the delete fails.
 */
package fr.lantabex.pulsar.accounts.domain.usecase.aggregation

import fr.lantabex.pulsar.accounts.domain.repository.AggregationMenigaRepository
import fr.lantabex.pulsar.accounts.domain.repository.SynthesisBapiRepository

class AggregationConfigurationUseCase(
    private val aggregationRepository: AggregationMenigaRepository,
    private val synthesisRepository: SynthesisBapiRepository
) {
    /**
     * Kotlin's first throws when no entry has this id, so the stream ends in an error instead of
     * emitting null.
     */
    fun getAccount(id: String) = synthesisRepository.fetchSynthesis().map { list -> list.first { it.id == id } }

    /**
     * addAccount and addCard differ only in the last createAccount argument: false here and true
     * for cards.
     */
    fun addAccount(realmUserId: Int, accountIdentifier: String, label: String, owner: String) =
        aggregationRepository.createAccount(accountIdentifier, realmUserId, label, owner, false)

    fun addCard(realmUserId: Int, cardIdentifier: String, label: String, owner: String) =
        aggregationRepository.createAccount(cardIdentifier, realmUserId, label, owner, true)

    /**
     * Emits true when the realm's last aggregated account triggered a full realm deletion. Emits
     * false when only this account was removed, which includes a count of zero.
     */
    fun deleteAccount(realmUserId: Int, accountIdentifier: String) =
        getAggregatedAccounts().flatMap { aggregatedAccounts ->
            if (aggregatedAccounts.count { it.aggregationRealmId == realmUserId } == 1) {
                // Only one aggregated account is bound to this realm user: delete the whole realm
                deleteRealm(realmUserId).toSingleDefault(true)
            } else {
                removeAccountAndSynthesis(realmUserId, accountIdentifier).toSingleDefault(false)
            }
        }

    /**
     * deleteUser must complete before refreshPfm is subscribed, and a failed deletion skips the
     * refresh.
     */
    fun deleteRealm(realmUserId: Int) =
        aggregationRepository.deleteUser(realmUserId)
            .andThen(synthesisRepository.refreshPfm(realmUserId))

    /**
     * Returns a plain Boolean read directly from the repository, not a stream.
     */
    fun isAggregationConfigured() = aggregationRepository.getRealmUserId() != null

    fun getAccountSynthesis(identifier: String) = synthesisRepository.getAccount(identifier)

    fun getAggregatedAccounts() = synthesisRepository.fetchSynthesis().map { accounts ->
        accounts.filter { it.isAggregated }
    }

    /**
     * Always passes false, whereas getRealmSyncStatus passes true when the stored realm user id
     * matches.
     */
    fun getAggregationStatus() = aggregationRepository.getSynchronizationStatus(false)

    /**
     * If the status has no realm whose realmCredentialsId equals realmUserId, first throws and the
     * stream errors.
     */
    fun getRealmSyncStatus(realmUserId: Int) =
        aggregationRepository.getSynchronizationStatus(aggregationRepository.getRealmUserId() == realmUserId).map { it.realms.first { it.realmCredentialsId == realmUserId } }

    /**
     * Used by deleteAccount whenever the realm has other aggregated accounts left, or none at all.
     */
    private fun removeAccountAndSynthesis(realmUserId: Int, accountIdentifier: String) = aggregationRepository.deleteAccount(realmUserId, accountIdentifier).andThen(synthesisRepository.refreshAccount(accountIdentifier))

}
