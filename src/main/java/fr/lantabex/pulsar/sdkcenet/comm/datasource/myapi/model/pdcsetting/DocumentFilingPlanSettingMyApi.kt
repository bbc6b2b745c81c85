/*
 * Top-level JSON shape of a filing-plan setting. It holds an identification and a label, plus
 * topics that contain subjects, which in turn contain natures.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.pdcsetting

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every property is nullable, so an absent key leaves the property null.
 */
data class DocumentFilingPlanSettingMyApi(
    @JsonProperty("identification")
    @get:JsonProperty("identification")
    val identification: DocumentFilingPlanSettingIdentificationMyApi?,
    @JsonProperty("documentFilingPlanSettingLabel")
    @get:JsonProperty("documentFilingPlanSettingLabel")
    val documentFilingPlanSettingLabel: String?,
    @JsonProperty("topics")
    @get:JsonProperty("topics")
    val topics: List<DocumentFilingPlanSettingTopicItemMyApi>?
)
