/*
 * Flat card view carrying a masked account number, product label, visual id, holder name, status
 * typology and the notificationForNonEuroInEEEIndicator flag.
 */
package fr.lantabex.pulsar.comm.bapi.model.card.notifications

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Every field is nullable with a null default, so callers must null-check each one; visualId and
 * cardStatusType reuse the shared IdBapi and ShortTypologyBapi types.
 */
class CardNotificationForNonEuroInEEEViewCharacteristicsBapi @JsonCreator constructor(
    @JsonProperty("primaryAccountNumberMask") val primaryAccountNumberMask: String? = null,
    @JsonProperty("productLabel") val productLabel: String? = null,
    @JsonProperty("visualId") val visualId: IdBapi? = null,
    @JsonProperty("cardHolderName") val cardHolderName: String? = null,
    @JsonProperty("cardStatusType") val cardStatusType: ShortTypologyBapi? = null,
    @JsonProperty("notificationForNonEuroInEEEIndicator") val notificationForNonEuroInEEEIndicator: Boolean? = null
) : HalSingleResource()
