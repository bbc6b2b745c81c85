/*
 * Data carrier for a doubt-removal registration on a card fraud alert, which Jackson reads from
 * and writes to JSON.
 */
package fr.lantabex.pulsar.comm.bapi.model.card.cardfraudalert

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

data class DoubtRemovalRegistrationCharacteristicsBapi @JsonCreator constructor(
    @JsonProperty("cardFraudAlertId")
    @get:JsonProperty("cardFraudAlertId")
    val cardFraudAlertId: IdBapi? = null,

    @JsonProperty("fraudAlertDecisionType")
    @get:JsonProperty("fraudAlertDecisionType")
    val fraudAlertDecisionType: ShortTypologyBapi? = null,

    @JsonProperty("cardId")
    @get:JsonProperty("cardId")
    val cardId: String? = null,

    @JsonProperty("doubtRemovalRegistrationIndicator")
    @get:JsonProperty("doubtRemovalRegistrationIndicator")
    val doubtRemovalRegistrationIndicator: Boolean? = null
) : HalSingleResource()
