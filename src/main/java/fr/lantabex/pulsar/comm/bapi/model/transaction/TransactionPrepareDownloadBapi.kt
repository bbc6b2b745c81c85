/*
 * Pairs the characteristics of a prepared download with the interaction response sent beside them.
 * Either one is null when its key is absent.
 */
package fr.lantabex.pulsar.comm.bapi.model.transaction

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.InteractionResponseBapi

/**
 * This is a plain class rather than a data class, so two instances are equal only if they are the
 * same object.
 */
class TransactionPrepareDownloadBapi @JsonCreator constructor(
    @JsonProperty("characteristics")
    @get:JsonProperty("characteristics")
    val characteristics: TransactionPrepareDownloadCharacteristicsBapi? = null,
    @JsonProperty("response")
    @get:JsonProperty("response")
    val response: InteractionResponseBapi? = null
)
