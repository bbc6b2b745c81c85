package fr.lantabex.pulsar.comm.bapi.model.documentocr.analyseupload

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * cet objet est transmis par le service d'analyse documentaire OCR
 * il contient l’identifiant généré par le moteur OCR documentaire lors d'une analyse.
 */
data class DocumentOcrIdentificationBapi (
    @param:JsonProperty("documentOcrRequestId")
    @get:JsonProperty("documentOcrRequestId")
    val documentOcrRequestId: String? = null
)
