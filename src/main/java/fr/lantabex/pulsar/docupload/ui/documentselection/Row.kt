/*
 * Wraps an ImageDocument as the document list's row model.
 */
package fr.lantabex.pulsar.docupload.ui.documentselection

import fr.lantabex.pulsar.docupload.ui.ImageDocument

@JvmInline
value class Row(val doc: ImageDocument)
