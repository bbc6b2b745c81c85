package fr.lantabex.pulsar.comm.bapi.model.ecard

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.AmountBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * The virtual card.
 *
 * Technical name: eCardIdentity.
 */
class ECardIdentityBapi @JsonCreator constructor(
    /**
     * The limit amount of the virtual card.
     */
    @JsonProperty("eCardLimitAmount")
    @get:JsonProperty("eCardLimitAmount")
    val eCardLimitAmount: AmountBapi? = null,
    /**
     * The limit number of transactions for the virtual card.
     */
    @JsonProperty("eCardLimitTransactionsNumber")
    @get:JsonProperty("eCardLimitTransactionsNumber")
    val eCardLimitTransactionsNumber: Int? = null,
    /**
     * The label or name of the virtual card.
     */
    @JsonProperty("eCardLabel")
    @get:JsonProperty("eCardLabel")
    val eCardLabel: String? = null,
    /**
     * The status of the virtual card.
     */
    @JsonProperty("eCardStatus")
    @get:JsonProperty("eCardStatus")
    val eCardStatus: String? = null,
    /**
     * The name of the merchant which has initiated the virtual card.
     */
    @JsonProperty("eCardMerchantName")
    @get:JsonProperty("eCardMerchantName")
    val eCardMerchantName: String? = null,
    /**
     * The available amount of the virtual card.
     */
    @JsonProperty("eCardAvailableAmount")
    @get:JsonProperty("eCardAvailableAmount")
    val eCardAvailableAmount: AmountBapi? = null,
    /**
     * The available number of transactions for the virtual card.
     */
    @JsonProperty("eCardAvailableTransactionsNumber")
    @get:JsonProperty("eCardAvailableTransactionsNumber")
    val eCardAvailableTransactionsNumber: Int? = null,
    /**
     * The date of the creation of the virtual card.
     */
    @JsonProperty("eCardCreationDate")
    @get:JsonProperty("eCardCreationDate")
    val eCardCreationDate: String? = null,
    /**
     * The 4 last digits of the PAN of the virtual card.
     */
    @JsonProperty("eCardLast4digits")
    @get:JsonProperty("eCardLast4digits")
    val eCardLast4digits: String? = null,
    /**
     * The date of the expiry of the virtual card.
     */
    @JsonProperty("eCardExpirationDate")
    @get:JsonProperty("eCardExpirationDate")
    val eCardExpirationDate: String? = null,
) : HalSingleResource()
