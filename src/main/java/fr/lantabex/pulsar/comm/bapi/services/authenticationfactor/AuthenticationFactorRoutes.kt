/*
 * Maps each SecurPass route key to the relative backend path it resolves to.
 */
package fr.lantabex.pulsar.comm.bapi.services.authenticationfactor

import fr.lantabex.pulsar.comm.RouteKey

enum class AuthenticationFactorRoutes : RouteKey {
    CHECK_STATUS, START_ENROLMENT, ENROLMENT_REQUEST, FINALIZE_ENROLMENT, CLOSE
}

/**
 * FINALIZE_ENROLMENT and CLOSE each hold one %s slot, filled by the argument passed to resolve;
 * the other three routes take no argument.
 */
private val routePaths = mapOf(
    AuthenticationFactorRoutes.CHECK_STATUS to "authenticationFactor/v1/securPass/securPassCheckStatus",
    AuthenticationFactorRoutes.START_ENROLMENT to "authenticationFactor/v1/securPass/securPassStartEnrolment",
    AuthenticationFactorRoutes.ENROLMENT_REQUEST to "authenticationFactor/v1/securPass/securPassEnrolmentRequest",
    AuthenticationFactorRoutes.FINALIZE_ENROLMENT to "authenticationFactor/v1/securPass/%s/securPassFinalizeEnrolment",
    AuthenticationFactorRoutes.CLOSE to "authenticationFactor/v1/securPass/%s"
)

/**
 * Returns the same read-only map on every call.
 */
internal fun getRoutePaths(): Map<AuthenticationFactorRoutes, String> {
    return routePaths
}
