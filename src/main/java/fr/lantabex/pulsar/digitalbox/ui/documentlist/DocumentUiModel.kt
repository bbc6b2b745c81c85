/*
 * Turns a domain document into non-null display values for one list row, formatting the date and
 * keeping the type labels as plain strings.
 */
package fr.lantabex.pulsar.digitalbox.ui.documentlist

import fr.lantabex.pulsar.digitalbox.domain.model.DigitalBoxDocument
import fr.lantabex.pulsar.sdk.domain.model.IdType
import fr.lantabex.pulsar.sdk.utils.date.DateFormatter

internal data class DocumentUiModel(
    val id: String,
    val contractId: String,
    val entityId: String,
    val entityLabel: String,
    val date: String,
    val label: IdType,
    val types: List<String>,
) {
    /**
     * Each missing field becomes an empty string and missing types an empty list, so views never
     * get null; a document with no documentType gives IdType("", "") and no types gives [].
     */
    constructor(
        document: DigitalBoxDocument,
    ) : this(
        id = document.documentId.orEmpty(),
        contractId = document.contractId.orEmpty(),
        entityId = document.entityId.orEmpty(),
        entityLabel = document.entityLabel.orEmpty(),
        date = document.acquisitionDate?.format(DateFormatter.slashDate).orEmpty(),
        label = IdType(
            document.documentType?.code.orEmpty(), document.documentType?.label.orEmpty()
        ),
        types = document.types?.map { it.label } ?: emptyList()
    )
}
