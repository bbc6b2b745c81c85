/*
 * Describes a relationship between persons from one side: the role type, the related person's id,
 * label and legal situation, and the internal and general relationship types.
 */
package fr.lantabex.pulsar.comm.bapi.model.person.v3

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Every property is nullable with a null default. The same names serve as JSON keys both for
 * reading through the constructor and for writing through the getters, so renaming a property
 * means changing both annotations.
 */
class InterPersonRelationShipIdentityBapi @JsonCreator constructor(
        @JsonProperty("interPersonRoleType") @get:JsonProperty("interPersonRoleType") val interPersonRoleType: ShortTypologyBapi? = null,
        @JsonProperty("relatedPersonId") @get:JsonProperty("relatedPersonId") val relatedPersonId: IdBapi? = null,
        @JsonProperty("internalRelationShipType") @get:JsonProperty("internalRelationShipType") val internalRelationShipType: ShortTypologyBapi? = null,
        @JsonProperty("relationshipType") @get:JsonProperty("relationshipType") val relationshipType: ShortTypologyBapi? = null,
        @JsonProperty("relatedPersonLabel") @get:JsonProperty("relatedPersonLabel") val relatedPersonLabel: String? = null,
        @JsonProperty("relatedPersonLegalSituation") @get:JsonProperty("relatedPersonLegalSituation") val relatedPersonLegalSituation: ShortTypologyBapi? = null
) : HalSingleResource()
