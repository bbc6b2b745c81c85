/*
 * Maps both feature route keys to paths under the current user's PFM synchronization resource. The
 * request path extends the state path by one segment.
 */
package fr.lantabex.pulsar.comm.bapi.services.feature

import fr.lantabex.pulsar.comm.RouteKey

enum class FeatureRoutes : RouteKey {
	PFM_SYNCHRONIZATION,
	PFM_SYNCHRONIZATION_REQUEST
}

private val routesList = mapOf(
	Pair(FeatureRoutes.PFM_SYNCHRONIZATION, "feature/v1/userPfmSynchronizations/currentUser"),
	Pair(FeatureRoutes.PFM_SYNCHRONIZATION_REQUEST, "feature/v1/userPfmSynchronizations/currentUser/synchronizationRequest")
)
fun getRoutes() = routesList
