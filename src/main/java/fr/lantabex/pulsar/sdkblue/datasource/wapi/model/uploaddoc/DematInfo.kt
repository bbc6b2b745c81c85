/*
 * Describes one requested document as Jackson reads it. It carries identifiers for the request and
 * for its folder, and code-label-type values for the document type, the expected family and the
 * status. It also holds two display labels and a nested DematEvenementDemande. Like the list and
 * folder classes beside it, it extends HalResource.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.model.uploaddoc

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.CodeLabelTypeWapi
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.IdentifierWapi

data class DematInfo @JsonCreator constructor(
    @JsonProperty("idDemandeDocument") @get:JsonProperty("idDemandeDocument") val idDemandeDocument: IdentifierWapi? = null,
    @JsonProperty("typeDocument") @get:JsonProperty("typeDocument") val typeDocument: CodeLabelTypeWapi? = null,
    @JsonProperty("familleDocumentAttendu") @get:JsonProperty("familleDocumentAttendu") val familleDocumentAttendu: CodeLabelTypeWapi? = null,
    @JsonProperty("statut") @get:JsonProperty("statut") val statut: CodeLabelTypeWapi? = null,
    @JsonProperty("libelleDossierDemandeDocument") @get:JsonProperty("libelleDossierDemandeDocument") val libelleDossierDemandeDocument: String? = null,
    @JsonProperty("libelleClient") @get:JsonProperty("libelleClient") val libelleClient: String? = null,
    @JsonProperty("evenementDemande") @get:JsonProperty("evenementDemande") val evenementDemande: DematEvenementDemande? = null,
    @JsonProperty("idDossierDemande") @get:JsonProperty("idDossierDemande") val idDossierDemande: IdentifierWapi? = null,
) : HalResource()
