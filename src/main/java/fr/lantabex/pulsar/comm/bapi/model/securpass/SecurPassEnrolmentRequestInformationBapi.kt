/*
 * Jackson-bound holder for a card id and control token, both nullable and null unless supplied.
 */
package fr.lantabex.pulsar.comm.bapi.model.securpass

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class SecurPassEnrolmentRequestInformationBapi @JsonCreator constructor(

    @JsonProperty("cardId")
    val cardId: String? = null,

    @JsonProperty("controlToken")
    val controlToken: String? = null
)
