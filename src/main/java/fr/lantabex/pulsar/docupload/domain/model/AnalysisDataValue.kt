/*
 * Carries one key, label, format type and value entry from the OCR analysis, converted from an
 * AnalysisDataValueBapi.
 */
package fr.lantabex.pulsar.docupload.domain.model

import android.os.Parcelable

import fr.lantabex.pulsar.comm.bapi.model.documentocr.analyseupload.AnalysisDataValueBapi

import kotlinx.parcelize.Parcelize

@Parcelize
data class AnalysisDataValue(val key: String?,
                             val label: String?,
                             val formatType: Typology?,
                             val value: String?) : Parcelable {
    /**
     * Every field may be null: the strings are passed through unchanged, and formatType is wrapped
     * in a Typology only when present.
     */
    constructor(analysisDataValue: AnalysisDataValueBapi)
            :
            this(
                    analysisDataValue.key,
                    analysisDataValue.label,
                    analysisDataValue.formatType?.let { Typology(it) },
                    analysisDataValue.value
            )
}
