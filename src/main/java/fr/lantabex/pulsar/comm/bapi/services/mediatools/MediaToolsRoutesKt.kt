/*
 * Path templates for the media tools routes. Each one has a single %s placeholder for the phone
 * request segment.
 */
package fr.lantabex.pulsar.comm.bapi.services.mediatools

private val paths: Map<MediaToolsRoutes, String> = mapOf(
        MediaToolsRoutes.PHONE_REQUEST_NUMBER_CHECK to "mediaTools/v1/phoneRequest/%s/numberCheck",
        MediaToolsRoutes.PHONE_REQUEST_IDENTITY_CHECK to "mediaTools/v1/phoneRequest/%s/identityCheck"
)
internal fun getPaths() = paths
