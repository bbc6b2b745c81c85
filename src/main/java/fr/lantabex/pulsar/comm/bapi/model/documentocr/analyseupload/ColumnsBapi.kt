package fr.lantabex.pulsar.comm.bapi.model.documentocr.analyseupload

import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * cet objet représente les colonnes de la table de données extraites par le service d'analyse documentaire OCR
 */
data class ColumnsBapi(
    @param:JsonProperty("label")
    @get:JsonProperty("label")
    val label: String? = null,

    @param:JsonProperty("formatType")
    @get:JsonProperty("formatType")
    val formatType: ShortTypologyBapi? = null,

    @param:JsonProperty("values")
    @get:JsonProperty("values")
    val values: List<ItemBapi>? = null,
)
