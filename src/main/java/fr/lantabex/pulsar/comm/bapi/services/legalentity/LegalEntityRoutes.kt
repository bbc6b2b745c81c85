/*
 * Maps each legal-entity route key to its path template. Both templates join bank code and person
 * id with a hyphen, as in legalEntities/B-P/soleProprietorClientKnowledgeAck.
 */
package fr.lantabex.pulsar.comm.bapi.services.legalentity

import fr.lantabex.pulsar.comm.RouteKey

enum class LegalEntityRoutes : RouteKey {
    LEGAL_ENTITY_KNOWLEDGE_VIEWS,
    SOLE_PROPRIETOR_CLIENT_KNOWLEDGE_VIEWS_ACK
}

private val routeTemplates: Map<LegalEntityRoutes, String> = mapOf(
    LegalEntityRoutes.LEGAL_ENTITY_KNOWLEDGE_VIEWS to "/legalEntity/v1/soleProprietorClientKnowledgeViews/%s-%s",
    LegalEntityRoutes.SOLE_PROPRIETOR_CLIENT_KNOWLEDGE_VIEWS_ACK to "/legalEntity/v1/legalEntities/%s-%s/soleProprietorClientKnowledgeAck"
)
fun getRouteTemplates() = routeTemplates
