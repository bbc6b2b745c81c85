/*
 * Drives a paged payee list on top of AbstractPaginationPresenter. start shows the list model and
 * the add-payee entry, subscribes to search queries and loads the first page. Each load resets
 * paging, shows a loader and maps the fetched payees into rows. Search text passes through
 * searchSubject, is debounced and deduplicated, and is stored in searchQuery before a search load.
 * searchQuery later decides which empty row appears. An error on the first page gets full error
 * handling, while an error on a later page keeps the rows already loaded.
 */
package fr.lantabex.pulsar.transfer.ui.common.payeelist

import fr.lantabex.pulsar.comm.bapi.error.BAPIException
import fr.lantabex.pulsar.comm.bapi.error.getMessageToDisplay
import fr.lantabex.pulsar.comm.bapi.error.isGlobalBapiExceptionAndHasToBeDisplayed
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.ui.pagination.AbstractPaginationPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.configuration.TransferParams
import fr.lantabex.pulsar.transfer.configuration.TransfersFeatures
import fr.lantabex.pulsar.transfer.configuration.findTransferModule
import fr.lantabex.pulsar.transfer.domain.model.Payee
import fr.lantabex.pulsar.transfer.domain.usecase.common.TransferPayeeCreationBaseUseCase
import fr.lantabex.pulsar.transfer.ui.common.payeelist.adapters.TransferPayeeListRow
import fr.lantabex.pulsar.transfer.ui.formatter.iban.IbanDetectionState
import fr.lantabex.pulsar.transfer.ui.payee.PayeeUIModel
import fr.lantabex.pulsar.transfer.ui.utils.toErrorCode
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

/**
 * Paged payee list with a debounced search. Subclasses supply the screen model, the empty row and
 * whether adding or the onboarding is allowed.
 */
