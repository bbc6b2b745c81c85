/*
 * Request body holding a list of BankFileSignatures, serialized under the JSON key
 * idsDossiersBancaires.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.model.signatures

import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalResource

class BankFileSignaturesRequest(
  @JsonProperty("idsDossiersBancaires") @get:JsonProperty("idsDossiersBancaires") var signatureDossiersBancaires: List<BankFileSignatures>
) : HalResource()
