package fr.lantabex.pulsar.comm.bapi.model.person

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Represents a Bapi person postalAddress.
 */
data class PostalAddressBapi @JsonCreator constructor(
        @param:JsonProperty("addressId") @get:JsonProperty("addressId") val addressId: IdBapi? = IdBapi(),
        @param:JsonProperty("addressType") @get:JsonProperty("addressType") val addressType: ShortTypologyBapi? = ShortTypologyBapi("", ""),
        @param:JsonProperty("address") @get:JsonProperty("address") val address: AddressBapi? = AddressBapi(),
        @param:JsonProperty("town") @get:JsonProperty("town") val town: String? = "",
        @param:JsonProperty("townLabel") @get:JsonProperty("townLabel") val townLabel: String? = "",
        @param:JsonProperty("checkDate") @get:JsonProperty("checkDate") val checkDate: String? = "",
        @param:JsonProperty("checkStatus") @get:JsonProperty("checkStatus") val checkStatus: ShortTypologyBapi? = ShortTypologyBapi("", "")
) : HalSingleResource()
