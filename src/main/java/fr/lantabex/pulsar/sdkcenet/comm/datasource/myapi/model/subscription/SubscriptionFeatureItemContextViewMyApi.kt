/*
 * Describes one feature entry by its subject and feature typologies plus two flags, all optional
 * and bound to JSON by Jackson.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.subscription

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * The flags are Boolean?, so an absent or null value stays null rather than false, and callers
 * that pick a default decide what a missing value means.
 */
data class SubscriptionFeatureItemContextViewMyApi @JsonCreator constructor(
    @param:JsonProperty("subjectType") @get:JsonProperty("subjectType") val subjectType: ShortTypologyBapi? = null,
    @param:JsonProperty("featureType") @get:JsonProperty("featureType") val featureType: ShortTypologyBapi? = null,
    @param:JsonProperty("authentificationStepUpIndicator") @get:JsonProperty("authentificationStepUpIndicator") val authentificationStepUpIndicator: Boolean? = null,
    @param:JsonProperty("assignedObjectIndicator") @get:JsonProperty("assignedObjectIndicator") val assignedObjectIndicator: Boolean? = null
)
