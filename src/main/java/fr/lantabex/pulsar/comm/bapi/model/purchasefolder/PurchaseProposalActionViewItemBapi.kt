/*
 * Jackson-bound model of one purchase proposal action view, read from and written to JSON under
 * the same keys because each constructor parameter and its getter carry the same @JsonProperty
 * name. It nests this package's identification, characteristics and user action models, and the
 * identification key is exposed as purchaseProposalActionViewIdentity.
 */
package fr.lantabex.pulsar.comm.bapi.model.purchasefolder

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Every parameter defaults to null, so any key absent from the JSON leaves its property null; an
 * absent userActions key therefore yields null rather than an empty list, and callers must tell
 * the two apart.
 */
data class PurchaseProposalActionViewItemBapi @JsonCreator constructor(
    @param:JsonProperty("identification")
    @get:JsonProperty("identification")
    val purchaseProposalActionViewIdentity: PurchaseProposalActionViewIdentificationBapi? = null,
    @param:JsonProperty("proposalCharacteristics")
    @get:JsonProperty("proposalCharacteristics")
    val proposalCharacteristics: ProposalCharacteristicsBapi? = null,
    @param:JsonProperty("purchaseFolderCharacteristics")
    @get:JsonProperty("purchaseFolderCharacteristics")
    val purchaseFolderCharacteristics: PurchaseFolderCharacteristicsBapi? = null,
    @param:JsonProperty("expiryDateSubscriberAction")
    @get:JsonProperty("expiryDateSubscriberAction")
    val expiryDateSubscriberAction: String? = null,
    @param:JsonProperty("additionalInformationUserAction")
    @get:JsonProperty("additionalInformationUserAction")
    val additionalInformationUserAction: String? = null,
    @param:JsonProperty("userActions")
    @get:JsonProperty("userActions")
    val userActions: List<UserActionsBapi>? = null
) : HalSingleResource()
