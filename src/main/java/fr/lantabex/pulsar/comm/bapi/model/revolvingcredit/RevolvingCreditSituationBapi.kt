/*
 * Holds the optional available amount and fundable object of a revolving credit situation.
 */
package fr.lantabex.pulsar.comm.bapi.model.revolvingcredit

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.AmountBapi

/**
 * The JSON key availableAmount is read into the property named amount.
 */
data class RevolvingCreditSituationBapi @JsonCreator constructor(
    @JsonProperty("availableAmount") val amount: AmountBapi?,
    @JsonProperty("fundable") val fundable: FundableBapi?
)
