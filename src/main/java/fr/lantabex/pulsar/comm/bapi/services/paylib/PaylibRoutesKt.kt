/*
 * Maps each Paylib route key to its path; the two %s placeholders in the delete path take per-call
 * values.
 */
@file:JvmName("PaylibRoutesKt")

package fr.lantabex.pulsar.comm.bapi.services.paylib

private val routeUrls: Map<PaylibRoutes, String> = mapOf(
    PaylibRoutes.PTOP_SUBSCRIPTION to "/paylib/v1/paylibP2PAdhesions",
    PaylibRoutes.DELETE_PTOP_SUBSCRIPTION to "/paylib/v1/paylibP2PAdhesions/%s-%s",
    PaylibRoutes.PTOP_SUBSCRIPTION_CHECK to "/paylib/v1/paylibP2PAdhesions/check"
)
fun getRouteUrls() = routeUrls
