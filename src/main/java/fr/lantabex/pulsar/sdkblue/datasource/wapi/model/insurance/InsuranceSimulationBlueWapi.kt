package fr.lantabex.pulsar.sdkblue.datasource.wapi.model.insurance

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.CodeLabelTypeProductWapi

/**
 * One sale file (simulation) of the advanced search; other fields are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class InsuranceSimulationBlueWapi @JsonCreator constructor(
    @get:JsonProperty("identifiantDossierPartenaire")
    @param:JsonProperty("identifiantDossierPartenaire")
    val identifiantDossierPartenaire: String? = null,
    @get:JsonProperty("libelleDossierVente")
    @param:JsonProperty("libelleDossierVente")
    val libelleDossierVente: String? = null,
    @get:JsonProperty("libelleScenario")
    @param:JsonProperty("libelleScenario")
    val libelleScenario: String? = null,
    @get:JsonProperty("dateCreation")
    @param:JsonProperty("dateCreation")
    val dateCreation: String? = null,
    @get:JsonProperty("codeProduit")
    @param:JsonProperty("codeProduit")
    val codeProduit: CodeLabelTypeProductWapi? = null
)
