/*
 * Holds a fixed map from each UserRoutes key to its relative path and exposes it through
 * getRoutes; none of these paths has a leading slash or a %s placeholder.
 */
@file:JvmName("UserRoutesKt")

package fr.lantabex.pulsar.comm.bapi.services.user

/**
 * Route map for [UserRoutes]
 */
private val routes = mapOf(
    UserRoutes.USER to "user/v2/user",
    UserRoutes.USERS_IDENTIFICATION_ROUTING to "user/v1/users/identificationRouting",
    UserRoutes.USERS_CURRENT_USER_PREFERENCES to "user/v1/users/currentUser/preferences",
    UserRoutes.USER_LAST_CONNECT to "user/v1/user/lastConnect",
    UserRoutes.FORGOT_USER_ID to "user/v2/users/userRecover",
    UserRoutes.FORGOT_PASSWORD to "user/v2/users/userForgottenPasswordReset",
    UserRoutes.RESET_PASSWORD to "user/v1/users/currentUserPasswordReset",
    UserRoutes.USER_CAPACITIES to "user/v2/users/currentUser/capacities"
)
/**
 * Returns the same map instance on every call, typed as a read-only Map.
 */
fun getRoutes() = routes
