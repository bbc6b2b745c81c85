/*
 * Characteristics section of an adhesion, grouping account, app and device information blocks.
 */
package fr.lantabex.pulsar.comm.bapi.model.payepi

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Each block is nullable on its own, so readers need a null check at every level below
 * EpiAdhesionBapi.
 */
data class EpiAdhesionCharacteristicsBapi @JsonCreator constructor(
    @JsonProperty("accountInformations") val accountInformations: EpiAdhesionAccountInformationsBapi? = null,
    @JsonProperty("appInformations") val appInformations: EpiAdhesionAppInformationsBapi? = null,
    @JsonProperty("deviceInformations") val deviceInformations: EpiAdhesionDeviceInformationsBapi? = null
)
