/*
 * Associates the professional funding operations route key with its versioned relative path, and
 * getRoutePaths returns the shared read-only map.
 */
@file:JvmName("FundingProfessionalRoutesKt")

package fr.lantabex.pulsar.comm.bapi.services.fundingprofessional

private val routePaths = mapOf(
        FundingProfessionalRoutes.FUNDING_OPERATIONS to "professionalFundingOperation/v1/professionalFundingOperationSynthesisViews"
)
fun getRoutePaths() = routePaths
