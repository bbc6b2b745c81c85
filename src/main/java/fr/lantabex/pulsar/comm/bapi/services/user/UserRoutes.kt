package fr.lantabex.pulsar.comm.bapi.services.user

import fr.lantabex.pulsar.comm.RouteKey

/**
 * Definition of route keys for user services
 */
enum class UserRoutes : RouteKey {
    /**
     * Each constant must have a path in the routes map.
     */
    USER,
    USERS_IDENTIFICATION_ROUTING,
    USERS_CURRENT_USER_PREFERENCES,
    USER_LAST_CONNECT,
    FORGOT_USER_ID,
    FORGOT_PASSWORD,
    RESET_PASSWORD,
    USER_CAPACITIES
}
