/*
 * Wraps the physical-person endpoints of the BAPI data source behind ApiFacade. Each method turns
 * a PhysicalPersonRoutes key and the bank code and person id into a path through the router. It
 * then passes that path to the data source with a Jackson TypeReference, an optional body, and
 * empty params and headers. The two GETs and the prepare-update POST go through andCache with a
 * PhysicalPersonKey. The other POSTs return the data source's Single as is, and the PUTs delegate
 * to the inherited putResource and yield a Completable.
 */
package fr.lantabex.pulsar.comm.bapi.services.physicalperson

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.model.physicalperson.PhysicalPersonBapiV3
import fr.lantabex.pulsar.comm.bapi.model.physicalperson.PhysicalPersonProfessionalSituationBapi
import fr.lantabex.pulsar.comm.bapi.model.physicalperson.eai.PhysicalPersonEaiResponseBapi
import fr.lantabex.pulsar.comm.bapi.model.physicalperson.eai.PhysicalPersonGenerateEaiSelfCertifBapi
import fr.lantabex.pulsar.comm.bapi.model.physicalperson.knowledge.PhysicalPersonClientKnowledgeAckBapi
import fr.lantabex.pulsar.comm.bapi.model.physicalperson.knowledge.PhysicalPersonClientKnowledgeAckGlobalCharacteristicsBapi
import fr.lantabex.pulsar.comm.bapi.model.physicalperson.knowledge.PhysicalPersonClientKnowledgeBapi
import fr.lantabex.pulsar.comm.bapi.model.physicalperson.prepareupdate.PhysicalPersonPrepareUpdateBapi
import fr.lantabex.pulsar.comm.bapi.model.physicalperson.prepareupdate.PhysicalPersonPrepareUpdateGlobalCharacteristicsBapi
import fr.lantabex.pulsar.comm.bapi.model.physicalperson.publicservice.PhysicalPersonPublicServiceBapi
import fr.lantabex.pulsar.comm.bapi.model.physicalperson.student.PhysicalPersonStudentBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.bapi.services.physicalperson.PhysicalPersonRoutes.PHYSICAL_PERSONS_EAI
import fr.lantabex.pulsar.comm.bapi.services.physicalperson.PhysicalPersonRoutes.PHYSICAL_PERSONS_KNOWLEDGE
import fr.lantabex.pulsar.comm.bapi.services.physicalperson.PhysicalPersonRoutes.PHYSICAL_PERSONS_KNOWLEDGE_ACK
import fr.lantabex.pulsar.comm.bapi.services.physicalperson.PhysicalPersonRoutes.PHYSICAL_PERSONS_PREPARE_UPDATE
import fr.lantabex.pulsar.comm.bapi.services.physicalperson.PhysicalPersonRoutes.PHYSICAL_PERSONS_PROFESSIONAL_SITUATION
import fr.lantabex.pulsar.comm.bapi.services.physicalperson.PhysicalPersonRoutes.PHYSICAL_PERSONS_PUBLIC_SERVICE
import fr.lantabex.pulsar.comm.bapi.services.physicalperson.PhysicalPersonRoutes.PHYSICAL_PERSONS_STUDENT
import fr.lantabex.pulsar.comm.bapi.services.physicalperson.PhysicalPersonRoutes.PHYSICAL_PERSONS_V3
import fr.lantabex.pulsar.comm.cache.CacheManager
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

/**
 * Holds no state of its own: cacheManager, router and dataSource are plain constructor parameters
 * handed to ApiFacade, so the methods below use the inherited router and dataSource members.
 */
