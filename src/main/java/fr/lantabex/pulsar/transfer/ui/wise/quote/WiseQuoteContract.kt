package fr.lantabex.pulsar.transfer.ui.wise.quote

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.transfer.ui.wise.currencylist.adapters.CurrencyListEntry

/**
 * Contract for the Wise quote screen. The view reports user actions to Presenter and renders only
 * what Presenter asks of it.
 */
internal interface WiseQuoteContract {

    /**
     * The amount setters and clears write with setText. They reach Presenter.onAmountChanged only
     * if the written field has focus. resetAmountFields never reaches it, because it detaches the
     * watchers while clearing.
     */
    interface View : BaseView<Presenter> {
        /**
         * Hides error from the debtor account amount field
         */
        fun clearDebtorError()

        /**
         * Hides error from the creditor account amount field
         */
        fun clearCreditorError()

        /**
         * Displays an error on the creditor account amount field
         * @param message the error message details
         */
        fun showCreditorAmountError(message: StringFactory)

        /**
         * Displays an error on the debtor account amount field
         * @param message the error message details
         */
        fun showDebtorAmountError(message: StringFactory)

        /**
         * Sets the creditor account amount in its dedicated field
         * @param amount the given amount
         */
        fun setCreditorAmount(amount: String)

        /**
         * Sets the debtor account amount in its dedicated field
         * @param amount the given amount
         */
        fun setDebtorAmount(amount: String)

        /**
         * Clears the debtor account amount input
         */
        fun clearDebtorAmount()

        /**
         * Clears the creditor account amount input
         */
        fun clearCreditorAmount()

        /**
         * Enables or disables the submit button
         * @param isEnabled whether the submit button is enabled or not
         */
        fun setSubmitEnabled(isEnabled: Boolean)

        /**
         * Displays the fee and rate details coming from the quote
         * @param feeAmount the fee amount
         * @param convertedAmount the converted amount
         * @param changeRate the exchange rate
         */
        fun showFeeDetails(feeAmount: StringFactory, convertedAmount: StringFactory, changeRate: StringFactory)

        /**
         * Hides the fee and rate details
         */
        fun hideFeeDetails()

        /**
         * Sets the creditor loader visibility
         * @param isVisible whether the loader is showing or not
         */
        fun setCreditorLoaderVisible(isVisible: Boolean)

        /**
         * Sets the debtor loader visibility
         * @param isVisible whether the loader is showing or not
         */
        fun setDebtorLoaderVisible(isVisible: Boolean)

        /**
         * Launches the currencies picker
         */
        fun launchCurrencyPicker()

        /**
         * Opens the Wise FAQ screen
         */
        fun openWiseFaq()

        /**
         * Displays dialog Wise information about redirection
         */
        fun showWiseRedirectionInfo()

        /**
         * Open a link
         * @param url the url
         */
        fun openUrl(url: String)

        /**
         * Displays creditor account currency
         * @param currencyUI the currency details
         */
        fun setCreditorCurrency(currencyUI: CurrencyListEntry.CurrencyUI)

        /**
         * Displays both accounts details
         * @param debtorCurrency the debtor account details
         * @param creditorCurrency the creditor account details
         */
        fun setUpCurrencies(debtorCurrency: CurrencyListEntry.CurrencyUI, creditorCurrency: CurrencyListEntry.CurrencyUI)

        /**
         * Displays an empty state
         */
        fun showEmptyCurrencyList()

        /**
         * Displays a loading indicator
         */
        fun showLoading()

        /**
         * Hides the loading indicator
         */
        fun hideLoading()

        /**
         * Resets and clears the amount fields
         */
        fun resetAmountFields()
    }

    /**
     * Callbacks from WiseQuoteActivity, each tied to one user action.
     */
    interface Presenter : BasePresenter<View> {
        fun onSubmitClicked()
        /**
         * Triggered by tapping the creditor currency; the debtor currency has no click handler.
         */
        fun onCurrencyClicked()
        /**
         * Called from the redirection dialog's major button, before the dialog is dismissed.
         */
        fun onRedirectionConfirmed()
        /**
         * Called only when the currency picker returns RESULT_OK; a cancelled picker produces no
         * call.
         */
        fun onCurrencyPickerOk()
        /**
         * Called on every text change in the focused amount field. quoteQuery carries only the
         * edited side's amount, with isDebtor telling which side it is.
         */
        fun onAmountChanged(quoteQuery: WiseQuoteQueryUI)
        /**
         * Triggered by the swap item in the options menu.
         */
        fun onSwapClicked()
    }
}
