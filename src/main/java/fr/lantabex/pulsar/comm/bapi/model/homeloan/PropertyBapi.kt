/*
 * Holds the description of a property as exchanged in JSON: its type, use and condition, its
 * address and town, and size figures such as living space and housing counts. Every field is
 * nullable. Each field's JSON name is set on both the constructor parameter and the getter, so
 * reading and writing use the same names. townLabel is the only field whose Kotlin default is not
 * null.
 */
package fr.lantabex.pulsar.comm.bapi.model.homeloan

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.model.person.AddressBapi

data class PropertyBapi @JsonCreator constructor(@JsonProperty("propertyType") @get:JsonProperty("propertyType") val propertyType: ShortTypologyBapi? = null,
                        @JsonProperty("propertyUseType") @get:JsonProperty("propertyUseType") val propertyUseType: ShortTypologyBapi? = null,
                        @JsonProperty("propertyConditionType") @get:JsonProperty("propertyConditionType") val propertyConditionType: ShortTypologyBapi? = null,
                        @JsonProperty("address") @get:JsonProperty("address") val address: AddressBapi? = null,
                        @JsonProperty("townLabel") @get:JsonProperty("townLabel") val townLabel: String? = "",
                        @JsonProperty("town") @get:JsonProperty("town") val town: ShortTypologyBapi? = null,
                        @JsonProperty("livingSpace") @get:JsonProperty("livingSpace") val livingSpace: Int? = null,
                        @JsonProperty("housingCount") @get:JsonProperty("housingCount") val housingCount: Int? = null,
                        @JsonProperty("housingRoomCount") @get:JsonProperty("housingRoomCount") val housingRoomCount: Int? = null)
