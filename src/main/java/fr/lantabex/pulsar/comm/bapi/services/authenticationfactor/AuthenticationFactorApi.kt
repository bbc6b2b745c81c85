/*
 * Sends the SecurPass authentication-factor calls to the backend: a status check, the three
 * enrolment steps and closing a factor. Each method picks a route from AuthenticationFactorRoutes
 * and resolves it to a URI through the inherited router. It then builds a request model, posts it
 * through the data source and returns an Rx Single or Completable for the caller to subscribe to.
 * Only the status response goes through the shared cache, under a key that clearStatusCache
 * removes. No state is kept between the enrolment calls, so callers pass in the ids each step
 * needs.
 */
package fr.lantabex.pulsar.comm.bapi.services.authenticationfactor

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.securpass.SecurPassEnrolmentOriginBapi
import fr.lantabex.pulsar.comm.bapi.model.securpass.SecurPassEnrolmentRequestBapi
import fr.lantabex.pulsar.comm.bapi.model.securpass.SecurPassEnrolmentRequestCharacteristicsBapi
import fr.lantabex.pulsar.comm.bapi.model.securpass.SecurPassEnrolmentRequestInformationBapi
import fr.lantabex.pulsar.comm.bapi.model.securpass.SecurPassFinalizeEnrolmentInteractionBapi
import fr.lantabex.pulsar.comm.bapi.model.securpass.SecurPassFinalizeRequestBapi
import fr.lantabex.pulsar.comm.bapi.model.securpass.SecurPassFinalizeRequestCharacteristicsBapi
import fr.lantabex.pulsar.comm.bapi.model.securpass.SecurPassEnrolmentRequestInteractionBapi
import fr.lantabex.pulsar.comm.bapi.model.securpass.SecurPassStartEnrolmentInteractionBapi
import fr.lantabex.pulsar.comm.bapi.model.securpass.SecurPassStartEnrolmentRequestBapi
import fr.lantabex.pulsar.comm.bapi.model.securpass.SecurPassStartEnrolmentRequestCharacteristicsBapi
import fr.lantabex.pulsar.comm.bapi.model.securpass.SecurPassStatusBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.comm.extension.kotlin.urlEncode
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Adds no state of its own: the cache manager, router and data source are handed to ApiFacade and
 * used through its members.
 */
internal class AuthenticationFactorApi(
    cacheManager: CacheManager,
    router: RouteResolver,
    dataSource: BAPIDataSource
) : ApiFacade<HalResource>(cacheManager, router, dataSource) {

    /**
     * Posts a literal "{}" body to the CHECK_STATUS route and hands the result to andCache with
     * the CHECK_STATUS key, the same key clearStatusCache removes.
     */
    fun getSecurPassInformation(): Single<SecurPassStatusBapi> {
        val route = AuthenticationFactorRoutes.CHECK_STATUS
        return dataSource.postResource(
            uri = router.resolve(route),
            resourceType = object : TypeReference<SecurPassStatusBapi>() {},
            data = "{}",
            emptyList(),
            emptyList()
        ).andCache(AuthenticationFactorResourceKey.CHECK_STATUS)
    }

    /**
     * Drops resources held under CHECK_STATUS, the key getSecurPassInformation caches its result
     * under.
     */
    fun clearStatusCache() {
        cacheManager.removeResources(AuthenticationFactorResourceKey.CHECK_STATUS)
    }

    /**
     * bankCode becomes the entityCode and ecrId the id of the customer session, and the request
     * carries nothing else. The result is not cached.
     */
    fun startEnrolment(ecrId: String, bankCode: String): Single<SecurPassStartEnrolmentInteractionBapi> {
        val route = AuthenticationFactorRoutes.START_ENROLMENT
        val bapi = SecurPassStartEnrolmentRequestBapi(
            characteristics = SecurPassStartEnrolmentRequestCharacteristicsBapi(
                customerSessionID = IdBapi(entityCode = bankCode, id = ecrId)
            )
        )

        return dataSource.postResource(
            uri = router.resolve(route),
            resourceType = object : TypeReference<SecurPassStartEnrolmentInteractionBapi>() {},
            data = bapi,
            emptyList(),
            emptyList()
        )
    }

    /**
     * Posts the nested model built by buildEnrolmentRequest and, like startEnrolment, does not go
     * through the cache.
     */
    fun enrolmentRequest(enrolmentRequestData: EnrolmentRequestData): Single<SecurPassEnrolmentRequestInteractionBapi> {
        val route = AuthenticationFactorRoutes.ENROLMENT_REQUEST
        return dataSource.postResource(
            uri = router.resolve(route),
            resourceType = object : TypeReference<SecurPassEnrolmentRequestInteractionBapi>() {},
            data = buildEnrolmentRequest(enrolmentRequestData),
            emptyList(),
            emptyList()
        )
    }

    fun finalizeEnrolment(securpassId: String, securPassFriendlyName: String): Single<SecurPassFinalizeEnrolmentInteractionBapi> {
        val route = AuthenticationFactorRoutes.FINALIZE_ENROLMENT
        // securpassId is url-encoded before resolve puts it into the route, whose path template
        // has one %s slot, so reserved characters stay inside that path segment.
        return dataSource.postResource(
            uri = router.resolve(route, securpassId.urlEncode()),
            resourceType = object : TypeReference<SecurPassFinalizeEnrolmentInteractionBapi>() {},
            data = buildFinalizeRequest(securPassFriendlyName),
            emptyList(),
            emptyList()
        )
    }

    /**
     * Unlike finalizeEnrolment, this escapes only spaces: "1234 5678" goes into the CLOSE path as
     * "1234%205678", and other characters pass unchanged. It uses the inherited deleteResource
     * rather than calling the data source directly.
     */
    fun close(pan: String): Completable {
        // spaces in the PAN are escaped for the URL path
        return deleteResource(AuthenticationFactorRoutes.CLOSE, pan.replace(" ", "%20"))
    }

    /**
     * Splits the flat data into id, information, origin and characteristics parts. technicalId,
     * friendlyName and controlToken are passed through even when null. The same bankCode/ecrId to
     * entityCode/id mapping as startEnrolment applies.
     */
    private fun buildEnrolmentRequest(enrolmentRequestData: EnrolmentRequestData): SecurPassEnrolmentRequestBapi {
        val id = IdBapi(entityCode = enrolmentRequestData.bankCode, id = enrolmentRequestData.ecrId)
        val information = SecurPassEnrolmentRequestInformationBapi(
            cardId = enrolmentRequestData.cardId,
            controlToken = enrolmentRequestData.controlToken
        )
        val origin = SecurPassEnrolmentOriginBapi(code = enrolmentRequestData.enrolmentOriginCode, label = enrolmentRequestData.enrolmentOriginLabel)
        val securpass = SecurPassEnrolmentRequestCharacteristicsBapi(
            technicalId = enrolmentRequestData.technicalId,
            enrolmentOrigin = origin,
            securPassFriendlyName = enrolmentRequestData.friendlyName,
            customerSessionID = id,
        )

        return SecurPassEnrolmentRequestBapi(information = information, characteristics = securpass)
    }

    /**
     * The finalize body holds only the friendly name, because the SecurPass id travels in the URL
     * path instead.
     */
    private fun buildFinalizeRequest(securPassFriendlyName: String) = SecurPassFinalizeRequestBapi(
        characteristics = SecurPassFinalizeRequestCharacteristicsBapi(securPassFriendlyName = securPassFriendlyName)
    )

    companion object

}
