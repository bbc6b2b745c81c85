/*
 * Produces life-insurance balance states for two providers from one shared repository. Each getter
 * first checks that the list has an account of the matching kind, then checks its own feature
 * flag. If either check fails, it emits only Disabled. Otherwise it emits Loading, then one Result
 * wrapping the repository's map, and any error becomes a final Disabled.
 */
package fr.lantabex.pulsar.accounts.domain.usecase.synthesis

import fr.lantabex.pulsar.accounts.configuration.AccountsFeatures
import fr.lantabex.pulsar.accountssdk.domain.model.Account
import fr.lantabex.pulsar.accountssdk.domain.repository.LifeInsuranceBapiRepository
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import io.reactivex.rxjava3.core.Observable

internal class LifeInsuranceHelper(
    private val lifeInsuranceBapiRepository: LifeInsuranceBapiRepository,
    private val configuration: PulsarConfiguration,
) {

    /**
     * Needs at least one account with isLifeInsurance; an empty list gives Disabled.
     */
    fun getBpceLifeInsuranceState(accounts: List<Account>): Observable<LifeInsuranceState> {
        return if (accounts.any { it.isLifeInsurance }) {
            if (configuration.isFeatureEnabled(AccountsFeatures.LIFE_INSURANCE_BPCE_VIE_BALANCE)) {
                Observable.concat(
                    Observable.just(LifeInsuranceState.Loading),
                    lifeInsuranceBapiRepository.getBpceLifeInsurancesAmount()
                        .map { LifeInsuranceState.Result(it) }
                        .toObservable()
                ).onErrorReturnItem(LifeInsuranceState.Disabled)
            } else Observable.just(LifeInsuranceState.Disabled)
        } else Observable.just(LifeInsuranceState.Disabled)
    }

    /**
     * Works like the method above, but uses isLifeInsuranceCia, the CNP feature flag and the Cnp
     * repository call.
     */
    fun getCnpLifeInsuranceState(accounts: List<Account>): Observable<LifeInsuranceState> {
        return if (accounts.any { it.isLifeInsuranceCia }) {
            if (configuration.isFeatureEnabled(AccountsFeatures.LIFE_INSURANCE_CNP_BALANCE)) {
                Observable.concat(
                    Observable.just(LifeInsuranceState.Loading),
                    lifeInsuranceBapiRepository.getCnpLifeInsurancesAmount()
                        .map { LifeInsuranceState.Result(it) }
                        .toObservable()
                ).onErrorReturnItem(LifeInsuranceState.Disabled)
            } else Observable.just(LifeInsuranceState.Disabled)
        } else Observable.just(LifeInsuranceState.Disabled)
    }

    /**
     * Forwards to the repository; this helper holds no cache of its own.
     */
    fun clearCache() {
        lifeInsuranceBapiRepository.clearCache()
    }
}
