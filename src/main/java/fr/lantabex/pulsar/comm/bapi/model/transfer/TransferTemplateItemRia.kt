/*
 * Pairs a frequency id with a template string for one template entry; both stay null when the JSON
 * omits them.
 */
package fr.lantabex.pulsar.comm.bapi.model.transfer

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

class TransferTemplateItemRia @JsonCreator constructor(
    @JsonProperty("frequencyId")
    @get:JsonProperty("frequencyId")
    val frequencyId: String? = null,

    @JsonProperty("template")
    @get:JsonProperty("template")
    val template: String? = null
)
