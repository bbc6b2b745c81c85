/*
 * Maps every PhysicalPersonRoutes constant to a path template. All but the EAI path hold two %s
 * placeholders joined by a hyphen, matching the bankCode and personId pairs that PhysicalPersonApi
 * passes to the router. JvmName makes Java see these top-level members on a class named
 * PhysicalPersonRoutesKt instead of the default PhysicalPersonRoutesKtKt.
 */
@file:JvmName("PhysicalPersonRoutesKt")

package fr.lantabex.pulsar.comm.bapi.services.physicalperson

private val routePaths = mutableMapOf<PhysicalPersonRoutes, String>(
    PhysicalPersonRoutes.PHYSICAL_PERSONS_V3 to "/physicalPerson/v3/physicalPersons/%s-%s",
    PhysicalPersonRoutes.PHYSICAL_PERSONS_EAI to "/physicalPerson/v1/physicalPersons/generateEaiSelfcertif",
    PhysicalPersonRoutes.PHYSICAL_PERSONS_KNOWLEDGE to "/physicalPerson/v1/physicalPersonClientKnowledgeViews/%s-%s",
    PhysicalPersonRoutes.PHYSICAL_PERSONS_KNOWLEDGE_ACK to "/physicalPerson/v1/physicalPersons/%s-%s/clientKnowledgeAck",
    PhysicalPersonRoutes.PHYSICAL_PERSONS_PREPARE_UPDATE to "/physicalPerson/v1/physicalPersons/%s-%s/prepareUpdateIncomesRequest",
    PhysicalPersonRoutes.PHYSICAL_PERSONS_STUDENT to "/physicalPerson/v1/physicalPersons/%s-%s/student",
    PhysicalPersonRoutes.PHYSICAL_PERSONS_PUBLIC_SERVICE to "/physicalPerson/v1/physicalPersons/%s-%s/publicService",
    PhysicalPersonRoutes.PHYSICAL_PERSONS_PROFESSIONAL_SITUATION to "/physicalPerson/v3/physicalPersons/%s-%s/professionalSituation"
)
/**
 * Returns the map object itself, typed MutableMap, so entries changed through it are seen by every
 * later caller.
 */
fun getRoutePaths() = routePaths
