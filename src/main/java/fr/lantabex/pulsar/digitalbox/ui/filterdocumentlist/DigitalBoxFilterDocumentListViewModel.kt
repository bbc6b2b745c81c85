/*
 * Keeps an editable copy of the document filter, applies each user change to it, and republishes
 * the screen by reloading the documents and rebuilding the rows. A date change keeps start and end
 * at most one year apart by moving the other bound. The copy is written back to the use case only
 * on search, and reset swaps it for the use case's default filter.
 */
package fr.lantabex.pulsar.digitalbox.ui.filterdocumentlist

import fr.lantabex.pulsar.digitalbox.R
import fr.lantabex.pulsar.digitalbox.domain.model.DigitalBoxDocumentType
import fr.lantabex.pulsar.digitalbox.domain.usecase.DigitalBoxUseCase
import fr.lantabex.pulsar.digitalbox.ui.filterdocumentlist.adapters.DigitalBoxFilterDocumentListRow
import fr.lantabex.pulsar.sdk.domain.model.IdType
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.Empty
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import kotlinx.coroutines.rx3.await
import timber.log.Timber
import java.time.LocalDate

internal class DigitalBoxFilterDocumentListViewModel(
    dispatcherProvider: DispatcherProvider,
    private val digitalBoxUseCase: DigitalBoxUseCase,
    private val tagManager: TagManager,
) : BaseViewModel(dispatcherProvider, Empty) {

    private var filter = digitalBoxUseCase.filter.copy()

    /**
     * Each control follows its own title row: type options come from each document
     * classification's type with the current type selected, then the date pair, then the current
     * label.
     */
    private fun buildRows(documentClassifications: List<DigitalBoxDocumentType>): List<DigitalBoxFilterDocumentListRow> {
        val types = documentClassifications.map { it.type }
        val currentDocumentType = filter.documentType
        return listOf(
            DigitalBoxFilterDocumentListRow.Title(R.string.i.fromResources()),
            DigitalBoxFilterDocumentListRow.TypeFilter(types, currentDocumentType),
            DigitalBoxFilterDocumentListRow.Title(R.string.k.fromResources()),
            DigitalBoxFilterDocumentListRow.DateFilter(filter.startDate, filter.endDate, R.string.n, R.string.m),
            DigitalBoxFilterDocumentListRow.Title(R.string.j.fromResources()),
            DigitalBoxFilterDocumentListRow.LabelFilter(filter.documentLabel)
        )
    }

    /**
     * Both bounds must be set, and this result becomes the content state's isValidFilterEnabled.
     */
    private fun hasDateRange() = filter.startDate != null && filter.endDate != null

    fun onDocumentLabelSelected(label: IdType?) {
        filter = filter.copy(documentLabel = label)
        applyFilter()
    }

    fun onDocumentLabelClicked() {
        action {
            val currentLabel = filter.documentLabel?.code
            sendEffect(DigitalBoxDocumentListEvent.GoToDocumentLabelFilter(currentLabel))
        }
    }

    fun onDocumentTypeSelected(type: IdType) {
        filter = filter.copy(documentType = type)
        applyFilter()
    }

    fun onEndDateChanged(endDate: LocalDate?) {
        filter = filter.copy(endDate = endDate)
        if (endDate != null) {
            // True only when a start exists and lies more than one year before the new end. For
            // example, a start 18 months before the end is moved to exactly 12 months before it.
            val endDateInOfOneYear = filter.startDate?.isBefore(endDate.minusYears(1L))
            if (endDateInOfOneYear == true) {
                // if start date is more than a year before the end date
                filter = filter.copy(startDate = endDate.minusYears(1))
            }
        }
        applyFilter()
    }

    fun onSearchClicked() {
        tagManager.tag("digitalbox_application_Clickevent_digitalbox_recherche_documents_valider")
        // Only here does the edited copy replace the use case's filter. The other handlers change
        // only the local copy.
        digitalBoxUseCase.filter = filter
    }

    fun onFilterReset() {
        filter = digitalBoxUseCase.createDefaultFilter()
        applyFilter()
    }

    fun onDateRangeStartChanged(startDate: LocalDate?) {
        filter = filter.copy(startDate = startDate)
        if (startDate != null) {
            // This mirrors the end-date rule. An end 18 months after the new start is pulled back
            // to 12 months after it, and a null start leaves the end as it is.
            val isEndDateWithinOneYear = filter.endDate?.isAfter(startDate.plusYears(1L))
            if (isEndDateWithinOneYear == true) {
                // if end date is further than a year
                filter = filter.copy(endDate = startDate.plusYears(1))
            }
        }
        applyFilter()
    }

    /**
     * Every change shows Loading, then awaits all documents again before rebuilding the rows, so
     * the rows follow the latest local filter.
     */
    fun applyFilter() {
        launchAction({
            setState(DigitalBoxFilterDocumentListState.Loading())
            val currentDocumentType = digitalBoxUseCase.getAllDocuments()
                .await()

            val filterRows = buildRows(currentDocumentType)
            setState(DigitalBoxFilterDocumentListState.ShowContent(filterRows, hasDateRange()))
        }, {
            Timber.d(it)
            // On failure the error is only logged, and the screen stays in Loading with another
            // message and the error flag set.
            setState(DigitalBoxFilterDocumentListState.Loading(R.string.t, true))
        })
    }
}
