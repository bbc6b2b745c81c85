/*
 * Describes one signature file as Jackson reads it from JSON and writes it back. Each property
 * carries the same key on both the constructor parameter and the getter, so reading and writing
 * use one name. Inheriting HalResource lets it carry the links named in the companion.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.model.signatures

import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.CodeLabelTypeWapi
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.IdentifierWapi

/**
 * Several Kotlin names differ from their JSON keys: libelle is libelleDossier, titulaire is
 * intituleTitulaires and eligible is eligibilite. Renaming a key therefore means editing both
 * annotations on that line. The waiting flags default to false, but signatureMultiDossiersPossible
 * defaults to null, which keeps unknown apart from false.
 */
data class SignaturesDocument(
    @JsonProperty("idDossier") @get:JsonProperty("idDossier") val idDossier: IdentifierWapi? = null,
    @JsonProperty("dateSouscription") @get:JsonProperty("dateSouscription") val dateSouscription: String? = null,
    @JsonProperty("dateFinValidite") @get:JsonProperty("dateFinValidite") val dateFinValidite: String? = null,
    @JsonProperty("libelleDossier") @get:JsonProperty("libelleDossier") val libelle: String? = null,
    @JsonProperty("intituleTitulaires") @get:JsonProperty("intituleTitulaires") val titulaire: String? = null,
    @JsonProperty("attenteDocument") @get:JsonProperty("attenteDocument") val attenteDocument: Boolean? = false,
    @JsonProperty("attenteDocumentsDRCAvantSignature") @get:JsonProperty("attenteDocumentsDRCAvantSignature") val attenteDocumentDrc: Boolean? = false,
    @JsonProperty("attenteSignatureAbonneConnecte") @get:JsonProperty("attenteSignatureAbonneConnecte") val attenteSignatureAbonneConnecte: Boolean? = false,
    @JsonProperty("attenteSignatureCoSignataire") @get:JsonProperty("attenteSignatureCoSignataire") val attenteSignatureCoSignataire: Boolean? = false,
    @JsonProperty("etatScenario") @get:JsonProperty("etatScenario") val etatScenario: CodeLabelTypeWapi? = null,
    @JsonProperty("eligibilite") @get:JsonProperty("eligibilite") val eligible: SignaturesDocumentEligibilite? = null,
    @JsonProperty("canalDeVente") @get:JsonProperty("canalDeVente") val canalDeVente: CodeLabelTypeWapi? = null,
    @JsonProperty("signatureMultiDossiersPossible") @get:JsonProperty("signatureMultiDossiersPossible") val signatureMultiDossiersPossible: Boolean? = null,
    @JsonProperty("natureDossier") @get:JsonProperty("natureDossier") val natureDossier: CodeLabelTypeWapi? = null
) : HalResource() {
    // Keys of the HAL links this resource may carry, used to look them up on it.
    companion object {
        const val LINK_PREPARER_SIGNATURES = "preparerSignatures"
        const val LINK_SESSION_SIGNATURES = "sessionSignatures"
    }
}
