/*
 * Produces the display state for CASDEN loyalty points. checkLoyaltyPoints emits Loading first. It
 * then emits a Result with points fetched from the person repository, or Disabled when the
 * configuration hides points or no held account qualifies. clearLoyaltyPoints clears the person
 * repository cache.
 */
package fr.lantabex.pulsar.accounts.domain.usecase.synthesis

import fr.lantabex.pulsar.accounts.configuration.isCasdenPointsDisplayed
import fr.lantabex.pulsar.accountssdk.domain.model.Account
import fr.lantabex.pulsar.accountssdk.domain.model.AccountSubFamilyType
import fr.lantabex.pulsar.accountssdk.domain.repository.PersonBapiRepository
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

internal class CasdenHelper(
    private val configuration: PulsarConfiguration,
    private val personRepository: PersonBapiRepository
) {

    // True when the user holds at least one CASDEN savings or solidarity deposit account
    private fun shouldGetLoyaltyPoints(accounts: List<Account>): Boolean {
        return accounts.any { account ->
            account.isHolder && listOf(
                AccountSubFamilyType.COMPTE_SUR_LIVRET_CASDEN,
                AccountSubFamilyType.DEPOT_SOLIDARITE_CASDEN
            ).contains(account.subFamily.type)
        }
    }

    fun checkLoyaltyPoints(accounts: List<Account>): Observable<CasdenState> {
        // The configuration flag is checked first, so when points are hidden the accounts are not
        // scanned and nothing is fetched.
        val loyaltyPointsState = if (configuration.isCasdenPointsDisplayed && shouldGetLoyaltyPoints(accounts)) {
            personRepository.getPersonOrganisationRelationship(organisation = "1")
                .flatMap { personOrganisationRelationship ->
                    Single.just<CasdenState>(
                        CasdenState.Result(points = personOrganisationRelationship.loyaltyPoints)
                    )
                }
                .toObservable()
        } else {
            Observable.just(CasdenState.Disabled)
        }
        // Loading always comes first. If the fetch fails, the error is replaced by Disabled, so
        // subscribers see Loading followed by Disabled.
        return Observable.concat(
            Observable.just(CasdenState.Loading),
            loyaltyPointsState
        ).onErrorReturnItem(CasdenState.Disabled)
    }

    fun clearLoyaltyPoints() {
        personRepository.clearCache()
    }
}
