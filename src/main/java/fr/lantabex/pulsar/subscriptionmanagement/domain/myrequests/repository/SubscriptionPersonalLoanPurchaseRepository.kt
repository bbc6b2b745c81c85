/*
 * Loads a personal loan synthesis view from the API by URL and wraps the whole response in a
 * domain PersonalLoanSynthesisView.
 */
package fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.repository

import fr.lantabex.pulsar.comm.bapi.services.personalloanpurchase.PersonalLoanPurchaseApi
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.personalloanpurchase.PersonalLoanSynthesisView
import io.reactivex.rxjava3.core.Single

class SubscriptionPersonalLoanPurchaseRepository(private val apiFacade: PersonalLoanPurchaseApi) {

    /**
     * forceLoad is passed to the API as given. The mapping runs only when the call succeeds, and
     * errors reach the subscriber as they are.
     */
    fun getPersonalLoanSynthesisViews(personalLoanSynthesisViewsUrl: String, forceLoad: Boolean): Single<PersonalLoanSynthesisView> {
        return apiFacade.getPersonalLoanSynthesisViews(personalLoanSynthesisViewsUrl, forceLoad).map {
            PersonalLoanSynthesisView(it)
        }
    }

}
