/*
 * Jackson-built contract reference holding a bank code and an identifier on a HalResource.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.model.documents

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalResource

data class DocumentsBlueElementContractWapi @JsonCreator constructor(
    @JsonProperty(CODE_BANK) var codeBanque: String? = null,
    @JsonProperty(IDENTIFIER) var identifiant: String? = null
) : HalResource() {

  /**
   * The JSON keys equal the property names, not the constant names, so renaming a constant alone
   * leaves the wire format unchanged.
   */
  private companion object {
    const val CODE_BANK = "codeBanque"
    const val IDENTIFIER = "identifiant"
  }

}
