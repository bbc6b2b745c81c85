/*
 * Maps every ECardRoutes constant to its relative path; JvmName keeps the Java class name
 * ECardRoutesKt.
 */
@file:JvmName("ECardRoutesKt")

package fr.lantabex.pulsar.comm.bapi.services.ecard

import fr.lantabex.pulsar.comm.bapi.services.ecard.ECardRoutes.*

private val routes = mapOf(
    E_CARDS to "/eCard/v1/eCards",
    READING to "/eCard/v1/eCards/reading",
    INITIATE to "/eCard/v1/eCards/initiate",
    SUBSCRIPTION to "/cardContract/v1/eCardContracts",
    DELETE_CONTRACTS to "/cardContract/v1/eCardContracts/%s",
    CONTRACTS to "/cardContract/v1/eCardContractViews/search/byUser?userId=currentUser",
)

/**
 * Returns the shared map; the DELETE_CONTRACTS path still holds a %s slot for formatting.
 */
fun getRoutes(): Map<ECardRoutes, String> {
    return routes
}
