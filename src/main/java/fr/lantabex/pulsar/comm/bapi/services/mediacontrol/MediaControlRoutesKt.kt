/*
 * Binds CONTROL_REQUEST to its fixed path template, which has no placeholder.
 */
package fr.lantabex.pulsar.comm.bapi.services.mediacontrol

private val paths: Map<MediaControlRoutes, String> = mapOf(
    MediaControlRoutes.CONTROL_REQUEST to "mediaControl/v1/medias/controlRequest",
)
internal fun getPaths() = paths
