/*
 * Identity summary of a card inside a search-by-user item: masked number, holder, typology codes,
 * the current amount and situation entries. Jackson maps each field both ways under its annotated
 * key and leaves absent keys null.
 */
package fr.lantabex.pulsar.comm.bapi.model.card.synthesisviews

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.AmountBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

class CardSynthesisViewIdentity @JsonCreator constructor(
    @JsonProperty("primaryAccountNumberMask") @get:JsonProperty("primaryAccountNumberMask") val primaryAccountNumberMask: String? = null,
    @JsonProperty("debitCode") @get:JsonProperty("debitCode") val debitCode: String? = null,
    @JsonProperty("cardHolderName") @get:JsonProperty("cardHolderName") val cardHolderName: String? = null,
    @JsonProperty("cardUserType") @get:JsonProperty("cardUserType") val cardUserType: ShortTypologyBapi? = null,
    @JsonProperty("cardStatusType") @get:JsonProperty("cardStatusType") val cardStatusType: ShortTypologyBapi? = null,
    @JsonProperty("cardFormType") @get:JsonProperty("cardFormType") val cardFormType: ShortTypologyBapi? = null,
    @JsonProperty("currentOutstandinAmount") @get:JsonProperty("currentOutstandinAmount") val currentOutstandinAmount: AmountBapi? = null,
    @JsonProperty("cardSituations") @get:JsonProperty("cardSituations") val cardSituations: List<CardSynthesisViewSituationItem>? = null
)
