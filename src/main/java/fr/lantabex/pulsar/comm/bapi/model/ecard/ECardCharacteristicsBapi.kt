package fr.lantabex.pulsar.comm.bapi.model.ecard

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.AmountBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Dynamics characteristics of the virtual card.
 *
 * Technical name: eCardCharacteristics.
 */
class ECardCharacteristicsBapi @JsonCreator constructor(
    /**
     * The date of the expiry of the virtual card.
     */
    @JsonProperty("eCardExpirationDate")
    @get:JsonProperty("eCardExpirationDate")
    val eCardExpirationDate: String? = null,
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
) : HalSingleResource()
