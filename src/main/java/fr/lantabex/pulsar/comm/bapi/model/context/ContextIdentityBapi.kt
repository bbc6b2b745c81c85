/*
 * Jackson-bound JSON model naming a context's bank, application, business act, a creation date
 * kept as a plain string, and an optional integer duration.
 */
package fr.lantabex.pulsar.comm.bapi.model.context

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class ContextIdentityBapi @JsonCreator constructor(
    @JsonProperty("bankId") val bankId: String? = null,
    @JsonProperty("applicationId") val applicationId: String? = null,
    @JsonProperty("businessAct") val businessAct: ContextBusinessActBapi? = null,
    @JsonProperty("creationDate") val creationDate: String? = null,
    @JsonProperty("duration") val duration: Int? = null
) {
    companion object {
        /**
         * This constant is not the default of duration, which stays null unless the JSON or the
         * caller sets it.
         */
        const val DURATION = 60
    }
}
