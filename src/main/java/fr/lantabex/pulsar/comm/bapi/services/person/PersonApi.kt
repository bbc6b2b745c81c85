package fr.lantabex.pulsar.comm.bapi.services.person

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.person.MediaBapi
import fr.lantabex.pulsar.comm.bapi.model.person.OrganisationRelationshipBapi
import fr.lantabex.pulsar.comm.bapi.model.person.PersonMediasBapi
import fr.lantabex.pulsar.comm.bapi.model.person.PersonPostalAddressBapi
import fr.lantabex.pulsar.comm.bapi.model.person.securedphoneupdate.SecuredPhoneUpdateBapi
import fr.lantabex.pulsar.comm.bapi.model.person.securedphoneupdate.SecuredPhoneUpdateResponseBapi
import fr.lantabex.pulsar.comm.bapi.model.person.v3.InterPersonRelationShipBapi
import fr.lantabex.pulsar.comm.bapi.model.person.v3.ReadPersonsByPersonIdV3ResponseBapi
import fr.lantabex.pulsar.comm.bapi.model.person.v3.prepareupdate.PersonPrepareUpdateBapi
import fr.lantabex.pulsar.comm.bapi.model.person.v3.prepareupdate.PersonPrepareUpdateGlobalCharacteristicsBapi
import fr.lantabex.pulsar.comm.bapi.model.recordingcheckbatch.RecordingCheckBatchBapi
import fr.lantabex.pulsar.comm.bapi.model.recordingcheckbatch.RecordingCheckBatchCharacteristicsBapi
import fr.lantabex.pulsar.comm.bapi.model.recordingcheckbatch.RecordingMediaCheckBapi
import fr.lantabex.pulsar.comm.bapi.model.recordingcheckbatch.RecordingMediaCheckCharacteristicsBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.bapi.resources.HalResourceList
import fr.lantabex.pulsar.comm.cache.CacheManager
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

/**
 * Retrieve information about a person
 */
