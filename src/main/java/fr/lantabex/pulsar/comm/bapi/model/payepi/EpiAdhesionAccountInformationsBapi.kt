/*
 * Account id and label held in an adhesion's characteristics section.
 */
package fr.lantabex.pulsar.comm.bapi.model.payepi

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Both fields are nullable, and missing JSON keys yield null.
 */
data class EpiAdhesionAccountInformationsBapi @JsonCreator constructor(
    @JsonProperty("accountId") val accountId: String? = null,
    @JsonProperty("accountLabel") val accountLabel: String? = null
)
