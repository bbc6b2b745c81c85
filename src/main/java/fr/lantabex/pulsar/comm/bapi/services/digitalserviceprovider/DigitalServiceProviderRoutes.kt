/*
 * Maps each route key used by DigitalServiceProviderApi to a versioned path under
 * /digitalServiceProvider/v1. getRoutePaths exposes that map to the rest of the module.
 */
package fr.lantabex.pulsar.comm.bapi.services.digitalserviceprovider

import fr.lantabex.pulsar.comm.RouteKey
import fr.lantabex.pulsar.comm.bapi.services.digitalserviceprovider.DigitalServiceProviderRoutes.DIGITALCARDS
import fr.lantabex.pulsar.comm.bapi.services.digitalserviceprovider.DigitalServiceProviderRoutes.DIGITALCARDS_ENROLMENTREQUESTCHECK
import fr.lantabex.pulsar.comm.bapi.services.digitalserviceprovider.DigitalServiceProviderRoutes.DIGITALCARDS_REGISTRATION
import fr.lantabex.pulsar.comm.bapi.services.digitalserviceprovider.DigitalServiceProviderRoutes.DIGITALCARDS_REMOVE

enum class DigitalServiceProviderRoutes : RouteKey {
    DIGITALCARDS,
    DIGITALCARDS_REGISTRATION,
    DIGITALCARDS_REMOVE,
    DIGITALCARDS_ENROLMENTREQUESTCHECK
}

/**
 * Each of the four enum constants has exactly one entry; a constant added to the enum without a
 * line here has no path in this map.
 */
private val routePaths: Map<DigitalServiceProviderRoutes, String> = mapOf(
        DIGITALCARDS to "/digitalServiceProvider/v1/digitalCards",
        DIGITALCARDS_REGISTRATION to "/digitalServiceProvider/v1/digitalCards/registration",
        DIGITALCARDS_REMOVE to "/digitalServiceProvider/v1/digitalCards/remove",
        DIGITALCARDS_ENROLMENTREQUESTCHECK to "/digitalServiceProvider/v1/digitalCards/enrolmentRequestCheck")

/**
 * Being internal, it is visible only inside this module, and it returns the same read-only map on
 * every call.
 */
internal fun getRoutePaths(): Map<DigitalServiceProviderRoutes, String> = routePaths
