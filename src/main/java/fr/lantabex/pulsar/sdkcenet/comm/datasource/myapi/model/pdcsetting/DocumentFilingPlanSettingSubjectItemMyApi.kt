/*
 * Describes one subject inside a topic: its id, label, description, a subjectRang number and the
 * natures listed below it.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.pdcsetting

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A null natures list and an empty one are different values here, so callers must handle both.
 */
data class DocumentFilingPlanSettingSubjectItemMyApi(
    @JsonProperty("subjectId")
    @get:JsonProperty("subjectId")
    val subjectId: String?,
    @JsonProperty("subjectLabel")
    @get:JsonProperty("subjectLabel")
    val subjectLabel: String?,
    @JsonProperty("subjectDescription")
    @get:JsonProperty("subjectDescription")
    val subjectDescription: String?,
    @JsonProperty("subjectRang")
    @get:JsonProperty("subjectRang")
    val subjectRang: Int?,
    @JsonProperty("natures")
    @get:JsonProperty("natures")
    val natures: List<DocumentFilingPlanSettingNatureItemMyApi>?
)
