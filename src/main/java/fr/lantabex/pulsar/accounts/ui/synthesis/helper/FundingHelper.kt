/*
 * Builds the funding info stream for the synthesis screen, chosen by two feature flags and, when
 * only the standard flag is on, by the user's capacities. Whenever fetching is allowed, a default
 * FundingInfo is emitted before the repository's value. Any failure, including loading capacities,
 * ends the stream with a default FundingInfo rather than an error. refreshFundingInfo stands apart
 * and only asks the repository to refresh its cache.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.helper

import fr.lantabex.pulsar.accounts.configuration.AccountsFeatures
import fr.lantabex.pulsar.accountssdk.domain.model.fundingallocations.FundingInfo
import fr.lantabex.pulsar.accountssdk.domain.repository.FundingAllocationRepository
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.domain.repository.user.UserBapiRepository
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

internal class FundingHelper(
    private val configuration: PulsarConfiguration,
    private val fundingAllocationRepository: FundingAllocationRepository,
    private val userBapiRepository: UserBapiRepository
) {

    /**
     * concat subscribes to the repository only after the default item, so subscribers get a
     * placeholder at once.
     */
    private fun fetchFundingInfo(): Observable<FundingInfo> {
        return Observable.concat(
            Observable.just(FundingInfo()),
            fundingAllocationRepository.getFundingInfo().toObservable()
        )
    }

    private fun isUserAllowed(): Single<Boolean> = userBapiRepository
        .loadUserCapacities()
        .map { user ->
            user.isIndividualEnterprise() || user.isIndividualEnterpriseInDoubleSubscription()
        }

    fun loadFundingInfo(): Observable<FundingInfo> {
        val isFundingSynthesisPromotionEnabled =
            configuration isFeatureEnabled AccountsFeatures.FUNDING_SYNTHESIS_PROMOTION
        val isFundingSynthesisPromotionProEnabled =
            configuration isFeatureEnabled AccountsFeatures.FUNDING_SYNTHESIS_PROMOTION_PRO
        // With both flags on, every user fetches. With only the standard flag on, only individual
        // enterprises fetch, single or in double subscription. Otherwise the stream emits one
        // default item.
        return when {
            isFundingSynthesisPromotionEnabled && isFundingSynthesisPromotionProEnabled -> fetchFundingInfo()
            isFundingSynthesisPromotionEnabled -> {
                isUserAllowed().flatMapObservable { isUserAllowed ->
                    if (isUserAllowed) fetchFundingInfo()
                    else Observable.just(FundingInfo())
                }
            }
            else -> Observable.just(FundingInfo())
        }.onErrorReturnItem(FundingInfo())
    }

    fun refreshFundingInfo() {
        fundingAllocationRepository.refreshCachedFundingInfo()
    }
}
