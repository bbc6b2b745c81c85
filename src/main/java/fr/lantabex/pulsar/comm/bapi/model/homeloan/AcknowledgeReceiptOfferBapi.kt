/*
 * Places an acknowledgement folder reference under the JSON key characteristics, in a class that
 * extends HalSingleResource.
 */
package fr.lantabex.pulsar.comm.bapi.model.homeloan

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Constructor parameter and getter carry the same JSON name, so one key is used both ways; the
 * field defaults to null.
 */
data class AcknowledgeReceiptOfferBapi @JsonCreator constructor(
    @param:JsonProperty("characteristics")
    @get:JsonProperty("characteristics")
    val characteristics: AcknowledgeHomeLoanFolderBapi? = null
) : HalSingleResource()
