/*
 * Reduces a subscription feature-object response to whether any assigned object's id contains the
 * targetId fixed at construction; apply delegates to isFeatureAssigned, so an instance can serve
 * as an RxJava mapping function.
 */
package fr.lantabex.pulsar.sdkcenet.domain.repository

import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.subscription.ReadUserFeatureObjectViewsBySubscriptionContextViewIdMyApiV1
import io.reactivex.rxjava3.functions.Function

/**
 * Mapper de la réponse de la feature portable au format non-détaillé.
 */
private class FeatureHabilitationMapper(val targetId: String) :
    Function<ReadUserFeatureObjectViewsBySubscriptionContextViewIdMyApiV1, Boolean> {

    /**
     * Matching is by substring, not equality: targetId "12" matches object id "A123". A missing
     * view or list, or an empty list, gives false.
     */
    fun isFeatureAssigned(featureResponse: ReadUserFeatureObjectViewsBySubscriptionContextViewIdMyApiV1): Boolean =
        featureResponse
            .userFeatureObjectView
            ?.assignedObjects
            ?.any { readObject -> (readObject.id?.id ?: "").contains(targetId) }.orFalse()

    override fun apply(t: ReadUserFeatureObjectViewsBySubscriptionContextViewIdMyApiV1): Boolean =
        isFeatureAssigned(t)
}
