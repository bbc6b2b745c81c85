/*
 * Names each physical-person endpoint; PhysicalPersonApi passes these keys to the router, and
 * PhysicalPersonRoutesKt maps every constant to a path template.
 */
package fr.lantabex.pulsar.comm.bapi.services.physicalperson

import fr.lantabex.pulsar.comm.RouteKey

enum class PhysicalPersonRoutes : RouteKey {
    PHYSICAL_PERSONS_V3,
    PHYSICAL_PERSONS_EAI,
    PHYSICAL_PERSONS_KNOWLEDGE,
    PHYSICAL_PERSONS_KNOWLEDGE_ACK,
    PHYSICAL_PERSONS_PREPARE_UPDATE,
    PHYSICAL_PERSONS_STUDENT,
    PHYSICAL_PERSONS_PUBLIC_SERVICE,
    PHYSICAL_PERSONS_PROFESSIONAL_SITUATION
}
