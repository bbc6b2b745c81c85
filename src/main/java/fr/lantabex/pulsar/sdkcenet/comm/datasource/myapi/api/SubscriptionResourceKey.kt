/*
 * Single-constant enum supplying a fixed subscription cache key for the context view.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.api

enum class SubscriptionResourceKey : SubscriptionKey {
    SUBSCRIPTION_CONTEXT_VIEW
}
