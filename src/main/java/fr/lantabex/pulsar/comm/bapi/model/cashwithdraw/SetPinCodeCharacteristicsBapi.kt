package fr.lantabex.pulsar.comm.bapi.model.cashwithdraw

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.IdBapi

/**
 * Set pin code characteristics bapi
 */
data class SetPinCodeCharacteristicsBapi @JsonCreator constructor(
    @JsonProperty("cashWithdrawServiceId") @get:JsonProperty("cashWithdrawServiceId") val cashWithdrawServiceId: IdBapi?,
    @JsonProperty("encryptedPincode") @get:JsonProperty("encryptedPincode") val encryptedPincode: String?
)
