package fr.lantabex.pulsar.comm.bapi.services.consentnotice

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.model.IdentifierBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.model.consent.ConsentNoticeBapi
import fr.lantabex.pulsar.comm.bapi.model.consent.ConsentNoticeResponseBapi
import fr.lantabex.pulsar.comm.bapi.model.consent.ConsentNoticesBapi
import fr.lantabex.pulsar.comm.bapi.model.consent.ConsentState
import fr.lantabex.pulsar.comm.bapi.model.consent.ConsentStatus
import fr.lantabex.pulsar.comm.bapi.model.consent.ConsentType
import fr.lantabex.pulsar.comm.bapi.model.otherappsandservices.consentnotice.ConsentNoticeBusinessBapi
import fr.lantabex.pulsar.comm.bapi.model.otherappsandservices.consentnotice.ConsentNoticeBusinessIdBapi
import fr.lantabex.pulsar.comm.bapi.model.otherappsandservices.consentnotice.ConsentNoticeBusinessUserBapi
import fr.lantabex.pulsar.comm.bapi.model.otherappsandservices.consentnotice.ConsentNoticeCharacteristicBapi
import fr.lantabex.pulsar.comm.bapi.model.otherappsandservices.consentnotice.ConsentNoticeOtherAppsAndServicesBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.bapi.services.consentnotice.ConsentNoticeRoutes.CONSENTNOTICES
import fr.lantabex.pulsar.comm.bapi.services.consentnotice.ConsentNoticeRoutes.CONSENTNOTICES_SEARCH_BYCRITERIA
import fr.lantabex.pulsar.comm.bapi.services.consentnotice.ConsentNoticeRoutes.GET_CONSENT_NOTICE
import fr.lantabex.pulsar.comm.bapi.services.consentnotice.ConsentNoticeRoutes.POST_CONSENT_NOTICE
import fr.lantabex.pulsar.comm.cache.CacheManager
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

/**
 * Consent notice reads and writes. Only getConsentNotices is cached, and postConsentNotice clears
 * its entries.
 */
