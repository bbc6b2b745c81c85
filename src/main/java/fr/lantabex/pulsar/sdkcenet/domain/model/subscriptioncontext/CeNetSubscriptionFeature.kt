/*
 * Describes one feature granted by a subscription: the feature itself, its stepUpRequired flag,
 * and an optional subject and object-detail flag, both defaulting to null.
 */
package fr.lantabex.pulsar.sdkcenet.domain.model.subscriptioncontext

import fr.lantabex.pulsar.sdkcenet.domain.model.enums.CeNetFeatureEnum
import fr.lantabex.pulsar.sdkcenet.domain.model.enums.CeNetSubscriptionSubjectEnum

data class CeNetSubscriptionFeature(
    val feature: CeNetFeatureEnum,
    val stepUpRequired: Boolean,
    val subject: CeNetSubscriptionSubjectEnum? = null,
    val hasFeatureObjectDetail: Boolean? = null
)
