/*
 * Route identifiers for the person endpoints. Every constant has a path template in the routes map
 * of PersonRoutesKt.
 */
package fr.lantabex.pulsar.comm.bapi.services.person

import fr.lantabex.pulsar.comm.RouteKey

enum class PersonRoutes : RouteKey {
    PERSON_PERSONS_INTERPERSONRELATIONSHIPS,
    PERSON_ORGANISATIONRELATIONSHIPS_SEARCH_BYPERSON,
    PERSONS_V3,
    PERSONS_PUT_MEDIA_V3,
    PERSONS_POST_MEDIA_V3,
    PERSONS_GET_MEDIAS_V3,
    PERSONS_DELETE_MEDIA_V3,
    PERSONS_MEDIA_RECORDINGCHECKBATCH,
    PERSONS_POSTAL_ADDRESS_V3,
    PERSONS_PREPARE_UPDATE_ADDRESS,
    PERSONS_SECURED_PHONE_UPDATE
}
