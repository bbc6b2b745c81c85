package fr.lantabex.pulsar.comm.ria.model.dqe

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 *      @property recovery          "Redressement"
 *      @property originEmail       "eMailOrigine"
 *      @property error             "IdError"
 *      @property email             "eMail"
 */
data class DqeEmailLookup @JsonCreator constructor(
        @JsonProperty("Redressement") val recovery: String? = null,
        @JsonProperty("eMailOrigine") val originEmail: String? = null,
        @JsonProperty("IdError") val error: String? = null,
        @JsonProperty("eMail") val email: String? = null
)
