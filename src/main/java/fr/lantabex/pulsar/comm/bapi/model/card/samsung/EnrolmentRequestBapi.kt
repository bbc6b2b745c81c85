package fr.lantabex.pulsar.comm.bapi.model.card.samsung

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Contains the parameter for implementation of Samsung
 */
data class EnrolmentRequestBapi @JsonCreator constructor(

        @JsonProperty("tokenReferenceId")
        val tokenReferenceId: String? = null,

        @JsonProperty("tokenRequestorId")
        val tokenRequestorId: Long? = null,

        @JsonProperty("cardId")
        val cardId: String? = null
)
