/*
 * Supplies the label filter row with its selected label, null when none.
 */
package fr.lantabex.pulsar.digitalbox.ui.filterdocumentlist.adapters

import fr.lantabex.pulsar.sdk.domain.model.IdType

interface DocumentLabelData {
    val label: IdType?
}
