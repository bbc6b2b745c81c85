/*
 * Groups a user's subscription data: a nullable id, entity code and type, a signature flag, and
 * lists of roles and feature entries, which are never null.
 */
package fr.lantabex.pulsar.sdkcenet.domain.model.subscriptioncontext

import fr.lantabex.pulsar.sdkcenet.domain.model.enums.CeNetRolesEnum
import fr.lantabex.pulsar.sdkcenet.domain.model.enums.CeNetSubscriptionTypeEnum

data class CeNetSubscriptionUserContext(
    val id: String?,
    val entityCode: String?,
    val canUseSignature: Boolean,
    val type: CeNetSubscriptionTypeEnum?,
    val roles: List<CeNetRolesEnum>,
    val features: List<CeNetSubscriptionFeature>
)
