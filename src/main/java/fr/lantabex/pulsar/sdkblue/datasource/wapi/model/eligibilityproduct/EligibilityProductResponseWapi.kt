/*
 * Jackson data model for one eligibility product response, holding offer and product identifiers
 * and labels, a global status, several top flags and a list of reasons. Every property is nullable
 * and defaults to null. Unlike the other top flags, topMotifAgregatInstitutionnelFonctionPublique
 * is typed Int rather than Boolean. The class inherits from HalResource.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.model.eligibilityproduct

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.CodeLabelTypeWapi
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.IdentifierWapi

data class EligibilityProductResponseWapi @JsonCreator constructor(
    @get:JsonProperty("identifiantOffre") @JsonProperty("identifiantOffre") val identifiantOffre: IdentifierWapi? = null,
    @get:JsonProperty("identifiantProduit") @JsonProperty("identifiantProduit") val identifiantProduit: IdentifierWapi? = null,
    @get:JsonProperty("libelleOffre") @JsonProperty("libelleOffre") val libelleOffre: String? = null,
    @get:JsonProperty("libelleProduit") @JsonProperty("libelleProduit") val libelleProduit: String? = null,
    @get:JsonProperty("statutEligibiliteGlobal") @JsonProperty(
        "statutEligibiliteGlobal"
    ) val statutEligibiliteGlobal: CodeLabelTypeWapi? = null,
    @get:JsonProperty("topMotifOffreIncompatible") @JsonProperty(
        "topMotifOffreIncompatible"
    ) val topMotifOffreIncompatible: Boolean? = null,
    @get:JsonProperty("topModifProduitDejaPresent") @JsonProperty(
        "topModifProduitDejaPresent"
    ) val topModifProduitDejaPresent: Boolean? = null,
    @get:JsonProperty("topModifAutre") @JsonProperty("topModifAutre") val topModifAutre: Boolean? = null,
    @get:JsonProperty(
        "topMotifAgregatInstitutionnelFonctionPublique"
    ) @JsonProperty(
        "topMotifAgregatInstitutionnelFonctionPublique"
    ) val topMotifAgregatInstitutionnelFonctionPublique: Int? = null,
    @get:JsonProperty("topMotifScoreMcDonough") @JsonProperty(
        "topMotifScoreMcDonough"
    ) val topMotifScoreMcDonough: Boolean? = null,
    @get:JsonProperty("listMotifIneligibilite") @JsonProperty("listMotifIneligibilite") val listMotifIneligibilite: List<EligibilityIdentifiantTitulaire>? = null
) : HalResource() {
}
