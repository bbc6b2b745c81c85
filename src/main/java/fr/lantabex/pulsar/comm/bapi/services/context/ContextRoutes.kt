/*
 * Route keys for the context service; CONTEXTS is the only entry.
 */
package fr.lantabex.pulsar.comm.bapi.services.context

import fr.lantabex.pulsar.comm.RouteKey

enum class ContextRoutes : RouteKey {
    CONTEXTS,
}
