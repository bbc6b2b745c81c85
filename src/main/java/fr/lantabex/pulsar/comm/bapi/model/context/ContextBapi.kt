/*
 * Jackson-bound wrapper holding one optional context identifier, read from the JSON key "context",
 * left null when that key is absent.
 */
package fr.lantabex.pulsar.comm.bapi.model.context

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class ContextBapi @JsonCreator constructor(
    @JsonProperty("context") val context: ContextIdentifierBapi? = null
) {
    companion object {
        const val EMPTY: String = ""
    }
}
