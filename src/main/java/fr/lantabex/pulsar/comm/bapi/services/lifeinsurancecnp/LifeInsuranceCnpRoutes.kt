/*
 * Single route key, mapped to its path in LifeInsuranceCnpRoutesKt.
 */
package fr.lantabex.pulsar.comm.bapi.services.lifeinsurancecnp

import fr.lantabex.pulsar.comm.RouteKey

enum class LifeInsuranceCnpRoutes : RouteKey {
    LIFE_INSURANCES
}
