/*
 * Wraps the identifier of a filing-plan setting as a HAL resource, using the key
 * documentFilingPlanSettingId for JSON both when reading and when writing.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.pdcsetting

import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

data class DocumentFilingPlanSettingIdentificationMyApi(
    @JsonProperty("documentFilingPlanSettingId")
    @get:JsonProperty("documentFilingPlanSettingId")
    val documentFilingPlanSettingId: IdBapi?
) : HalResource()
