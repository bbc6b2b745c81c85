/*
 * Decides from two feature flags, and sometimes the user's capacities, whether to fetch funding
 * allocation info, and returns the result as a Flow of FundingInfo. loadFundingInfo picks one of
 * two flows: a single default FundingInfo, or a default followed by the repository result. Errors
 * raised while the flow is collected are turned into a default FundingInfo. reset clears the
 * repository cache.
 */
package fr.lantabex.pulsar.accountssdk.ui.synthesis.helper

import fr.lantabex.pulsar.accountssdk.configuration.AccountsSdkFeatures
import fr.lantabex.pulsar.accountssdk.domain.model.fundingallocations.FundingInfo
import fr.lantabex.pulsar.accountssdk.domain.repository.FundingAllocationRepository
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.domain.repository.user.UserBapiRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.rx3.await

class FundingHelper(
    private val configuration: PulsarConfiguration,
    private val fundingAllocationRepository: FundingAllocationRepository,
    private val userBapiRepository: UserBapiRepository
) {

    /**
     * Emits a default FundingInfo first, then the repository result. The repository call is
     * awaited when this flow is collected, not while it is being built.
     */
    private suspend fun getFundingAllocationInfo() = flow {
        emit(FundingInfo())
        emit(fundingAllocationRepository.getFundingAllocationInfo().await())
    }

    /**
     * Returns true when the loaded capacities mark the user as an individual enterprise, alone or
     * in double subscription; a failed load counts as false.
     */
    private suspend fun isUserAllowed(): Boolean {
        return userBapiRepository.loadUserCapacities()
            .map { it.isIndividualEnterprise || it.isIndividualEnterpriseInDoubleSubscription }
            .onErrorReturn { false }
            .await()
    }

    suspend fun loadFundingInfo(): Flow<FundingInfo> {
        val isFundingSynthesisPromotionEnabled = configuration.isFeatureEnabled(AccountsSdkFeatures.FUNDING_SYNTHESIS_PROMOTION)
        val isFundingSynthesisPromotionProEnabled = configuration.isFeatureEnabled(AccountsSdkFeatures.FUNDING_SYNTHESIS_PROMOTION_PRO)

        // Both flags on skips the capacity check, and the main flag off always gives a default.
        // With only the main flag on, capacities decide, so a failed capacity load gives a
        // default. isUserAllowed runs before the flow is returned, not when it is collected.
        return when {
            isFundingSynthesisPromotionEnabled && isFundingSynthesisPromotionProEnabled -> getFundingAllocationInfo()
            isFundingSynthesisPromotionEnabled.not() -> flowOf(FundingInfo())
            isUserAllowed().not() -> flowOf(FundingInfo())
            else -> getFundingAllocationInfo()
        }.catch { emit(FundingInfo()) }
    }

    fun reset() {
        fundingAllocationRepository.clearCache()
    }
}
