/*
 * Maps the one digital parameter route key to its path, exposed through getRoutes.
 */
@file:JvmName("DigitalParametersRoutesKt")

package fr.lantabex.pulsar.comm.bapi.services.digitalparameters

private val routes = mapOf(
        DigitalParametersRoutes.TECHNICAL_VIEW to "/digitalParameter/v1/digitalParameters/technicalViewRestitution",
    )
fun getRoutes() = routes
