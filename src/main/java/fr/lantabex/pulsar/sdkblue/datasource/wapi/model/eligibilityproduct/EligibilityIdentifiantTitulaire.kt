/*
 * Maps one eligibility entry between JSON and Kotlin with Jackson. Each property is bound to the
 * JSON key of the same name twice: through the constructor parameter for reading and through the
 * getter for writing. This keeps the key names identical in both directions.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.model.eligibilityproduct

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.CodeLabelTypeWapi
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.IdentifierWapi

/**
 * Every property is nullable and defaults to null, so JSON that omits any key still deserializes,
 * with that field left null.
 */
data class EligibilityIdentifiantTitulaire @JsonCreator constructor(
    @JsonProperty("identifiantTitulaire") @get:JsonProperty("identifiantTitulaire") val identifiantTitulaire: IdentifierWapi? = null,
    @JsonProperty("motifGlobal") @get:JsonProperty("motifGlobal") val motifGlobal: Boolean? = null,
    @JsonProperty("statutEligibilite") @get:JsonProperty("statutEligibilite") val statutEligibilite: CodeLabelTypeWapi? = null,
    @JsonProperty("referenceCaracteristique") @get:JsonProperty("referenceCaracteristique") val referenceCaracteristique: CodeLabelTypeWapi? = null,
    @JsonProperty("isEtudeEnCours") @get:JsonProperty("isEtudeEnCours") val isEtudeEnCours: Boolean? = null,
    @JsonProperty("listValeurNonEligible") @get:JsonProperty("listValeurNonEligible") val listValeurNonEligible: List<EligibilityValeurNonEligible>? = null,
)
