/*
 * Loads digital box documents, download URLs and eligibility for the customer in the stored
 * customer synthesis view, and keeps the current search filter. Each request reads the customer id
 * again from preferences. When the id is missing, the request becomes a Single.error and the
 * repository is not called. The list request turns the filter into strings and codes, then pages
 * through fetchPagesByIndex. The default filter spans one year back from today and is rebuilt from
 * dateManager on each reset or comparison.
 */
package fr.lantabex.pulsar.digitalbox.domain.usecase

import fr.lantabex.pulsar.comm.bapi.model.customersynthesisview.CustomerSynthesisView
import fr.lantabex.pulsar.digitalbox.datasource.repository.DigitalBoxRepository
import fr.lantabex.pulsar.digitalbox.ui.filterdocumentlist.DigitalBoxFilter
import fr.lantabex.pulsar.sdk.domain.repository.customer.CustomerSynthesisPreferencesWrapper
import fr.lantabex.pulsar.sdk.utils.date.DateManager
import fr.lantabex.pulsar.sdk.utils.date.formatLong
import fr.lantabex.pulsar.sdk.utils.pagination.fetchPagesByIndex

import io.reactivex.rxjava3.core.Single

import java.time.LocalDate

internal class DigitalBoxUseCase(
    private val digitalBoxRepository: DigitalBoxRepository,
    private val customerSynthesisPreferences: CustomerSynthesisPreferencesWrapper,
    private val dateManager: DateManager
) {

    /**
     * The filter is read when each page is requested, so a change applies only to pages fetched
     * afterwards.
     */
    var filter: DigitalBoxFilter = createDefaultFilter()

    private val customerSynthesisView: CustomerSynthesisView?
        get() = customerSynthesisPreferences.getCustomerSynthesisView()

    private val customerSynthesisId: String?
        get() = customerSynthesisView?.identification?.customerSynthesisViewId?.coreId

    private val todayDate: LocalDate
        get() = dateManager.today()

    private val oneYearAgo: LocalDate
        get() = todayDate.minusYears(1)

    private fun createMissingIdException() = IllegalStateException("Digital Box Id inconnue")

    fun getAllDocuments() = digitalBoxRepository.getDocumentClassifications()

    /**
     * Dates are sent as formatLong strings and type and label as their codes, each null when
     * unset.
     */
    fun getDocumentList(pageSize: Int, pageToLoad: Int) =
        fetchPagesByIndex(pageToLoad) { pageIndex ->
            customerSynthesisId
                ?.let { customerSynthesisId ->
                    val startDate = filter.startDate?.formatLong()
                    val endDate = filter.endDate?.formatLong()
                    val documentType = filter.documentType?.code
                    val documentLabel = filter.documentLabel?.code
                    digitalBoxRepository.getDocumentList(
                        customerSynthesisId, pageIndex, pageSize, startDate, endDate, documentType, documentLabel
                    )
                }
                ?: Single.error(createMissingIdException())
        }

    fun downloadDocument(documentId: String, documentLabel: String) =
        customerSynthesisId
            ?.let {
                digitalBoxRepository.getDocumentUrl(it, documentId, documentLabel)
            }
            ?: Single.error(createMissingIdException())

    fun getDocumentTypes() = customerSynthesisId
            ?.let {
                digitalBoxRepository.getEligibility(it)
            }
            ?: Single.error(createMissingIdException())

    fun createDefaultFilter() = DigitalBoxFilter(oneYearAgo, todayDate, null, null)

    /**
     * A new default is built from today's date on each read, so the result depends on the day it
     * is checked.
     */
    val isFilterModified: Boolean
        get() = filter != createDefaultFilter()

    fun resetFilter() {
        filter = createDefaultFilter()
    }

    companion object
}
