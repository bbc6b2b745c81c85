/*
 * Route key for the single media control endpoint, used by MediaControlApi.
 */
package fr.lantabex.pulsar.comm.bapi.services.mediacontrol

import fr.lantabex.pulsar.comm.RouteKey

internal enum class MediaControlRoutes: RouteKey {
    CONTROL_REQUEST
}
