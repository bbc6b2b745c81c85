/*
 * Value holding the document list's filter criteria: a start and end date, a document type and a
 * document label, all nullable.
 */
package fr.lantabex.pulsar.digitalbox.ui.filterdocumentlist

import fr.lantabex.pulsar.sdk.domain.model.IdType
import java.time.LocalDate

internal data class DigitalBoxFilter(
    val startDate: LocalDate?,
    val endDate: LocalDate?,
    val documentType: IdType?,
    val documentLabel: IdType?,
)
