/*
 * Jackson-bound holder for one API error's code and message, both nullable.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.error

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

class MyApiError @JsonCreator constructor(
    @param:JsonProperty("code")
    @get:JsonProperty("code")
    var code: kotlin.String? = null,
    @param:JsonProperty("message")
    @get:JsonProperty("message")
    var message: kotlin.String? = null,
) {
    /**
     * A null message becomes the text "null"; MyApiException blanks a joined message equal to
     * exactly that.
     */
    override fun toString(): kotlin.String =  message.toString()
}
