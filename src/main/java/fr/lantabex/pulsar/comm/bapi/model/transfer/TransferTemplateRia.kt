/*
 * Extends HalSingleResource with a nullable list, so the payload's items array maps to
 * TransferTemplateItemRia objects.
 */
package fr.lantabex.pulsar.comm.bapi.model.transfer

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

class TransferTemplateRia @JsonCreator constructor(
    @JsonProperty("items")
    @get:JsonProperty("items")
    val items: List<TransferTemplateItemRia>? = null
) : HalSingleResource()
