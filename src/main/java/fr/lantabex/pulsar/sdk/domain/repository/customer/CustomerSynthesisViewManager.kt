/*
 * Fetches the customer synthesis when the ENRICHED_DATA_LAYER_ENABLED feature is on, caches the
 * response and copies a non-blank subscriber id into the configuration's tracking id.
 * fetchCompletable defers the work, so the feature check and request run at each subscription.
 * Errors from the request or from storing its response end in completion instead.
 */
package fr.lantabex.pulsar.sdk.domain.repository.customer

import fr.lantabex.pulsar.comm.bapi.model.customersynthesisview.CustomerSynthesisViewBapiResponse
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.general.GeneralFeatures
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.domain.dao.UserParameterDao

import io.reactivex.rxjava3.core.Completable

/**
 * Manage [CustomerSynthesisView].
 *
 */
class CustomerSynthesisViewManager(
    private val repository: CustomerSynthesisViewRepository,
    private val preferencesWrapper: CustomerSynthesisPreferencesWrapper,
    private val pulsarConfiguration: PulsarConfiguration,
    private val userParameterDao: UserParameterDao
) {

    /**
     * Goes through the 12-month validity check, so it can also delete an expired cache.
     */
    fun hasCachedSynthesis(): Boolean = preferencesWrapper.getCustomerSynthesisView() != null

    fun fetchCompletable(): Completable = Completable.defer { fetchCustomerData() }

    private fun updateUserWithSubscriberId(bapiResponse: CustomerSynthesisViewBapiResponse) {
        preferencesWrapper.saveIfPresent(bapiResponse)
        // The response is cached first; a missing or blank subscriber id then leaves the
        // configuration untouched.
        bapiResponse.customerSynthesisView?.subscriberInformations?.subscriberId?.id
            ?.takeIf { it.isBlank().not() }?.let { subscriberId ->
                // Update pulsar conf
                pulsarConfiguration.userParameters = pulsarConfiguration.userParameters.copy(trackingId = subscriberId)
                // Updates the stored user if it exists
                if (userParameterDao.hasUser(pulsarConfiguration.userParameters.userId, pulsarConfiguration.userParameters.loginConfiguration.secondaryIdentifier)) {
                    // The stored user is overwritten only when one already exists for this userId
                    // and secondaryIdentifier; otherwise only pulsarConfiguration carries the new
                    // tracking id.
                    userParameterDao.saveUser(pulsarConfiguration.userParameters)
                }
            }

    }

    private fun fetchCustomerData(): Completable =
        if (pulsarConfiguration.isFeatureEnabled(GeneralFeatures.ENRICHED_DATA_LAYER_ENABLED)) {
            repository.fetchCustomerSynthesisView()
                .doOnSuccess { bapiResponse ->
                    // Storing the response
                    updateUserWithSubscriberId(bapiResponse)
                }.ignoreElement()
                .onErrorComplete()
        } else Completable.complete()


}
