/*
 * Models one entry of the listeDossiers array in DematsInfo, with the folder identifier, its label
 * and its sale-folder nature kept as raw text.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.model.uploaddoc

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.IdentifierWapi

/**
 * natureDossierVente stays a String here; NatureDossierVente.getNatureDossierVenteFromCode turns a
 * non-null value into an enum, falling back to OTHER.
 */
data class FolderDematInfo @JsonCreator constructor(
    @JsonProperty("idDossier") @get:JsonProperty("idDossier") val idDossier: IdentifierWapi? = null,
    @JsonProperty("libelleDossier") @get:JsonProperty("libelleDossier") val libelleDossier: String? = null,
    @JsonProperty("natureDossierVente") @get:JsonProperty("natureDossierVente") val natureDossierVente: String? = null,
) : HalResource()
