/*
 * Holds an FAQ section, a title plus its list of FaqTopicTransferWiseRia entries, as a
 * HalSingleResource.
 */
package fr.lantabex.pulsar.comm.bapi.model.transfer.transferwise.faq

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

class FaqTransferWiseRia @JsonCreator constructor(
    @JsonProperty("title") @get:JsonProperty("title") val title: String? = null,
    @JsonProperty("items") @get:JsonProperty("items") val topics: List<FaqTopicTransferWiseRia>? = null
) : HalSingleResource()
