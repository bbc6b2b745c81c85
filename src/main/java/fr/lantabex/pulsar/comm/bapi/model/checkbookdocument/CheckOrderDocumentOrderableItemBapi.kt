/*
 * Describes one checkbook an account may order, mapped to and from JSON by Jackson, including its
 * allowed expedition modes as a list of CheckExpeditionModeItemBapi.
 */
package fr.lantabex.pulsar.comm.bapi.model.checkbookdocument

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * Several Kotlin names differ from their JSON keys: bankLabel is checkbookBankLabel, family is
 * familyType, format is formatType and checkbookCountMax is documentMaxNumber; every field
 * defaults to null when absent.
 */
data class CheckOrderDocumentOrderableItemBapi @JsonCreator constructor(
    @param:JsonProperty("checkbookBankLabel") @get:JsonProperty("checkbookBankLabel") val bankLabel: String? = null,
    @param:JsonProperty("familyType") @get:JsonProperty("familyType") val family: ShortTypologyBapi? = null,
    @param:JsonProperty("formatType") @get:JsonProperty("formatType") val format: ShortTypologyBapi? = null,
    @param:JsonProperty("documentMaxNumber") @get:JsonProperty("documentMaxNumber") val checkbookCountMax: Int? = null,
    @param:JsonProperty("expeditionModes") @get:JsonProperty("expeditionModes") val expeditionModes: List<CheckExpeditionModeItemBapi>? = null,
    @param:JsonProperty("automaticRenewalIndicator") @get:JsonProperty("automaticRenewalIndicator") val automaticRenewalIndicator: Boolean? = null,
)
