/*
 * Holds a document type's code and display label, passable through bundles.
 */
package fr.lantabex.pulsar.docupload.ui.documenttype

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DocumentType(
    val code: String,
    val label: String,
) : Parcelable
