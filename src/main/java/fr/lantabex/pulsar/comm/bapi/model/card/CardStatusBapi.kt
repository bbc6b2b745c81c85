/*
 * Maps a card status JSON payload to a Kotlin object and back through Jackson: each constructor
 * parameter reads the JSON key named in its @JsonProperty, and the @get:JsonProperty on the
 * matching getter writes the value back under that same key. Every field is nullable and defaults
 * to null, so a payload missing any key still builds an instance. Dates stay as raw strings and
 * are not parsed here.
 */
package fr.lantabex.pulsar.comm.bapi.model.card

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.AmountBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.model.card.synthesisviews.CardSynthesisViewSituationItem
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * The property status is carried as cardStatusType in JSON, and currentOutstandinAmount uses a key
 * spelled exactly like the property, so renaming only one side breaks the mapping. As a plain
 * class, instances compare by identity.
 */
class CardStatusBapi @JsonCreator constructor(

    @JsonProperty("cardStatusType") @get:JsonProperty("cardStatusType") val status: ShortTypologyBapi? = null,
    @JsonProperty("blockedReasonType") @get:JsonProperty("blockedReasonType") val blockedReasonType: ShortTypologyBapi? = null,
    @JsonProperty("blockedDate") @get:JsonProperty("blockedDate") val blockedDate: String? = null,
    @JsonProperty("blockedReference") @get:JsonProperty("blockedReference") val blockedReference: String? = null,
    @JsonProperty("blockedOrderIndicator") @get:JsonProperty("blockedOrderIndicator") val blockedOrderIndicator: Boolean? = null,
    @JsonProperty("automaticRemanufacturingIndicator") @get:JsonProperty("automaticRemanufacturingIndicator") val automaticRemanufacturingIndicator: Boolean? = null,
    @JsonProperty("newCardId") @get:JsonProperty("newCardId") val newCardId: String? = null,
    @JsonProperty("remanufacturingOrderDate") @get:JsonProperty("remanufacturingOrderDate") val remanufacturingOrderDate: String? = null,
    @JsonProperty("plannedDeliveryDate") @get:JsonProperty("plannedDeliveryDate") val plannedDeliveryDate: String? = null,
    @JsonProperty("expeditionDate") @get:JsonProperty("expeditionDate") val expeditionDate: String? = null,
    @JsonProperty("renewalIndicator") @get:JsonProperty("renewalIndicator") val renewalIndicator: Boolean? = null,
    @JsonProperty("cardFormType") @get:JsonProperty("cardFormType") val cardFormType: ShortTypologyBapi? = null,
    @JsonProperty("currentOutstandinAmount") @get:JsonProperty("currentOutstandinAmount") val currentOutstandinAmount: AmountBapi? = null,
    @JsonProperty("cardSituations") @get:JsonProperty("cardSituations") val cardSituations: List<CardSynthesisViewSituationItem>? = null

) : HalSingleResource()
