/*
 * Parcelable domain model holding the OCR request id, built from its Bapi counterpart by copying
 * that single field.
 */
package fr.lantabex.pulsar.docupload.domain.model

import android.os.Parcelable
import fr.lantabex.pulsar.comm.bapi.model.documentocr.analyseupload.DocumentOcrIdentificationBapi
import kotlinx.parcelize.Parcelize

@Parcelize
data class DocumentOcrIdentification(
    val documentOcrRequestId: String?
) : Parcelable {

    /**
     * Copies the Bapi id as is, so a null there stays null here.
     */
    constructor(identificationBapi: DocumentOcrIdentificationBapi) : this(
        documentOcrRequestId = identificationBapi.documentOcrRequestId
    )
}
