/*
 * Declares fetching insurances by bank and tracking id as a Single.
 */
package fr.lantabex.pulsar.sdk.domain.repository.subscription

import io.reactivex.rxjava3.core.Single

interface SubscriptionInsurancesRepository {

    fun fetchInsurances(bankId: String, trackingId: String): Single<*>

}
