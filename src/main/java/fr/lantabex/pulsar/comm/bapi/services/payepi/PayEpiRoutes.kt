package fr.lantabex.pulsar.comm.bapi.services.payepi

import fr.lantabex.pulsar.comm.RouteKey

/**
 * Route keys for the pay EPI service; routePaths below lists their relative paths.
 */
enum class PayEpiRoutes : RouteKey {
  CHECK,
  ADHESION;
}

// Relative path of each pay EPI route
val routePaths: Map<PayEpiRoutes, String> = mapOf(
    PayEpiRoutes.ADHESION to "/payEpi/v1/epiAdhesions",
    PayEpiRoutes.CHECK to "/payEpi/v1/epiAdhesions/check"
)
