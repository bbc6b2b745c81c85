/*
 * Leaf of the filing-plan tree: each nature pairs a document type and a storage type, both
 * ShortTypologyBapi values, with a free-text description.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.pdcsetting

import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

data class DocumentFilingPlanSettingNatureItemMyApi(
    @JsonProperty("documentType")
    @get:JsonProperty("documentType")
    val documentType: ShortTypologyBapi?,
    @JsonProperty("documentTypeDescription")
    @get:JsonProperty("documentTypeDescription")
    val documentTypeDescription: String?,
    @JsonProperty("storageType")
    @get:JsonProperty("storageType")
    val storageType: ShortTypologyBapi?
)
