/*
 * Holds one FAQ entry's title and text, read from and written to JSON under the same keys.
 */
package fr.lantabex.pulsar.comm.bapi.model.transfer.transferwise.faq

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

class FaqTopicTransferWiseRia @JsonCreator constructor(
    @JsonProperty("title") @get:JsonProperty("title") val title: String? = null,
    @JsonProperty("content") @get:JsonProperty("content") val content: String? = null
)
