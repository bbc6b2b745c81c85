/*
 * Carries the characteristics returned when a Paylib person-to-person adhesion is checked:
 * adhesion id, activation state, transfer ceiling, phone number, account and adhesion type.
 */
package fr.lantabex.pulsar.comm.bapi.model.paylibptop

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.AmountBapi
import fr.lantabex.pulsar.comm.bapi.model.IdBapi

/**
 * Two properties are renamed from their JSON keys: maxUnitaryTransferAmount binds to amount and
 * paylibP2PAdhesionType binds to adhesionType. The getter annotations write the original keys back
 * out. Because activationIndicator is a nullable Boolean, an absent flag reads as null rather than
 * false.
 */
data class PaylibCheckCharacteristicsBapi @JsonCreator constructor(
    @JsonProperty("adhesionId")
    @get:JsonProperty("adhesionId")
    val adhesionId: IdBapi? = null,
    @JsonProperty("activationIndicator")
    @get:JsonProperty("activationIndicator")
    val activationIndicator: Boolean? = null,
    @JsonProperty("maxUnitaryTransferAmount")
    @get:JsonProperty("maxUnitaryTransferAmount")
    val amount: AmountBapi? = null,
    @JsonProperty("phoneNumber")
    @get:JsonProperty("phoneNumber")
    val phoneNumber: String? = null,
    @JsonProperty("accountId")
    @get:JsonProperty("accountId")
    val accountId: String? = null,
    @JsonProperty("paylibP2PAdhesionType")
    @get:JsonProperty("paylibP2PAdhesionType")
    val adhesionType: PaylibPtoPAdhesionTypeBapi? = null,
)
