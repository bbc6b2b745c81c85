/*
 * Declares both sides of the payee list screen. The view shows the list, the loaders, the search
 * field and the add-payee entry, and it opens pickers, scanners and navigation targets. The
 * presenter receives user actions and paging events. TransferPayeeListBasePresenter implements the
 * presenter and calls back into these view methods. For example, it shows the scan sheet from
 * onScanIbanClicked and picks between showSearchLoading and showLoadingMessage on each load.
 */
package fr.lantabex.pulsar.transfer.ui.common.payeelist

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.pagination.PaginationPresenter
import fr.lantabex.pulsar.sdk.ui.pagination.PaginationView
import fr.lantabex.pulsar.transfer.ui.formatter.iban.IbanDetectionState
import fr.lantabex.pulsar.transfer.ui.payee.PayeeUIModel

interface TransferPayeeListBaseContract {
    interface View : BaseView<Presenter>, PaginationView<Presenter> {
        fun showTransferList(transferPayeeList: TransferPayeeListModel)
        fun showLoadingMessage(loaderMessage: Int)
        fun navigateTo(navigationKey: NavigationKey)
        fun showSearchView()
        fun openDocumentPicker()
        fun appendLoaderRow()
        fun hideSearchView()
        fun hidePayeeCreationEntry()
        /**
         * The base presenter fills the two flags from the SCAN_IBAN and SCAN_IBAN_DOCUMENTS
         * features and the title from the list model.
         */
        fun showIbanScanOptions(displayScanIban: Boolean, displayScanIbanDocument: Boolean, bottomSheetTitle: Int)
        fun navigateToPayeeWithReference(reference: String, navigationKey: NavigationKey)
        fun navigateToPayeeInfo(navigationKey: NavigationKey)
        fun openFilePicker()
        fun openOnboarding()
        fun openPayeeOcr()
        fun showPayeeCreationEntry()
        fun showSearchLoading()
    }

    interface Presenter : BasePresenter<View>, PaginationPresenter<View> {
        fun onDocumentPickerRequested()
        fun onIbanDetectionStateChanged(ibanDetectionState: IbanDetectionState)
        /**
         * The text may be null, and the base presenter treats null as an empty query.
         */
        fun onSearchQueryChanged(constraintGiven: String?)
        fun onPayeeClicked(payee: PayeeUIModel)
        fun onChooseFileClicked()
        fun onScanIbanClicked()
        fun onNavigationRequested()
        fun onNewPayeeScanClicked()
        fun onPayeeDetailsRequested()
        fun onAddPayeeShown(displayAddPayee: Boolean)
        fun reloadPayees()
    }
}
