/*
 * Maps a client JSON object whose fields are all nullable, so a payload may carry any subset of
 * the identity blocks.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.model.profile

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.CodeLabelTypeWapi

data class ClientWapi
/**
 * Jackson deserializes idClient into IdentifierWapi, whose Kotlin property names differ from its
 * JSON keys. natureClient and typeClient share the CodeLabelTypeWapi type, and each identity block
 * is parsed into its own type. A missing key leaves the matching property null.
 */
@JsonCreator constructor(
    @param:JsonProperty("idClient") @get:JsonProperty("idClient") val idClient: IdentifierWapi? = null,
    @param:JsonProperty("natureClient") @get:JsonProperty("natureClient") val natureClient: CodeLabelTypeWapi? = null,
    @param:JsonProperty("typeClient") @get:JsonProperty("typeClient") val typeClient: CodeLabelTypeWapi? = null,
    @param:JsonProperty("identiteProfile") @get:JsonProperty("identiteProfile") val identiteProfile: IdentiteProfileWapi? = null,
    @param:JsonProperty("identiteMorale") @get:JsonProperty("identiteMorale") val identiteMorale: IdentiteMoraleWapi? = null,
    @param:JsonProperty("identiteGroupePersonne") @get:JsonProperty("identiteGroupePersonne") val identiteGroupePersonne: IdentiteGroupePersonneWapi? = null,
    @param:JsonProperty("identiteEtablissement") @get:JsonProperty("identiteEtablissement") val identiteEtablissement: IdentiteEtablissementWapi? = null
)
