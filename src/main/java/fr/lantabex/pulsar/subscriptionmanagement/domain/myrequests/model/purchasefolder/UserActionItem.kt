/*
 * Holds one mapped user action; only userActionType is required and every other field defaults to
 * null, so an item can be built from its type alone.
 */
package fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.purchasefolder

import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.purchasefolder.enums.UserActionTypeEnum

data class UserActionItem(
    val userActionType: UserActionTypeEnum,
    val referenceApplication: String? = null,
    val longForSignatureId: String? = null,
    val shortForSignatureId: String? = null,
    val multiFoldersSigningIndicator: Boolean? = null,
    val signatureBookId: String? = null,
    val forCollectId: List<*>? = null,
    val genericCollectId: String? = null,
)
