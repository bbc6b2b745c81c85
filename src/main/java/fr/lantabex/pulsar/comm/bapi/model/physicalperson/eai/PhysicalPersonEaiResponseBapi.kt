package fr.lantabex.pulsar.comm.bapi.model.physicalperson.eai

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Logical resource object that represents the physical person eai
 */
data class PhysicalPersonEaiResponseBapi @JsonCreator constructor(
        @JsonProperty("generateEaiSelfcertif")
        val generateEaiSelfcertif: PhysicalPersonGenerateEaiSelfCertifBapi? = null
) : HalSingleResource()
