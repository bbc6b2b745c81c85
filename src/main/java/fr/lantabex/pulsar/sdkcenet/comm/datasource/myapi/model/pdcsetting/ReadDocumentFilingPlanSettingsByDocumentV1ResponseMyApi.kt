/*
 * Maps a JSON body whose "response" key holds one DocumentFilingPlanSettingMyApi, which may be
 * null, onto a HAL resource.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.pdcsetting

import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

data class ReadDocumentFilingPlanSettingsByDocumentV1ResponseMyApi(
    @JsonProperty("response")
    @get:JsonProperty("response")
    val response: DocumentFilingPlanSettingMyApi?
) : HalResource()
