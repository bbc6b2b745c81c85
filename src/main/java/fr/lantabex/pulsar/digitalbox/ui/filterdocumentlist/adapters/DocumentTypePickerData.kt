/*
 * Supplies the type picker with the types to offer and the selected one.
 */
package fr.lantabex.pulsar.digitalbox.ui.filterdocumentlist.adapters

import fr.lantabex.pulsar.sdk.domain.model.IdType

interface DocumentTypePickerData {
    val documentTypes: List<IdType>
    val currentType: IdType?
}
