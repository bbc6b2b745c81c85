/*
 * Loads revolving credit situations for the synthesis when the isRevolvingCreditBalanceFetched
 * flag is on. retrieveRevolvingCredits takes the revolving accounts that have a producer contract
 * id. It first emits them as a loading Result without amounts, then asks the repository for each
 * situation and emits one finished Result holding them all. Any other error becomes Error.
 * fetchSituation instead fetches a single situation for the first producer contract id, and gives
 * an empty situation when the flag is off or no id exists.
 */
package fr.lantabex.pulsar.accounts.domain.usecase.synthesis

import fr.lantabex.pulsar.accounts.configuration.isRevolvingCreditBalanceFetched
import fr.lantabex.pulsar.accounts.ui.synthesis.helper.firstProducerContractId
import fr.lantabex.pulsar.accountssdk.domain.model.Account
import fr.lantabex.pulsar.accountssdk.domain.repository.RevolvingCreditBapiRepository
import fr.lantabex.pulsar.accountssdk.domain.repository.RevolvingCreditSituation
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

internal class RevolvingCreditHelper(
    private val revolvingCreditRepository: RevolvingCreditBapiRepository,
    private val configuration: PulsarConfiguration
) {
    fun clearCache() {
        revolvingCreditRepository.refresh()
    }

    /**
     * With eligible accounts this emits two Results, loading then finished. With none it emits one
     * finished Result. clearCache asks the repository to refresh, so later fetches go through it
     * again.
     */
    fun retrieveRevolvingCredits(accounts: List<Account>): Observable<RevolvingCreditState> =
        getEligibleAccountIds(accounts)
            .flatMap<RevolvingCreditState> { accountIds ->
                if (accountIds.isEmpty()) {
                    // An empty id list, whether the flag is off or no account qualifies, finishes
                    // at once without calling the repository.
                    Observable.just(RevolvingCreditState.Result(isLoading = false, revolvingCredits = emptyList()))
                } else {
                    // emits the credits without amounts first, then again once their situations are fetched
                    buildCreditResult(accountIds)
                        .share()
                        .let { result ->
                            Observable.concat(result, result.flatMap { getAmounts(it) })
                        }
                }
            }
            .onErrorReturn { RevolvingCreditState.Error }

    fun fetchSituation(accounts: List<Account>): Single<RevolvingCreditSituation> {
        val accountId = accounts.firstProducerContractId
        // When the flag is off or no revolving credit has a contract id, this returns an empty situation
        // rather than an error.
        return if (configuration.isRevolvingCreditBalanceFetched && accountId != null) {
            revolvingCreditRepository.getRevolvingCreditSituation(accountId)
        } else {
            Single.just(RevolvingCreditSituation())
        }
    }

    private fun getEligibleAccountIds(accounts: List<Account>): Observable<List<String>> =
        if (configuration.isRevolvingCreditBalanceFetched) {
            // Revolving accounts without a producer contract id are dropped and never fetched.
            Observable.just(
                accounts
                    .filter { it.isRevolvingCredit }
                    .mapNotNull { it.producerContractId }
            )
        } else {
            Observable.just(emptyList())
        }
    private fun buildCreditResult(accountIds: List<String>) =
        Observable.just(RevolvingCreditState.Result(isLoading = true, revolvingCredits = accountIds.map { RevolvingCredit(it) }))

    /**
     * A failed fetch keeps the credit with a null situation, so one failure does not turn the
     * whole state into Error. flatMap may complete fetches in any order, so the final list can be
     * ordered differently from the input.
     */
    private fun getAmounts(result: RevolvingCreditState.Result) =
        Observable.fromIterable(result.revolvingCredits)
            .flatMap { credit ->
                revolvingCreditRepository.getRevolvingCreditSituation(credit.id)
                    .map { RevolvingCredit(credit.id, situation = it) }
                    .onErrorReturn { RevolvingCredit(credit.id) }
                    .toObservable()
            }
            .toList()
            .flatMapObservable {
                Observable.just(
                    RevolvingCreditState.Result(isLoading = false, revolvingCredits = it)
                )
            }
}