abstract class TransferPayeeListBasePresenter(
    scheduler: SchedulerProvider,
    protected val configuration: PulsarConfiguration,
    private val payeeCreationUseCase: TransferPayeeCreationBaseUseCase,
    private val tagManager: TagManager,
    pageSize: Int,
    private val debounceDuration: Long,
) : AbstractPaginationPresenter<TransferPayeeListBaseContract.View, Payee, Boolean>(
    scheduler = scheduler,
    pageSize = pageSize,
), TransferPayeeListBaseContract.Presenter {

    override fun onBeforeLoad() {
        view.appendLoaderRow()
    }

    /**
     * The current searchQuery is kept, but the normal loader message is shown rather than the
     * search loader.
     */
    override fun reloadPayees() {
        loadPayees(false)
    }

    /**
     * An empty query means no active search, and showEmptyState relies on this to pick the empty
     * row.
     */
    protected var searchQuery: String = ""
    private var payees: List<Payee> = listOf()

    /**
     * Holds the latest query text, which observeSearchQuery consumes.
     */
    private val searchSubject: BehaviorSubject<String> = BehaviorSubject.create()
    /**
     * Only the metadata flag decides whether another page loads. The three counts are ignored, and
     * a null flag means no further page.
     */
    private val shouldLoadNextPage = { metadata: Boolean?, totalItemCount: Int, lastVisibleItemPosition: Int, itemsCount: Int ->
        metadata ?: false
    }

    abstract fun canAddPayee(): Boolean
    abstract fun shouldShowOnboarding(): Boolean
    abstract val emptyListRow: TransferPayeeListRow.EmptyList
    abstract val listModel: TransferPayeeListModel

    open fun mapPayeesToRows(
        items: List<Payee>,
        metadata: Boolean,
    ): List<TransferPayeeListRow> {
        payees = items
        view.showSearchView()
        // The onboarding opens only when the mapped payees are not empty and the subclass allows
        // it.
        if (items.isNotEmpty() && shouldShowOnboarding()) {
            view.openOnboarding()
        }
        return items.map {
            // Each payee is wrapped as a UI model, with the transfer module's DEFAULT_BANK_NAME
            // parameter passed as defaultBankName.
            TransferPayeeListRow.WrapperUIModel(
                PayeeUIModel.fromPayee(
                    payee = it,
                    defaultBankName = configuration.findTransferModule().formatTechnicalParam(
                        TransferParams.DEFAULT_BANK_NAME
                    )
                )
            )
        }
    }

    override fun showError(throwable: Throwable) {
        // On the first page the whole screen reports the error. On later pages the items already
        // loaded are shown again, together with the pagination error.
        if (pageIndex == 0) {
            handleError(throwable)
        } else {
            view.showPaginationItems(items, false)
            view.displayPaginationError()
        }
    }

    private fun handleError(error: Throwable) {
        // A displayable global BAPI error that has a message is shown under the N0 title. Without
        // a message, or for any other error, the generic error path runs.
        if (error is BAPIException && error.isGlobalBapiExceptionAndHasToBeDisplayed()) {
            error.getMessageToDisplay()?.let {
                view.showGenericMessage(
                    MessageOptions(
                        title = fromResources(R.string.N0),
                        message = fromText(it)
                    )
                )
            } ?: run { reportGenericError(error) }
        } else {
            reportGenericError(error)
        }
    }

    private fun reportGenericError(error: Throwable) {
        // The analytics tag, carrying the code from toErrorCode, is sent before the view shows the
        // generic error.
        tagManager.tag("virements_application_Pageload_erreurserveur-generique",
            "typeErreur" to error.toErrorCode()
        )
        view.showGenericError(error)
    }

    private fun loadPayees(isSearch: Boolean) {
        // reset() runs first so that each load starts again from the pagination presenter's
        // initial state.
        reset()
        if (isSearch) {
            view.showSearchLoading()
        } else {
            view.showLoadingMessage(listModel.loaderMessage)
        }
        loadPage()
    }

    private fun observeSearchQuery() {
        // Example with a debounce of 300: typing "a" and then "ab" within 300 ms emits only "ab".
        // If the text then changes and returns to "ab" inside one window, distinctUntilChanged
        // drops the repeat and no reload happens.
        searchSubject
            .debounce(debounceDuration, TimeUnit.MILLISECONDS, scheduler.ioScheduler)
            .distinctUntilChanged()
            .observeOn(scheduler.mainThreadScheduler)
            .doOnNext {
                searchQuery = it
                loadPayees(true)
            }
            .subscribe()
    }

    override fun onDocumentPickerRequested() {
        view.openDocumentPicker()
    }

    override fun onIbanDetectionStateChanged(ibanDetectionState: IbanDetectionState) {
        payeeCreationUseCase.updateIbanDetectionState(ibanDetectionState)
    }

    override fun onSearchQueryChanged(constraintGiven: String?) {
        searchSubject.onNext(constraintGiven ?: "")
    }

    override fun onPayeeClicked(payee: PayeeUIModel) {
        // The payee's iban is what is passed as the reference.
        view.navigateToPayeeWithReference(payee.iban, listModel.goToPayeeDetail)
    }

    override fun onNewPayeeScanClicked() {
        view.openPayeeOcr()
    }

    override fun onChooseFileClicked() {
        view.openFilePicker()
        tagManager.tag("virements_application_Clickevent_ibanbeneficiaire_choisirunfichier",
            "ajoutBeneficiaireMethode" to "choisir un fichier"
        )
    }

    override fun buildUiModels(
        items: List<Payee>,
        metadata: Boolean?,
    ): List<Any>? {
        // A null metadata value is passed on as false.
        return mapPayeesToRows(items, metadata ?: false)
    }

    override fun onScanIbanClicked() {
        // Any earlier IBAN detection state is cleared before the options open, and each scan
        // option's visibility comes from its own feature flag.
        payeeCreationUseCase.resetIbanDetection()
        view.showIbanScanOptions(
            configuration.isFeatureEnabled(TransfersFeatures.SCAN_IBAN),
            configuration.isFeatureEnabled(TransfersFeatures.SCAN_IBAN_DOCUMENTS),
            listModel.bottomSheetTitle
        )
        tagManager.tag("virements_application_Pageload_ibanbeneficiaire")
    }

    override fun onNavigationRequested() {
        // This method and onPayeeDetailsRequested both use goToNewPayee, and they differ only in
        // which view method is called.
        view.navigateTo(listModel.goToNewPayee)
    }

    override fun onPayeeDetailsRequested() {
        view.navigateToPayeeInfo(listModel.goToNewPayee)
    }

    override fun onAddPayeeShown(displayAddPayee: Boolean) {
        if (displayAddPayee) {
            // The scan options open only when the view reports the entry as displayed and the
            // subclass allows adding payees.
            if (canAddPayee()) {
                onScanIbanClicked()
            }
        }
    }

    override fun loadCondition(): (Boolean?, Int, Int, Int) -> Boolean = shouldLoadNextPage

    override fun start() {
        // The list model is shown first, then the add entry is set. The search subscription exists
        // before the first load starts.
        displayPayeeList()
        if (canAddPayee()) {
            view.showPayeeCreationEntry()
        } else {
            view.hidePayeeCreationEntry()
        }
        observeSearchQuery()
        loadPayees(false)
    }

    open fun displayPayeeList() {
        view.showTransferList(listModel)
    }

    override fun showEmptyState() {
        // With no query, the search view is hidden and the subclass's empty row is shown. With a
        // query, the search view is left visible and EmptySearchList is shown instead.
        super.showEmptyState()
        if (searchQuery.isEmpty()) {
            view.hideSearchView()
            view.showPaginationItems(listOf(emptyListRow), true)
        } else {
            view.showPaginationItems(listOf(TransferPayeeListRow.EmptySearchList), true)
        }
    }
}
