/*
 * Exposes the legal-entity endpoints for sole proprietor client knowledge. One reads a person's
 * knowledge views and caches them under LegalEntities; the other posts that person's
 * acknowledgement. Both address the person by bank code and person id, which fill the route
 * template's two %s slots in that order.
 */
package fr.lantabex.pulsar.comm.bapi.services.legalentity

import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.model.legalEntity.SoleProprietorClientKnowledgeAckBapi
import fr.lantabex.pulsar.comm.bapi.model.legalEntity.SoleProprietorClientKnowledgeAckResponseBapi
import fr.lantabex.pulsar.comm.bapi.model.legalEntity.SoleProprietorClientKnowledgeViewsResponseBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.cache.CacheManager
import io.reactivex.rxjava3.core.Single

class LegalEntityApi(
    cacheManager: CacheManager,
    router: RouteResolver,
    dataSource: BAPIDataSource
) : ApiFacade<HalResource>(cacheManager, router, dataSource) {

    fun getLegalKnowledgeViews(
        bankCode: String,
        personId: String
    ): Single<SoleProprietorClientKnowledgeViewsResponseBapi> {
        val route = LegalEntityRoutes.LEGAL_ENTITY_KNOWLEDGE_VIEWS

        // bankCode "B" and personId "P" give the path soleProprietorClientKnowledgeViews/B-P.
        return getResource<SoleProprietorClientKnowledgeViewsResponseBapi>(route, bankCode, personId)
            .andCache(LegalEntityResourceKey.LegalEntities)
    }

    fun postLegalKnowledgeAck(
        bankCode: String,
        personId: String,
        soleProprietorClientKnowledgeAck: SoleProprietorClientKnowledgeAckBapi
    ): Single<SoleProprietorClientKnowledgeAckResponseBapi> {
        val route = LegalEntityRoutes.SOLE_PROPRIETOR_CLIENT_KNOWLEDGE_VIEWS_ACK

        // The acknowledgement body is posted as given, and the response is not passed through
        // andCache.
        return postResource<SoleProprietorClientKnowledgeAckResponseBapi>(
            soleProprietorClientKnowledgeAck,
            route,
            bankCode,
            personId
        )
    }
}
