/*
 * Maps each route key to its endpoint path, and getRoutes exposes that read-only map.
 */
@file:JvmName("LifeInsuranceCnpRoutesKt")

package fr.lantabex.pulsar.comm.bapi.services.lifeinsurancecnp

private val routes = mapOf(
    LifeInsuranceCnpRoutes.LIFE_INSURANCES to "lifeInsuranceCNP/v1/lifeInsurances/search/byPerson"
)
fun getRoutes() = routes
