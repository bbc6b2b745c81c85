/*
 * Wraps one transfer category typology, read from the JSON key transferCategoryType, as a single
 * entry of a creditor's creditorUse list.
 */
package fr.lantabex.pulsar.comm.bapi.model.transfer.v2

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

data class CreditorUseCategoryBapi @JsonCreator constructor(
    @JsonProperty("transferCategoryType") @get:JsonProperty("transferCategoryType") val categoryType: ShortTypologyBapi? = null
)
