package fr.lantabex.pulsar.comm.bapi.model.revolvingcredit

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 *  Revolving credit details with their situation
 */
data class RevolvingCreditBapi @JsonCreator constructor(
    @JsonProperty("situation") val situation: RevolvingCreditSituationBapi?
) : HalResource()
