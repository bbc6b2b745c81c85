/*
 * Holds one picked document's type, directory, name and optional old name; path joins the
 * directory and name once, at construction.
 */
package fr.lantabex.pulsar.docupload.ui.documentselection

import fr.lantabex.pulsar.docupload.ui.ImageDocumentType
import java.io.File

internal data class DocumentPick(
    val type: ImageDocumentType,
    val directory: String,
    val name: String,
    val oldName: String?,
) {
    val path: String = File(directory, name).toString()
}
