/*
 * Carries a purchase folder identifier and its sales mode typology between JSON and Kotlin, with
 * Jackson matching each property to the key of the same name.
 */
package fr.lantabex.pulsar.comm.bapi.model.purchasefolder

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Both properties default to null, so a payload missing either key still deserializes.
 */
data class PurchaseFolderCharacteristicsBapi @JsonCreator constructor(
    @JsonProperty("purchaseFolderId")
    @get:JsonProperty("purchaseFolderId")
    val purchaseFolderId: IdBapi? = null,
    @JsonProperty("salesModeType")
    @get:JsonProperty("salesModeType")
    val salesModeType: ShortTypologyBapi? = null
) : HalSingleResource()
