/*
 * Parcelable form of the upload parameters read by the activity from its "DATA" extra and passed
 * to the first fragment, with an extra slot for the chosen document type.
 */
package fr.lantabex.pulsar.docupload.ui

import android.os.Parcelable
import fr.lantabex.pulsar.docupload.ui.documenttype.DocumentType
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class DocUploadDataInternal(
    val screenTitle: String?,
    val documentTitle: String,
    val documentDetails: String?,
    val actionLabel: String,
    val timeOut: Int,
    val informationTitle: String?,
    val informationDescription: String?,
    val documentTypes: List<DocumentType>,
    val selectedDocumentType: DocumentType?
) : Parcelable
