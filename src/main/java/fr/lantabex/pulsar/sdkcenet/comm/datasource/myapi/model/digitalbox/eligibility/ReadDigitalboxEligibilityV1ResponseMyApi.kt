package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.digitalbox.eligibility

import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * Response of the digital box eligibility read.
 *
 * @property response eligibility, read from the "reponse" field
 */
data class ReadDigitalboxEligibilityV1ResponseMyApi(

    @JsonProperty("reponse")
    val response: DigitalBoxEligibilityMyApi? = null
) : HalResource()
