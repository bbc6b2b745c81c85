/*
 * Declares CSP as the one cached-resource key for professional-situation data.
 */
package fr.lantabex.pulsar.comm.ria.routes.csp

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

enum class ProfessionalSituationResourceKey : CachedResourceKey {
    CSP
}
