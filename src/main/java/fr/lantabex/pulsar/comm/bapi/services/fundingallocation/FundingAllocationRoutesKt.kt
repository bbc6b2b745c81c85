/*
 * Maps each funding allocation route key to its relative endpoint path, returned as a read-only
 * map by getRoutePaths.
 */
@file:JvmName("FundingAllocationRoutesKt")

package fr.lantabex.pulsar.comm.bapi.services.fundingallocation

private val routePaths = mapOf(
        FundingAllocationRoutes.FUNDING_ALLOCATIONS to "fundingAllocation/v2/fundingAllocations"
)
fun getRoutePaths() = routePaths
