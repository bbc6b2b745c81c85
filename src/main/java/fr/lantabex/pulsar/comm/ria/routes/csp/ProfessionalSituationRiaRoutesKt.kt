/*
 * Binds the CSP route to its JSON file path, which getResourceFiles returns as a read-only map.
 */
package fr.lantabex.pulsar.comm.ria.routes.csp

private val resourceFiles: Map<ProfessionalSituationRiaRoutes, String> = mapOf(
    ProfessionalSituationRiaRoutes.CSP to "/resources/interstitials/csp/csp.json"
)
fun getResourceFiles() = resourceFiles
