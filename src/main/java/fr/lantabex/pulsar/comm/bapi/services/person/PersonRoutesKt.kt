/*
 * Maps each person route to a path template whose %s placeholders are filled in order. JvmName
 * names the facade class PersonRoutesKt; the default name would be PersonRoutesKtKt. For example,
 * PERSONS_PUT_MEDIA_V3 formatted with "A", "B" and "C" gives /person/v3/persons/A-B/media/C. Most
 * templates join the first two values with a hyphen.
 */
@file:JvmName("PersonRoutesKt")

package fr.lantabex.pulsar.comm.bapi.services.person

/**
 * Kept private so callers reach it only through getRoutes, typed as a read-only Map.
 * PERSONS_PUT_MEDIA_V3 and PERSONS_DELETE_MEDIA_V3 share one template, and the search route takes
 * no values.
 */
private val routes: Map<PersonRoutes, String> = mapOf(
    PersonRoutes.PERSONS_V3 to "/person/v3/persons/%s",
    PersonRoutes.PERSON_PERSONS_INTERPERSONRELATIONSHIPS to "/person/v3/persons/%s-%s/interPersonRelationShips?relationshipType=003",
    PersonRoutes.PERSON_ORGANISATIONRELATIONSHIPS_SEARCH_BYPERSON to "/person/v1/organisationRelationships/search/byPerson",
    PersonRoutes.PERSONS_PUT_MEDIA_V3 to "/person/v3/persons/%s-%s/media/%s",
    PersonRoutes.PERSONS_POST_MEDIA_V3 to "/person/v3/persons/%s-%s/media",
    PersonRoutes.PERSONS_GET_MEDIAS_V3 to "/person/v3/persons/%s-%s/medias",
    PersonRoutes.PERSONS_DELETE_MEDIA_V3 to "/person/v3/persons/%s-%s/media/%s",
    PersonRoutes.PERSONS_MEDIA_RECORDINGCHECKBATCH to "/person/v1/persons/%s-%s/media/recordingCheckBatch",
    PersonRoutes.PERSONS_POSTAL_ADDRESS_V3 to "/person/v3/persons/%s-%s/postalAddress",
    PersonRoutes.PERSONS_PREPARE_UPDATE_ADDRESS to "/person/v3/persons/%s-%s/postalAddress/%s-%s/prepareUpdateRequest",
    PersonRoutes.PERSONS_SECURED_PHONE_UPDATE to "/person/v1/persons/%s/medias/%s/securedPhoneUpdateRequest"
)
/**
 * Returns this same map instance on every call.
 */
fun getRoutes() = routes
