package fr.lantabex.pulsar.comm.bapi.model.documentocr.analyseupload

import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * cet objet représente une donnée extraite par le service d'analyse documentaire OCR
 */
data class AnalysisDataValueBapi(
    @param:JsonProperty("key")
    @get:JsonProperty("key")
    val key: String? = null,

    @param:JsonProperty("label")
    @get:JsonProperty("label")
    val label: String? = null,

    @param:JsonProperty("formatType")
    @get:JsonProperty("formatType")
    val formatType: ShortTypologyBapi? = null,

    @param:JsonProperty("value")
    @get:JsonProperty("value")
    val value: String? = null,
)
