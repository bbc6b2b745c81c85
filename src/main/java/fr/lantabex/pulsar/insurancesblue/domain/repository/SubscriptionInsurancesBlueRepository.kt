/*
 * Supplies the insurance fetch used by subscription. It is switched by the ELIGIBILITY_PEGA
 * feature flag, which is read from the configuration on every call.
 */
package fr.lantabex.pulsar.insurancesblue.domain.repository

import fr.lantabex.pulsar.insurancesblue.configuration.InsurancesBlueFeatures
import fr.lantabex.pulsar.insurancesblue.domain.model.EligibilityProductPegaEnum
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.domain.repository.subscription.SubscriptionInsurancesRepository
import fr.lantabex.pulsar.sdkblue.datasource.wapi.api.InsuranceWapiFacade
import io.reactivex.rxjava3.core.Single

internal class SubscriptionInsurancesBlueRepository(
    private val wapiFacade: InsuranceWapiFacade,
    private val pulsarConfiguration: PulsarConfiguration
) : SubscriptionInsurancesRepository {

    override fun fetchInsurances(bankId: String, trackingId: String): Single<*> {
        // With the flag on, this posts an eligibility request for the fixed offer and product ids.
        // With it off, it emits true at once without any network call. The item type therefore
        // differs by branch, so callers of this Single<*> must not rely on it.
        return if (pulsarConfiguration.isFeatureEnabled(InsurancesBlueFeatures.ELIGIBILITY_PEGA)) {
            wapiFacade.postEligibilityProduct(
                bankId = bankId,
                trackingId = trackingId,
                offerId = EligibilityProductPegaEnum.OFFER_ID.getCode(),
                productId = EligibilityProductPegaEnum.PRODUCT_ID.getCode()
            )
        } else {
            Single.just(true)
        }
    }
}
