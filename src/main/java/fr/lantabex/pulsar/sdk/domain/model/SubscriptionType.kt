/*
 * Lists the subscription kinds: principal, delegate, or UNKNOWN as a third value.
 */
package fr.lantabex.pulsar.sdk.domain.model

enum class SubscriptionType {
    PRINCIPAL,
    DELEGATE,
    UNKNOWN
}
