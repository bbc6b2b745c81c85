/*
 * Route key enum with one entry for the professional funding operations endpoint.
 */
package fr.lantabex.pulsar.comm.bapi.services.fundingprofessional

import fr.lantabex.pulsar.comm.RouteKey

enum class FundingProfessionalRoutes : RouteKey {
  FUNDING_OPERATIONS
}