internal class PersonApi constructor(
    cacheManager: CacheManager,
    router: RouteResolver,
    dataSource: BAPIDataSource
) : ApiFacade<HalResource>(cacheManager, router, dataSource) {

    /**
     * Check if a record is meant to be completed when a telephone number was updated manually and
     * a recording request sent to validate it
     * @param mediaId media id
     * @param bankCode bank code
     * @param personId person id
     * @return [RecordingCheckBatchBapi] data Bapi model
     */
    fun checkPersonMediaRecording(mediaId: String, bankCode: String, personId: String): Single<RecordingCheckBatchBapi> {

        // The batch holds exactly one media check, identified by bank code and media id.
        val body = RecordingCheckBatchBapi(
            RecordingCheckBatchCharacteristicsBapi(
                listOf(
                    RecordingMediaCheckBapi(
                        RecordingMediaCheckCharacteristicsBapi(IdBapi(bankCode, mediaId))
                    )
                )
            )
        )

        // The cache is invalidated only after the POST succeeds, so cached person data is
        // refetched on the next read. A failed call leaves the cache as it was.
        return dataSource.postResource<RecordingCheckBatchBapi, RecordingCheckBatchBapi>(
            router.resolve(PersonRoutes.PERSONS_MEDIA_RECORDINGCHECKBATCH, bankCode, personId),
            object : TypeReference<RecordingCheckBatchBapi>() {},
            body
        ).doOnSuccess { invalidateApiCache() }
    }

    /**
     * Retrieve the relationship between the person and an organisation
     * cacheResultSingle
     * @param bankCode bank code
     * @param personId person id
     * @param organisation organisation type
     * @return list of [OrganisationRelationshipBapi]
     */
    fun getPersonOrganisationRelationships(
        bankCode: String?,
        personId: String?,
        organisation: String
    ): Single<HalResourceList<OrganisationRelationshipBapi>> {
        val route = PersonRoutes.PERSON_ORGANISATIONRELATIONSHIPS_SEARCH_BYPERSON
        // Both ids travel as one query value joined by a hyphen, e.g. bankCode "12345" and
        // personId "678" give personId=12345-678. A null bankCode or personId is rendered by the
        // string template as the text "null".
        val params = listOf("personId" to "$bankCode-$personId", "organisationType" to organisation)
        // An anonymous TypeReference subclass keeps the generic list element type at runtime so
        // Jackson can deserialize HalResourceList<OrganisationRelationshipBapi>.
        val typeReference = object : TypeReference<HalResourceList<OrganisationRelationshipBapi>>() {}
        val single = dataSource.getResource<HalResourceList<OrganisationRelationshipBapi>>(
            router.resolve(route),
            typeReference,
            params
        )
        // This runs when the method is called, before anyone subscribes, so it logs even if the
        // request is never made. It logs the route constant, not the resolved URI.
        Timber.d("Get resource for uri $route with params $params. Return type is ${typeReference.type}")
        // The result is cached under a PersonResourceKey, so invalidateApiCache clears it.
        return single.andCache(PersonResourceKey.PersonOrganisationRelationships)
    }

    /**
     * Retrieve all the media (telephone number - email address) of a person
     * cacheResultSingle
     * @param bankCode bank code
     * @param personId person id
     * @return [PersonMediasBapi] data Bapi model
     */
    fun getPersonMedias(bankCode: String, personId: String): Single<PersonMediasBapi> =
        fetchPersonMedias(bankCode, personId)

    /**
     * Retrieve all the postal addresses of a person
     * cacheResultSingle
     * @param bankCode bank code
     * @param personId person id
     * @return [PersonPostalAddressBapi]
     */
    fun getPersonPostalAddress(bankCode: String, personId: String): Single<PersonPostalAddressBapi> {
        val route = PersonRoutes.PERSONS_POSTAL_ADDRESS_V3
        // The ids go into the path placeholders, so no query parameters are sent.
        val params = emptyList<Pair<String, String>>()
        val typeReference = object : TypeReference<PersonPostalAddressBapi>() {}
        val single = dataSource.getResource<PersonPostalAddressBapi>(
            router.resolve(route, bankCode, personId),
            typeReference,
            params
        )
        Timber.d("Get resource for uri $route with params $params. Return type is ${typeReference.type}")
        // Cached under a PersonResourceKey, so invalidateApiCache clears it.
        return single.andCache(PersonResourceKey.PersonPostalAddress)
    }

    /**
     * Retrieve the details of the person
     * cacheResultSingle
     * @param userId person id
     * @return [ReadPersonsByPersonIdV3ResponseBapi] data Bapi model
     */
    fun getPerson(userId: String): Single<ReadPersonsByPersonIdV3ResponseBapi> {
        val route = PersonRoutes.PERSONS_V3
        val params = emptyList<Pair<String, String>>()
        val typeReference = object : TypeReference<ReadPersonsByPersonIdV3ResponseBapi>() {}
        val single = dataSource.getResource<ReadPersonsByPersonIdV3ResponseBapi>(
            router.resolve(route, userId),
            typeReference,
            params
        )
        Timber.d("Get resource for uri $route with params $params. Return type is ${typeReference.type}")
        // userId is the only route argument, with no bank code. The key carries it, so each
        // person's details are cached apart.
        return single.andCache(PersonResourceKey.PersonInfo(userId))
    }

    /**
     * Retrieve the relationships between the person and other persons
     * cacheResultSingle
     * @param userId person id
     * @param bankCode bank code
     * @return list of [InterPersonRelationShipBapi]
     */
    fun getRelatedPersonList(
        userId: String,
        bankCode: String?
    ): Single<HalResourceList<InterPersonRelationShipBapi>> {
        val route = PersonRoutes.PERSON_PERSONS_INTERPERSONRELATIONSHIPS
        val params = emptyList<Pair<String, String>>()
        val typeReference = object : TypeReference<HalResourceList<InterPersonRelationShipBapi>>() {}
        val single = dataSource.getResource<HalResourceList<InterPersonRelationShipBapi>>(
            router.resolve(route, bankCode.toString(), userId),
            typeReference,
            params
        )
        Timber.d("Get resource for uri $route with params $params. Return type is ${typeReference.type}")
        // The key carries userId, so each person's relationship list is cached separately, while
        // bankCode is not part of the key.
        return single.andCache(PersonResourceKey.InterPersonRelationShipsKey(userId))
    }

    /**
     * Prepare a postaladdress update request
     * @param bankCode bank code
     * @param personId person id
     * @param postalAddressId
     * @param personPrepareUpdateGlobalCharacteristicsBapi the prepareUpdate representation containing the step I want execute
     * @return [PersonPrepareUpdateBapi] data Bapi model
     */
    fun prepareUpdatePostalAddress(
        bankCode: String,
        personId: String,
        postalAddressId: String,
        personPrepareUpdateGlobalCharacteristicsBapi: PersonPrepareUpdateGlobalCharacteristicsBapi
    ): Single<PersonPrepareUpdateBapi> {
        // The route takes four placeholders, and the bank code fills both the first and the third,
        // for the person and for the address.
        return dataSource.postResource<PersonPrepareUpdateBapi, PersonPrepareUpdateGlobalCharacteristicsBapi>(
            router.resolve(
                PersonRoutes.PERSONS_PREPARE_UPDATE_ADDRESS,
                bankCode, personId, bankCode, postalAddressId
            ),
            object : TypeReference<PersonPrepareUpdateBapi>() {},
            personPrepareUpdateGlobalCharacteristicsBapi
        )
    }

    /**
     * Update secured phone media.
     * @param bankCode bank code
     * @param personId person id
     * @param mediaId media id.
     * @param securedPhoneUpdateBapi Bapi Model used to update phone number
     * @return [SecuredPhoneUpdateResponseBapi] data Bapi model
     */
    fun updateSecuredPhone(
        bankCode: String,
        personId: String,
        mediaId: String,
        securedPhoneUpdateBapi: SecuredPhoneUpdateBapi
    ): Single<SecuredPhoneUpdateResponseBapi> {
        // Bank code and person id are joined into a single path segment, e.g. "12345-678",
        // followed by mediaId. Other routes here pass them as separate arguments.
        return dataSource.postResource<SecuredPhoneUpdateResponseBapi, SecuredPhoneUpdateBapi>(
            router.resolve(
                PersonRoutes.PERSONS_SECURED_PHONE_UPDATE,
                "$bankCode-$personId", mediaId
            ),
            object : TypeReference<SecuredPhoneUpdateResponseBapi>() {},
            securedPhoneUpdateBapi
        )
    }

    /**
     * Add a personal media (telephone number - email address)
     * @param mediaBapi the media to post
     * @param bankCode bank code
     * @param personId person id
     * @return [MediaBapi] data Bapi model
     */
    fun postPersonMedia(mediaBapi: MediaBapi, bankCode: String, personId: String): Single<MediaBapi> {
        // The cache is cleared only after the POST succeeds, so the next getPersonMedias call
        // fetches the list including the new media.
        return dataSource.postResource<MediaBapi, MediaBapi>(
            router.resolve(PersonRoutes.PERSONS_POST_MEDIA_V3, bankCode, personId),
            object : TypeReference<MediaBapi>() {},
            mediaBapi
        ).doOnSuccess { invalidateApiCache() }
    }

    /**
     * Update a person personal media (telephone number - email address).
     * @param mediaBapi the media to update
     * @param bankCode bank code
     * @param personId person id
     */
    fun updatePersonMedia(mediaBapi: MediaBapi, bankCode: String, personId: String): Completable =
        putPersonMedia(mediaBapi, bankCode, personId)

    /**
     * Delete a person personal media (telephone number - email address)
     * @param mediaBapi the media to delete
     * @param bankCode bank code
     * @param personId person id
     */
    fun deletePersonMedia(mediaBapi: MediaBapi, bankCode: String, personId: String): Completable =
        deleteResource(
            PersonRoutes.PERSONS_DELETE_MEDIA_V3,
            bankCode, personId, mediaBapi.mediaId?.id ?: throw IllegalStateException("Id is mandatory")
        ).doOnComplete { invalidateApiCache() }

    /**
     * Invalidate cached data for this api
     */
    fun invalidateApiCache() {
        // The filter matches every PersonResourceKey, so every person's cached medias, addresses,
        // details and relationships are dropped, not only those of the person just changed.
        invalidateCache {
            it is PersonResourceKey
        }
    }

    /**
     * Retrieve all the media (telephone number - email address) of a person
     * cacheResultSingle
     * @param bankCode bank code
     * @param personId person id
     * @return [PersonMediasBapi] data Bapi model
     */
    private fun fetchPersonMedias(bankCode: String, personId: String): Single<PersonMediasBapi> {
        val route = PersonRoutes.PERSONS_GET_MEDIAS_V3
        val params = emptyList<Pair<String, String>>()
        val typeReference = object : TypeReference<PersonMediasBapi>() {}
        val single = dataSource.getResource<PersonMediasBapi>(
            router.resolve(
                route,
                bankCode,
                personId
            ),
            typeReference,
            params
        )
        Timber.d("Get resource for uri $route with params $params. Return type is ${typeReference.type}")
        // The key carries both bankCode and personId, so medias of different persons are cached
        // apart.
        return single.andCache(PersonResourceKey.PersonMedia(bankCode, personId))
    }

    /**
     * Update a person personal media (telephone number - email address)
     * @param mediaBapi the media to update
     * @param bankCode bank code
     * @param personId person id
     */
    private fun putPersonMedia(mediaBapi: MediaBapi, bankCode: String, personId: String): Completable {
        // XXX: id is supposed to not be null, may be a bit more elegant to do that
        return putResource(
            mediaBapi,
            PersonRoutes.PERSONS_PUT_MEDIA_V3,
            bankCode, personId, mediaBapi.mediaId?.id ?: throw IllegalStateException("Id is mandatory")
        ).doOnComplete {
            // This runs only when the PUT completes. A null mediaId has already thrown
            // IllegalStateException while the Completable was being built, so in that case no
            // request is sent and the cache is untouched.
            invalidateApiCache()
        }
    }

}
