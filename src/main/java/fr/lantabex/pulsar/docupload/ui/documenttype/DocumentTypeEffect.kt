package fr.lantabex.pulsar.docupload.ui.documenttype

import fr.lantabex.pulsar.docupload.ui.DocUploadDataInternal
import fr.lantabex.pulsar.sdk.ui.mvi.Effect

/**
 * A type was chosen: carries the data, with the selected type set, on to document selection.
 */
internal data class DocumentTypeEffect(val data: DocUploadDataInternal) : Effect
