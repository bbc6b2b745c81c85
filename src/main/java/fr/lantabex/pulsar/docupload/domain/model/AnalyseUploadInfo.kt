/*
 * Holds the outcome of a document OCR analysis as a Parcelable value, built from a
 * DocumentOcrRequestBapi by the secondary constructor. That constructor delegates to the primary
 * one and converts each nested backend object through its domain counterpart's own constructor, so
 * tables, columns and values are all converted in one pass.
 */
package fr.lantabex.pulsar.docupload.domain.model

import android.os.Parcelable

import fr.lantabex.pulsar.comm.bapi.model.documentocr.analyseupload.DocumentOcrRequestBapi

import kotlinx.parcelize.Parcelize

@Parcelize
data class AnalyseUploadInfo(val label: String,
                             val status: String,
                             val refusalReasonLabel: String,
                             val groupDocumentTypeIndicator: Typology?,
                             val documentType: Typology?,
                             val internalDocumentType: Typology?,
                             val attachedDocumentLink: Href?,
                             val identification: DocumentOcrIdentification?,
                             val analysisDataValues: List<AnalysisDataValue>?,
                             val dataTables: List<DataTable>?
) : Parcelable {

    /**
     * The three string fields become empty strings when the source value is missing, and status
     * keeps only its code; every other field stays null when absent, and a null list stays null
     * rather than becoming empty.
     */
    constructor(documentOcrRequest: DocumentOcrRequestBapi)
            :
            this(
                    documentOcrRequest.label ?: "",
                    documentOcrRequest.status?.code ?: "",
                    documentOcrRequest.refusalReasonLabel ?: "",
                    documentOcrRequest.groupeDocumentTypeIndicator
                            ?.let { Typology(it) },
                    documentOcrRequest.documentType
                            ?.let { Typology(it) },
                    documentOcrRequest.internalDocumentType
                            ?.let { Typology(it) },
                    documentOcrRequest.attachedDocumentLink
                            ?.let { Href(it) },
                    documentOcrRequest.identification
                            ?.let { DocumentOcrIdentification(it) },
                    documentOcrRequest.analysisDataValues
                            ?.map { AnalysisDataValue(it) },
                    documentOcrRequest.dataTables
                            ?.map { DataTable(it) }
            )
}
