/*
 * Names the only route key used by SignatureBookApi.
 */
package fr.lantabex.pulsar.comm.bapi.services.signaturebook

import fr.lantabex.pulsar.comm.RouteKey

enum class SignatureBookRoutes : RouteKey {
    INITIATE
}
