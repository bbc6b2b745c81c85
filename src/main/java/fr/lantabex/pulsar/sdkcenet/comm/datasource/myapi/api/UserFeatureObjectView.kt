/*
 * Per-feature cache key; equal featureId values give equal keys.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.api

data class UserFeatureObjectView(
    val featureId : String
):SubscriptionKey
