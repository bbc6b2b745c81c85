/*
 * Passes the API call straight through: the returned Single is the API's own, so when the request
 * runs and how it fails are set by CustomerSynthesisViewApi.
 */
package fr.lantabex.pulsar.sdk.domain.repository.customer

import fr.lantabex.pulsar.comm.bapi.model.customersynthesisview.CustomerSynthesisViewBapiResponse
import fr.lantabex.pulsar.comm.bapi.services.customersynthesisview.CustomerSynthesisViewApi

import io.reactivex.rxjava3.core.Single

/**
 * Load [CustomerSynthesisView]
 *
 */
class CustomerSynthesisViewRepository(private val api: CustomerSynthesisViewApi) {

    /**
     * Fetches [CustomerSynthesisView] from the API.
     */
    fun fetchCustomerSynthesisView(): Single<CustomerSynthesisViewBapiResponse>{
        return api.getCustomerSynthesisView()
    }
}