class ConsentNoticeApi(cacheManager: CacheManager, router: RouteResolver, dataSource: BAPIDataSource) :
    ApiFacade<HalResource>(cacheManager, router, dataSource) {

    private companion object

    /**
     * Every identifier shares bankCode. purposeId fills both the business public id and
     * consentNoticeReqParam, while personId becomes the consentNoticeId.
     */
    private fun buildConsentNotice(
        gdprBusinessConsent: String,
        bankCode: String,
        userId: String,
        personId: String,
        purposeId: String,
        businessPartnerParamUrl: String,
        consentNoticeStatus: String
    ): ConsentNoticeOtherAppsAndServicesBapi {
        return ConsentNoticeOtherAppsAndServicesBapi(
            consentNoticeBusinessIdBapi = ConsentNoticeBusinessIdBapi(
                entityCode = IdentifierBapi(entityCode = bankCode, id = purposeId)
            ),
            characteristic = ConsentNoticeCharacteristicBapi(
                consentType = ShortTypologyBapi(code = gdprBusinessConsent),
                personId = IdentifierBapi(entityCode = bankCode, id = personId),
                consentNoticeStatus = ShortTypologyBapi(code = consentNoticeStatus),
                businessConsentNoticeUser = ConsentNoticeBusinessUserBapi(
                    userId = IdentifierBapi(entityCode = bankCode, id = userId),
                    businessApplicationPartner = businessPartnerParamUrl,
                    purposeId = IdentifierBapi(
                        entityCode = bankCode, id = purposeId
                    )
                )
            )
        )
    }

    /**
     * Sends the built notice to POST_CONSENT_NOTICE and completes without reading a response body.
     */
    fun postBusinessConsent(
        GDPRBusinessConsent: String,
        bankCode: String,
        userId: String,
        personId: String,
        purposeId: String,
        businessPartnerParamUrl: String,
        consentNoticeStatus: String
    ): Completable =
        postResourceWithoutResult(
            buildConsentNotice(
                GDPRBusinessConsent,
                bankCode,
                userId,
                personId,
                purposeId,
                businessPartnerParamUrl,
                consentNoticeStatus
            ),
            POST_CONSENT_NOTICE
        )

    /**
     * Get the consent notice for a specific person, purpose and business partner from Bapi
     *
     * @param personId Query param
     * @param purposeId Query param
     * @param businessPartnerParamUrl Query param
     */
    fun getBusinessConsentNotices(
        personId: String,
        purposeId: String,
        businessPartnerParamUrl: String
    ): Single<ConsentNoticeBusinessBapi> {
        val route = GET_CONSENT_NOTICE
        // All three values travel as query parameters, and the route itself takes none.
        val queries = listOf(
            "personId" to personId,
            "purposeId" to purposeId,
            "businessApplicationPartenaire" to businessPartnerParamUrl
        )
        // This result is not cached, so every subscription hits the server again.
        val single = dataSource.getResource(
            router.resolve(
                key = route
            ),
            resourceType = object : TypeReference<ConsentNoticeBusinessBapi>() {},
            queries,
            emptyList()
        )
        Timber.d(
            "Get resource for uri $route with params $queries. Return type is " +
                object : TypeReference<ConsentNoticeBusinessBapi>() {}.type
        )
        return single
    }

    /**
     * Get a consent notice in Bapi
     * @return the last consent notice of the given type from BAPI
     *
     * @param bankCode Bank code of the person
     * @param personId Person identifier
     * @param consentType Type of the consent notice
     */
    fun getConsentNoticeByType(
        bankCode: String,
        personId: String,
        consentType: ConsentType
    ): Single<ConsentNoticeBapi> {
       // An empty or null item list, or no item of the type, fails the Single with
       // NoSuchElementException. isConsentNoticeEnabled turns that error into false.
       return getConsentNotices(bankCode, personId)
            .map {
                // findLast keeps the last match in list order, so when several notices share a
                // type, the one returned last by the server wins.
                it.items
                    ?.findLast { bapi ->
                        ConsentType.fromCode(bapi.consentNoticeCharacteristic?.consentType?.code) == consentType
                    }
                    ?: throw NoSuchElementException("Consent notice of type $consentType cannot be found")
            }
    }


    /**
     * Get the active consent notices of a person from Bapi
     *
     * @param bankCode Bank code of the person
     * @param personId Person identifier
     */
    fun getConsentNotices(
        bankCode: String,
        personId: String
    ): Single<ConsentNoticesBapi> {
        val route = CONSENTNOTICES_SEARCH_BYCRITERIA
        // Bank and person are joined with a hyphen, so bankCode "12345" and personId "678" give
        // "12345-678". Only active notices are requested.
        val queries = listOf("personId" to "$bankCode-$personId", "active" to ConsentState.ACTIVE.code)
        val single = dataSource.getResource(
            router.resolve(
                key = route
            ),
            resourceType = object : TypeReference<ConsentNoticesBapi>() {},
            queries,
            emptyList()
        )
        Timber.d(
            "Get resource for uri $route with params $queries. Return type is " +
                object : TypeReference<ConsentNoticesBapi>() {}.type
        )
        // The key carries bankCode and personId, so each person's notices are cached apart.
        // postConsentNotice clears these keys.
        return single.andCache(ConsentNoticesSearchKey(bankCode, personId))
    }

    /**
     * Tell whether the consent notice of a specific type of a client is accepted in Bapi
     *
     * @param bankCode Bank code of the person
     * @param personId Person identifier
     * @param consentType Type of the consent notice
     */
    fun isConsentNoticeEnabled(
        bankCode: String,
        personId: String,
        consentType: ConsentType
    ): Single<Boolean> =
        getConsentNoticeByType(bankCode, personId, consentType)
            .map { consentNoticeBapi ->
                ConsentStatus.fromCode(consentNoticeBapi.consentNoticeCharacteristic?.consentNoticeStatus?.code) == ConsentStatus.YES
            }
            // Any error is interpreted as a NO consent
            .onErrorReturn { false }

    /**
     * Obtain the consent notice response after POST
     *
     * @param consentNoticeBapi  Post Body
     */
    fun postConsentNotice(consentNoticeBapi: ConsentNoticeBapi): Single<ConsentNoticeResponseBapi> {
        // Clears the cached notice search after the post, so getConsentNotices fetches again
        // instead of serving the list from before it.
        return dataSource.postResource(
            router.resolve(
                key = CONSENTNOTICES
            ),
            resourceType = object : TypeReference<ConsentNoticeResponseBapi>() {},
            consentNoticeBapi,
            emptyList(),
            emptyList()
        ).doOnSuccess { invalidateCache { it is ConsentNoticesSearchKey } }
    }
}
