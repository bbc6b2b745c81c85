package fr.lantabex.pulsar.comm.ria.model.dqe

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.RestResource

/**
 *      @property lookup      "1"     Objet DqeEmailLookup
 */
data class DqeEmailLookupRes @JsonCreator constructor(
        @JsonProperty("1") val lookup: DqeEmailLookup? = null
) : RestResource
