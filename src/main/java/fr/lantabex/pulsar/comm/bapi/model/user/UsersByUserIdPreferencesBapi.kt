/*
 * Pairs a user's preference identification with their list of preference types, exposed as a HAL
 * single resource.
 */
package fr.lantabex.pulsar.comm.bapi.model.user

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Neither property has a default, so both must be passed, though either may be null.
 */
data class UsersByUserIdPreferencesBapi @JsonCreator constructor(
        @JsonProperty("identification") @get:JsonProperty("identification") val identification: PreferencesIdentificationBapi?,
        @JsonProperty("preferencesTypes") @get:JsonProperty("preferencesTypes") val preferencesTypes: List<PreferencesTypeItemBapi>?
) : HalSingleResource()
