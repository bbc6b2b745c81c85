/*
 * JSON response that wraps one optional context under the "context" key and extends
 * HalSingleResource as its resource base type.
 */
package fr.lantabex.pulsar.comm.bapi.model.context

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

data class ContextResponseBapi @JsonCreator constructor(
    @JsonProperty("context") val context: ContextIdentifierBapi? = null
) : HalSingleResource()
