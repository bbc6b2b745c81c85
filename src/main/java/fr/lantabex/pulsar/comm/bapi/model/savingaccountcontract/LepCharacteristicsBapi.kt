/*
 * Carries LEP characteristics through Jackson JSON as one immutable value: identifiers, a
 * collection flag, an end date and the collection years.
 */
package fr.lantabex.pulsar.comm.bapi.model.savingaccountcontract

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * Every field defaults to null, so keys missing from the input become null; the getter annotations
 * reuse the same JSON names on output, and the end date stays an unparsed string.
 */
data class LepCharacteristicsBapi @JsonCreator constructor(
	@JsonProperty("lepId") @get:JsonProperty("lepId") val lepId: IdBapi? = null,
	@JsonProperty("collectionIndicator") @get:JsonProperty("collectionIndicator") val collectionIndicator: Boolean? = null,
	@JsonProperty("estimatedEndDateLep") @get:JsonProperty("estimatedEndDateLep") val estimatedEndDateLep: String? = null,
	@JsonProperty("collectionYears") @get:JsonProperty("collectionYears") val collectionYears: List<LepYearBapi>? = null,
	@JsonProperty("digitalfolderId") @get:JsonProperty("digitalfolderId") val digitalfolderId: IdBapi? = null,
	@JsonProperty("businessActId") @get:JsonProperty("businessActId") val businessActId: IdBapi? = null,
	@JsonProperty("businessActCode") @get:JsonProperty("businessActCode") val businessActCode: ShortTypologyBapi? = null
)
