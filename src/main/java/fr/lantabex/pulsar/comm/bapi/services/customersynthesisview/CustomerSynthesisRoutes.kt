/*
 * Single route key for the customer synthesis view endpoint.
 */
package fr.lantabex.pulsar.comm.bapi.services.customersynthesisview

import fr.lantabex.pulsar.comm.RouteKey

enum class CustomerSynthesisRoutes : RouteKey {
    SYNTHESIS_VIEW
}
