/*
 * Flattens a subscription feature-object response into the list of assigned object ids; apply
 * delegates to extractObjectIds, so the stateless singleton can serve as an RxJava mapping
 * function.
 */
package fr.lantabex.pulsar.sdkcenet.domain.repository

import fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.subscription.ReadUserFeatureObjectViewsBySubscriptionContextViewIdMyApiV1
import io.reactivex.rxjava3.functions.Function

/**
 * Mapper de la réponse de la feature portable au format détaillé.
 */
private object FeatureObjectsMapper :
    Function<ReadUserFeatureObjectViewsBySubscriptionContextViewIdMyApiV1, List<String>> {

    /**
     * Keeps one entry per assigned object, in order; a null id becomes an empty string instead of
     * being dropped, so objects "X" and one without id give ["X", ""].
     */
    fun extractObjectIds(featureResponse: ReadUserFeatureObjectViewsBySubscriptionContextViewIdMyApiV1): List<String> =
        featureResponse
            .userFeatureObjectView
            ?.assignedObjects
            ?.map { readObject -> readObject.id?.id.orEmpty() }
            .orEmpty()

    override fun apply(t: ReadUserFeatureObjectViewsBySubscriptionContextViewIdMyApiV1): List<String> =
        extractObjectIds(t)
}
