/*
 * Single-constant cache key enum for the funding allocation list, usable as a CachedResourceKey.
 */
package fr.lantabex.pulsar.comm.bapi.services.fundingallocation

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

enum class FundingAllocationKey : CachedResourceKey {
  FUNDING_ALLOCATIONS
}
