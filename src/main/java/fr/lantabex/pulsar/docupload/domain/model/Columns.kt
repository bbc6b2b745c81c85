/*
 * One column of an OCR data table, converted from a ColumnsBapi.
 */
package fr.lantabex.pulsar.docupload.domain.model

import android.os.Parcelable

import fr.lantabex.pulsar.comm.bapi.model.documentocr.analyseupload.ColumnsBapi

import kotlinx.parcelize.Parcelize

@Parcelize
data class Columns(val label: String?,
                   val formatType: Typology?,
                   val values: List<Item>?) : Parcelable {
    /**
     * A null format type or value list stays null; otherwise each value is converted to an Item in
     * order.
     */
    constructor(columns: ColumnsBapi)
            :
            this(
                    columns.label,
                    columns.formatType
                            ?.let{ Typology(it) },
                    columns.values
                            ?.map { Item(it) }
            )
}
