/*
 * Gives a single RouteKey constant for the person search by subscription id.
 */
package fr.lantabex.pulsar.sdkcenet.configuration

import fr.lantabex.pulsar.comm.RouteKey

@Suppress("EnumEntryName")
enum class MyApiPersonneRoutes : RouteKey {
    PERSONNE_SEARCH_BY_ABONNEMENT_CE_NET_ID
}
