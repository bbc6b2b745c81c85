/*
 * Declares CSP as the only route key for professional-situation resources.
 */
package fr.lantabex.pulsar.comm.ria.routes.csp

import fr.lantabex.pulsar.comm.RouteKey

enum class ProfessionalSituationRiaRoutes : RouteKey {
    CSP
}
