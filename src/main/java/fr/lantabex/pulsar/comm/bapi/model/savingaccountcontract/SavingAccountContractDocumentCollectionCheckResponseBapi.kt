/*
 * Top-level response body that places one document collection check under the JSON key
 * "documentCollectionCheck", left null when that key is absent, on the HalSingleResource base.
 */
package fr.lantabex.pulsar.comm.bapi.model.savingaccountcontract

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

data class SavingAccountContractDocumentCollectionCheckResponseBapi @JsonCreator constructor(
	@JsonProperty(value = "documentCollectionCheck") @get:JsonProperty(value = "documentCollectionCheck") val documentCollectionCheck: SavingAccountContractDocumentCollectionCheckBapi? = null
): HalSingleResource()
