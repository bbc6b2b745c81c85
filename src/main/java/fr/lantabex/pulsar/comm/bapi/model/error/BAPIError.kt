/*
 * Holds one error entry read from JSON, binding and writing the code, message, attribute and
 * additionalInformation keys under those same names.
 */
package fr.lantabex.pulsar.comm.bapi.model.error

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.AdditionalInformationBapi

class BAPIError @JsonCreator constructor(
    @param:JsonProperty("code")
    @get:JsonProperty("code")
    var code: String? = null,
    @param:JsonProperty("message")
    @get:JsonProperty("message")
    var message: String? = null,
    @param:JsonProperty("attribute")
    @get:JsonProperty("attribute")
    var attribute: String? = null,
    @param:JsonProperty("additionalInformation")
    @get:JsonProperty("additionalInformation")
    var additionalInformation: AdditionalInformationBapi? = null
) {
    override fun toString(): String {
        // Only message is used here; when it is null, Kotlin's nullable toString returns the text
        // "null" rather than throwing.
        return message.toString()
    }
}
