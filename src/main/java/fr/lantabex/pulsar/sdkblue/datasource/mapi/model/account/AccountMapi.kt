/*
 * Models an account contract read from JSON with French keys, which Jackson binds through the
 * annotated constructor. Nested values use IdentifierMapi, CodeLabelTypeMapi, IdsFctContratMapi,
 * AmountMapi and ClientMapi. All properties are read-only, and only idsFctContrat is non-nullable.
 */
package fr.lantabex.pulsar.sdkblue.datasource.mapi.model.account

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.sdkblue.datasource.mapi.model.profile.CodeLabelTypeMapi
import fr.lantabex.pulsar.sdkblue.datasource.mapi.model.profile.IdentifierMapi

import java.util.ArrayList

/**
 * Each parameter has a default, null or an empty ArrayList for idsFctContrat, so a Kotlin call may
 * leave any of them out.
 */
data class AccountMapi @JsonCreator constructor(
    @JsonProperty("idContrat")
    val idContrat: IdentifierMapi? = null,
    @JsonProperty("referenceExterneContrat")
    val referenceExterneContrat: String? = null,
    @JsonProperty("typeContrat")
    val typeContrat: CodeLabelTypeMapi? = null,
    @JsonProperty("idProduit")
    val idProduit: CodeLabelTypeMapi? = null,
    @JsonProperty("idsFctContrat")
    val idsFctContrat: List<IdsFctContratMapi> = ArrayList(),
    @JsonProperty("codeFamilleProduit")
    val codeFamilleProduit: String? = null,
    @JsonProperty("intitulePersonnalise")
    val intitulePersonnalise: String? = null,
    @JsonProperty("soldeEncours")
    val soldeEncours: AmountMapi? = null,
    @JsonProperty("encoursCB")
    val encoursCB: AmountMapi? = null,
    @JsonProperty("montantAutorisation")
    val montantAutorisation: AmountMapi? = null,
    @JsonProperty("client")
    val client: ClientMapi? = null,
    @JsonProperty("isRibable")
    val isRibable: Boolean? = null,
)
