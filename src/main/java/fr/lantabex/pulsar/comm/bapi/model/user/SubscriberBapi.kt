/*
 * Describes a subscriber by a display label, a person identifier, a legal situation and an
 * optional legal-entity characteristic, each read from a JSON key that differs from its property
 * name.
 */
package fr.lantabex.pulsar.comm.bapi.model.user

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.person.LegalEntityCharacteristicBapi
import fr.lantabex.pulsar.comm.bapi.model.person.LegalSituationBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Every field except legalEntityCharacteristicBapi has a non-null default, so SubscriberBapi()
 * yields an instance that UserBapi uses as its own default.
 */
data class SubscriberBapi @JsonCreator constructor(
        @JsonProperty("labelName") val userLabelName: String = "",
        @JsonProperty("personId") val personIdBapi: PersonIdBapi = PersonIdBapi(),
        @JsonProperty("legalSituationType") val legalSituationBapi: LegalSituationBapi = LegalSituationBapi(),
        @JsonProperty("legalEntityCharacteristic") val legalEntityCharacteristicBapi: LegalEntityCharacteristicBapi? = null
) : HalSingleResource()
