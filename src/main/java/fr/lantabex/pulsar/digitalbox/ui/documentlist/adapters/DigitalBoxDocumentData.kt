/*
 * Contract for rows the document adapter binds: one DocumentUiModel.
 */
package fr.lantabex.pulsar.digitalbox.ui.documentlist.adapters

import fr.lantabex.pulsar.digitalbox.ui.documentlist.DocumentUiModel

internal interface DigitalBoxDocumentData {
    val documentUiModel: DocumentUiModel
}