class PhysicalPersonApi(
    cacheManager: CacheManager,
    router: RouteResolver,
    dataSource: BAPIDataSource
) : ApiFacade<HalResource>(cacheManager, router, dataSource) {

    /**
     * Fetches the v3 person record and routes it through andCache under a PhysicalPersonItemKey.
     * Because that key is a data class, two calls with equal bankCode and personId build keys that
     * compare equal.
     */
    fun getPhysicalPerson(bankCode: String, personId: String): Single<PhysicalPersonBapiV3> {
        // Typed List<Nothing>, which fits a List parameter of any element type because Kotlin's
        // List is covariant; both lists stay empty.
        val params = emptyList<Nothing>()
        val headers = emptyList<Nothing>()
        // The anonymous TypeReference subclass keeps the generic target type at runtime, so
        // Jackson can map the response into PhysicalPersonBapiV3.
        val single = dataSource.getResource(
            router.resolve(PHYSICAL_PERSONS_V3, bankCode, personId),
            object : TypeReference<PhysicalPersonBapiV3>() {},
            params,
            headers
        )
        // Logs the route key's enum name, the empty params, and the target type read from a
        // second, equal TypeReference; the message is built on every call.
        Timber.d(
            "Get resource for uri $PHYSICAL_PERSONS_V3 with params $params. Return type is " +
                object : TypeReference<PhysicalPersonBapiV3>() {}.type
        )
        return single.andCache(PhysicalPersonItemKey(bankCode, personId))
    }

    /**
     * Same shape as getPhysicalPerson but for the client-knowledge view. It is keyed by
     * PhysicalPersonKnowledgeItemKey, and data-class equality also checks the class, so this key
     * never equals the v3 key for the same ids.
     */
    fun getPhysicalPersonKnowledge(bankCode: String, personId: String): Single<PhysicalPersonClientKnowledgeBapi> {
        val params = emptyList<Nothing>()
        val headers = emptyList<Nothing>()
        val single = dataSource.getResource(
            router.resolve(PHYSICAL_PERSONS_KNOWLEDGE, bankCode, personId),
            object : TypeReference<PhysicalPersonClientKnowledgeBapi>() {},
            params,
            headers
        )
        Timber.d(
            "Get resource for uri $PHYSICAL_PERSONS_KNOWLEDGE with params $params. Return type is " +
                object : TypeReference<PhysicalPersonClientKnowledgeBapi>() {}.type
        )
        return single.andCache(PhysicalPersonKnowledgeItemKey(bankCode, personId))
    }

    /**
     * The EAI route takes no path arguments and the request travels in the body. The return type
     * is inferred from postResource for PhysicalPersonEaiResponseBapi, and nothing is cached or
     * logged.
     */
    fun postPhysicalPersonEai(eaiBapi: PhysicalPersonGenerateEaiSelfCertifBapi) =
        dataSource.postResource(
            router.resolve(PHYSICAL_PERSONS_EAI),
            object : TypeReference<PhysicalPersonEaiResponseBapi>() {},
            eaiBapi,
            emptyList(),
            emptyList()
        )

    /**
     * Posts the acknowledgement for one person and returns the data source's result without
     * caching or logging.
     */
    fun postPhysicalPersonKnowledgeAck(
        bankCode: String, personId: String,
        physicalPersonClientKnowledgeAckGlobalCharacteristicsBapi: PhysicalPersonClientKnowledgeAckGlobalCharacteristicsBapi
    ) =
        dataSource.postResource(
            router.resolve(PHYSICAL_PERSONS_KNOWLEDGE_ACK, bankCode, personId),
            object : TypeReference<PhysicalPersonClientKnowledgeAckBapi>() {},
            physicalPersonClientKnowledgeAckGlobalCharacteristicsBapi,
            emptyList(),
            emptyList()
        )

    /**
     * Unlike the GET keys, PHYSICAL_PREPARE_UPDATE is a single enum constant, so results for every
     * bankCode and personId share one cache key.
     */
    fun postPhysicalPrepareUpdate(
        bankCode: String, personId: String,
        physicalPersonPrepareUpdateGlobalCharacteristicsBapi: PhysicalPersonPrepareUpdateGlobalCharacteristicsBapi
    ): Single<PhysicalPersonPrepareUpdateBapi> =
        dataSource.postResource(
            router.resolve(PHYSICAL_PERSONS_PREPARE_UPDATE, bankCode, personId),
            object : TypeReference<PhysicalPersonPrepareUpdateBapi>() {},
            physicalPersonPrepareUpdateGlobalCharacteristicsBapi,
            emptyList(),
            emptyList()
        ).andCache(PhysicalPersonResourceKey.PHYSICAL_PREPARE_UPDATE)

    /**
     * The spread operator unpacks the two-element array into putResource's vararg, in the same
     * bankCode-then-personId order the other methods pass to router.resolve.
     */
    fun putProfessionalSituation(
        bankCode: String, personId: String,
        physicalPersonProfessionalSituationBapi: PhysicalPersonProfessionalSituationBapi
    ): Completable =
        putResource(
            data = physicalPersonProfessionalSituationBapi,
            routeKey = PHYSICAL_PERSONS_PROFESSIONAL_SITUATION,
            params = *arrayOf(bankCode, personId))

    /**
     * Same pattern as putProfessionalSituation, with the public-service route and body.
     */
    fun putPublicService(
        bankCode: String, personId: String,
        physicalPersonPublicServiceBapi: PhysicalPersonPublicServiceBapi
    ): Completable =
        putResource(
            data = physicalPersonPublicServiceBapi,
            routeKey = PHYSICAL_PERSONS_PUBLIC_SERVICE,
            params = *arrayOf(bankCode, personId))

    /**
     * Same pattern again, with the student route and body.
     */
    fun putStudent(
        bankCode: String, personId: String,
        physicalPersonStudentBapi: PhysicalPersonStudentBapi
    ): Completable =
        putResource(
            data = physicalPersonStudentBapi,
            routeKey = PHYSICAL_PERSONS_STUDENT,
            params = *arrayOf(bankCode, personId))
}
