/*
 * Groups the characteristics of a check for JSON mapping: an adhesion flag, a maximum unitary
 * transfer amount and device adhesion information.
 */
package fr.lantabex.pulsar.comm.bapi.model.payepi

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.AmountBapi

data class EpiCheckCharacteristicsBapi @JsonCreator constructor(
    @JsonProperty("adhesionIndicator") @get:JsonProperty("adhesionIndicator") val adhesionIndicator: Boolean? = null,
    @JsonProperty("maxUnitaryTransferAmount") @get:JsonProperty("maxUnitaryTransferAmount") val maxUnitaryTransferAmount: AmountBapi? = null,
    @JsonProperty("deviceAdhesionInformations") @get:JsonProperty("deviceAdhesionInformations") val deviceAdhesionInformations: CheckDeviceAdhesionInformationsBapi? = null
)
