/*
 * Maps SYNTHESIS_VIEW to its path template, whose %s receives the user segment.
 */
@file:JvmName("CustomerSynthesisViewRoutesKt")

package fr.lantabex.pulsar.comm.bapi.services.customersynthesisview

private val routes = mapOf(
        CustomerSynthesisRoutes.SYNTHESIS_VIEW to "/customerSynthesisView/v1/customerSynthesisViews/%s"
)
fun getRoutes() = routes
