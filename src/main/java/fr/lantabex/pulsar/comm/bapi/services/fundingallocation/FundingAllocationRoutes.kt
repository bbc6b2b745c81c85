/*
 * Route key for the funding allocations endpoint, mapped to a path in routePaths.
 */
package fr.lantabex.pulsar.comm.bapi.services.fundingallocation

import fr.lantabex.pulsar.comm.RouteKey

enum class FundingAllocationRoutes : RouteKey {
  FUNDING_ALLOCATIONS
}
