/*
 * Holds the subscription API client passed at construction and declares no other members.
 */
package fr.lantabex.pulsar.sdkcenet.domain.repository

import fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.api.SubscriptionApi

internal class SubscriptionUserContextRepository(
    private val subscriptionApi: SubscriptionApi,
)
