/*
 * Jackson-built contract type holding code and type strings on a HalResource; missing keys leave
 * null, and both var fields can be reassigned after parsing.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.model.documents

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalResource

data class DocumentsBlueContractTypeWapi @JsonCreator constructor(
    @JsonProperty(CODE) var code: String? = null,
    @JsonProperty(TYPE) var type: String? = null
) : HalResource() {
  private companion object {
    const val CODE = "code"
    const val TYPE = "type"
  }
}
