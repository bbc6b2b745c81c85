/*
 * Jackson maps a JSON object's "pdfUrl" field into this resource; the type is nullable, so the URL
 * can be null.
 */
package fr.lantabex.pulsar.comm.meniga.model.rib

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.meniga.resources.MenigaResource

data class RibIbanMeniga @JsonCreator
    constructor(@JsonProperty("pdfUrl") val pdfUrl: String?) : MenigaResource
