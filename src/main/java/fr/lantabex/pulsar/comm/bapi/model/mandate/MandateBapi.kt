/*
 * Jackson model wrapping one mandate under the JSON key "item"; a missing key leaves item null.
 */
package fr.lantabex.pulsar.comm.bapi.model.mandate

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

class MandateBapi @JsonCreator constructor(
    @JsonProperty("item")
    @get:JsonProperty("item")
    val item: MandateItemBapi? = null,
) : HalSingleResource()
