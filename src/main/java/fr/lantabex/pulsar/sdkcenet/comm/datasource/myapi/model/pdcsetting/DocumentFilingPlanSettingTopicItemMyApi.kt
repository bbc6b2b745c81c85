/*
 * Describes one topic of a filing-plan setting: its id, label, description, topicRang, a free-text
 * topicRole and the subjects nested under it.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.pdcsetting

import com.fasterxml.jackson.annotation.JsonProperty

data class DocumentFilingPlanSettingTopicItemMyApi(
    @JsonProperty("topicId")
    @get:JsonProperty("topicId")
    val topicId: String?,
    @JsonProperty("topicLabel")
    @get:JsonProperty("topicLabel")
    val topicLabel: String?,
    @JsonProperty("topicDescription")
    @get:JsonProperty("topicDescription")
    val topicDescription: String?,
    @JsonProperty("topicRang")
    @get:JsonProperty("topicRang")
    val topicRang: Int?,
    @JsonProperty("topicRole")
    @get:JsonProperty("topicRole")
    val topicRole: String?,
    @JsonProperty("subjects")
    @get:JsonProperty("subjects")
    val subjects: List<DocumentFilingPlanSettingSubjectItemMyApi>?

)
