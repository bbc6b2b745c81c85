/*
 * The creditor account of a recall: Jackson builds it through the annotated constructor and writes
 * it back through getters that use the same keys.
 */
package fr.lantabex.pulsar.comm.bapi.model.transfer.recall

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * The Kotlin names differ from the JSON keys: id is transferCreditorId, accountLabel is label and
 * ownerLabel is designationLabel. To rename a key, change both its param and get annotations.
 */
data class RecallCreditorDetailBapi @JsonCreator constructor(
    @param:JsonProperty(
        "transferCreditorId"
    ) @get:JsonProperty("transferCreditorId") val id: IdBapi? = null,
    @param:JsonProperty("transferCreditorReference") @get:JsonProperty("transferCreditorReference") val reference: String? = null,
    @param:JsonProperty("label") @get:JsonProperty("label") val accountLabel: String? = null,
    @param:JsonProperty("designationLabel") @get:JsonProperty("designationLabel") val ownerLabel: String? = null,
    @param:JsonProperty("iban") @get:JsonProperty("iban") val iban: String? = null,
    @param:JsonProperty("bic") @get:JsonProperty("bic") val bic: String? = null
) : HalSingleResource()
