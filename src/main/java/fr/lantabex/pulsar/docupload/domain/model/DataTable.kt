/*
 * One keyed OCR data table and its columns, converted from a DataTableBapi.
 */
package fr.lantabex.pulsar.docupload.domain.model

import android.os.Parcelable

import fr.lantabex.pulsar.comm.bapi.model.documentocr.analyseupload.DataTableBapi

import kotlinx.parcelize.Parcelize

@Parcelize
data class DataTable (val key: String?,
                      val label: String?,
                      val columns: List<Columns>?) : Parcelable {
    /**
     * Columns are converted one by one in source order; a missing column list remains null.
     */
    constructor(dataTable: DataTableBapi)
            :
            this(
                dataTable.key,
                dataTable.label,
                dataTable.columns?.map { Columns(it) }
            )
}
