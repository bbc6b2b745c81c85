/*
 * Models the rows of the document-list filter screen as a sealed set. Each variant also implements
 * the data interface its row adapter reads, so one row value feeds its adapter directly.
 */
package fr.lantabex.pulsar.digitalbox.ui.filterdocumentlist.adapters

import androidx.annotation.StringRes
import fr.lantabex.pulsar.sdk.domain.model.IdType
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.ui.adapters.SectionAdapterData
import java.time.LocalDate

sealed interface DigitalBoxFilterDocumentListRow {

    /**
     * Inline wrapper whose only content is the section title.
     */
    @JvmInline
    value class Title(override val title: StringFactory) : DigitalBoxFilterDocumentListRow,
        SectionAdapterData

    data class DateFilter(
        override val startDate: LocalDate?,
        override val endDate: LocalDate?,
        @StringRes override val endDateTitle: Int,
        @StringRes override val startDateTitle: Int,
    ) : DigitalBoxFilterDocumentListRow, DateAdapterData

    data class TypeFilter(
        override val documentTypes: List<IdType>,
        override val currentType: IdType?
    ) : DigitalBoxFilterDocumentListRow, DocumentTypePickerData

    data class LabelFilter(
        val currentLabel: IdType?
    ) : DigitalBoxFilterDocumentListRow, DocumentLabelData {
        /**
         * Exposes currentLabel under the name DocumentLabelData expects.
         */
        override val label: IdType?
            get() = currentLabel
    }
}
