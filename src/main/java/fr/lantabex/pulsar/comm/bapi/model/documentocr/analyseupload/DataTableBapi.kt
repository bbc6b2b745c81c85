package fr.lantabex.pulsar.comm.bapi.model.documentocr.analyseupload

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * cet objet représente la table de données extraites par le service d'analyse documentaire OCR
 */
data class DataTableBapi(
    @param:JsonProperty("key")
    @get:JsonProperty("key")
    val key: String? = null,

    @param:JsonProperty("label")
    @get:JsonProperty("label")
    val label: String? = null,

    @param:JsonProperty("columns")
    @get:JsonProperty("columns")
    val columns: List<ColumnsBapi>? = null,
)
