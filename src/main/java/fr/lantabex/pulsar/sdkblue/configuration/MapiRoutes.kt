/*
 * Lists the MAPI endpoints as route keys that MapiRouteResolver maps to paths.
 */
package fr.lantabex.pulsar.sdkblue.configuration

import fr.lantabex.pulsar.comm.RouteKey

enum class MapiRoutes : RouteKey {
    PROFILE,
    KEEP_ALIVE,
    CONTACT,
    ;
}
