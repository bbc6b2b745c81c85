/*
 * Runs a quote screen where the user types an amount on either the debtor or the creditor side and
 * the presenter works out the quote. The activity makes no decisions: it forwards clicks, the swap
 * menu item, picker results and amount edits to the presenter, and carries out the View calls the
 * presenter makes back. The two text watchers are the only route from typing to onAmountChanged.
 * They are kept in fields so that resetAmountFields can detach them while it clears the fields and
 * then attach them again. Content is hidden by showLoading, shown again by setUpCurrencies once
 * the loader is gone, and replaced by showEmptyCurrencyList.
 */
package fr.lantabex.pulsar.transfer.ui.wise.quote

import android.app.Activity
import android.os.Bundle
import android.text.TextWatcher
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.openUrl as openUrlExt
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toDoubleOrZero
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.databinding.TransferWiseQuoteActivityBinding
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferEmptyListEnum
import fr.lantabex.pulsar.transfer.ui.controller.NavigationHelper
import fr.lantabex.pulsar.transfer.ui.wise.currencylist.adapters.CurrencyListEntry
import fr.lantabex.pulsar.ui.utils.DialogButtons
import fr.lantabex.pulsar.ui.utils.showMajorMinorResDialog
import org.koin.android.ext.android.inject

internal class WiseQuoteActivity : MvpActivity<WiseQuoteContract.View, WiseQuoteContract.Presenter>(),
    WiseQuoteContract.View {

    /**
     * Inflated on first access, which happens in setContentView inside initContent2.
     * LazyThreadSafetyMode.NONE skips locking, so the binding must only be touched from the main
     * thread.
     */
    private val binding: TransferWiseQuoteActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        TransferWiseQuoteActivityBinding.inflate(layoutInflater)
    }

    override val presenter: WiseQuoteContract.Presenter by inject()
    override val menuResId: Int = R.menu.d

    /**
     * Registered as a field initializer, so it is in place before the activity starts, as
     * registerForActivityResult requires. Any result code other than RESULT_OK is ignored, so a
     * cancelled picker never reaches the presenter.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            presenter.onCurrencyPickerOk()
        }
    }

    /**
     * These hold the watchers returned by doAfterTextChanged, so that resetAmountFields can remove
     * exactly those instances.
     */
    private var debtorAmountWatcher: TextWatcher? = null
    private var creditorAmountWatcher: TextWatcher? = null

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(true, true)
        tagManager.tag("virements_application_Pageload_virement-transferwisecalculette")
        binding.submit.setOnClickListener { presenter.onSubmitClicked() }
        binding.currency.setOnClickListener { presenter.onCurrencyClicked() }
        registerAmountWatchers()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The swap item is consumed by returning true. Every other id, including home, falls
        // through to the superclass.
        return if (item.itemId == R.id.K6) {
            // The swap option item was clicked
            presenter.onSwapClicked()
            true
        } else {
            // Something else, home button probably
            super.onOptionsItemSelected(item)
        }
    }

    // Only edits made in the focused field trigger a new quote request
    private fun registerAmountWatchers() {
        // setText calls from the presenter, such as setDebtorAmount, also fire this watcher, so
        // the focus check lets only typing in the debtor field send a query. For example, typing
        // 100 here sends isDebtor true with debtorAmount 100.0. The presenter then writes into the
        // creditor field, which is not focused, so no second query is sent back.
        debtorAmountWatcher = binding.debtor.transferAmountEditText.doAfterTextChanged { editable ->
            if (binding.debtor.transferAmountEditText.hasFocus()) {
                presenter.onAmountChanged(
                    WiseQuoteQueryUI(
                        isDebtor = true,
                        debtorAmount = binding.debtor.transferAmountEditText.text.toString().toDoubleOrZero()
                    )
                )
            }
        }

        // Mirrors the debtor watcher. Only creditorAmount is set here, so debtorAmount keeps the
        // default of WiseQuoteQueryUI.
        creditorAmountWatcher = binding.creditor.transferAmountEditText.doAfterTextChanged { editable ->
            if (binding.creditor.transferAmountEditText.hasFocus()) {
                presenter.onAmountChanged(
                    WiseQuoteQueryUI(
                        isDebtor = false,
                        creditorAmount = binding.creditor.transferAmountEditText.text.toString().toDoubleOrZero()
                    )
                )
            }
        }
    }

    override fun showEmptyCurrencyList() {
        binding.currencyListNoContentMessage.isVisible = true
        binding.transferContentReady.isVisible = false
        // Title, information and image all come from the TRANSFER_WISE_CURRENCY_LIST entry, so the
        // empty state is changed there rather than here.
        binding.currencyListNoContentMessage.apply {
            setTitle(getString(TransferEmptyListEnum.TRANSFER_WISE_CURRENCY_LIST.titleRes))
            setInformation(getString(TransferEmptyListEnum.TRANSFER_WISE_CURRENCY_LIST.informationRes))
            setImage(TransferEmptyListEnum.TRANSFER_WISE_CURRENCY_LIST.imageRes)
        }
    }

    override fun showWiseRedirectionInfo() {
        // Only the major button has an action: it notifies the presenter and then dismisses the
        // dialog.
        showMajorMinorResDialog(
            R.string.l5,
            R.string.k5,
            DialogButtons.MajorMinor(
                getString(R.string.g),
                { presenter.onRedirectionConfirmed(); dismiss() },
                getString(R.string.u)
            )
        ).show()
    }

    override fun showCreditorAmountError(message: StringFactory) {
        binding.creditor.setTransferAmountError(message.resolveString(this))
    }

    override fun clearCreditorError() {
        binding.creditor.setTransferAmountError(null)
    }

    override fun showDebtorAmountError(message: StringFactory) {
        binding.debtor.setTransferAmountError(message.resolveString(this))
    }

    override fun clearDebtorError() {
        binding.debtor.setTransferAmountError(null)
    }

    override fun setDebtorLoaderVisible(isVisible: Boolean) {
        binding.transferAmountDebtorLoader.isVisible = isVisible
    }

    override fun setDebtorAmount(amount: String) {
        binding.debtor.transferAmountEditText.setText(amount)
    }

    /**
     * This is not part of the View contract; it is called only from setUpCurrencies. It hides the
     * indicator because the debtor currency view has no click listener, while binding.currency,
     * which opens the picker, shows its indicator.
     */
    fun setDebtorCurrency(currencyUI: CurrencyListEntry.CurrencyUI) {
        binding.debtorCurrency.run {
            setCurrency(currencyUI.code)
            setCurrencyImage(currencyUI.image)
            hideIndicator()
        }
    }

    override fun setCreditorAmount(amount: String) {
        binding.creditor.transferAmountEditText.setText(amount)
    }

    override fun clearDebtorAmount() {
        binding.debtor.transferAmountEditText.setText("")
    }

    override fun clearCreditorAmount() {
        binding.creditor.transferAmountEditText.setText("")
    }

    override fun setCreditorLoaderVisible(isVisible: Boolean) {
        binding.transferAmountCreditorLoader.isVisible = isVisible
    }

    /**
     * Targets binding.currency, the view whose click opens the picker in initContent2, so its
     * indicator is shown.
     */
    override fun setCreditorCurrency(currencyUI: CurrencyListEntry.CurrencyUI) {
        binding.currency.run {
            setCurrency(currencyUI.code)
            setCurrencyImage(currencyUI.image)
            showIndicator()
        }
    }

    override fun showLoading() {
        binding.transferContentReady.isVisible = false
        // Content is hidden before the loader appears, and only setUpCurrencies makes it visible
        // again.
        binding.loader.showLoadRes(R.string.b5)
    }

    override fun hideLoading() {
        binding.loader.hide()
    }

    override fun showFeeDetails(feeAmount: StringFactory, convertedAmount: StringFactory, changeRate: StringFactory) {
        binding.transferAmountFeeText.text = feeAmount.resolveString(this)
        binding.transferAmountFeeText.isVisible = true
        binding.transferAmountConvertedText.text = convertedAmount.resolveString(this)
        binding.transferAmountConvertedText.isVisible = true
        binding.transferChangeRateText.text = changeRate.resolveString(this)
        binding.transferChangeRateText.isVisible = true
    }

    override fun hideFeeDetails() {
        binding.transferAmountFeeText.isVisible = false
        binding.transferAmountConvertedText.isVisible = false
        binding.transferChangeRateText.isVisible = false
    }

    override fun launchCurrencyPicker() {
        NavigationHelper.openWiseCurrencyList(this, activityResultLauncher)
    }

    override fun openWiseFaq() {
        NavigationHelper.openWiseFaq(this)
    }

    override fun openUrl(url: String) {
        openUrlExt(url)
    }

    /**
     * Clickability is set along with the enabled state, so a disabled button also ignores clicks.
     */
    override fun setSubmitEnabled(isEnabled: Boolean) {
        binding.submit.run {
            this.isEnabled = isEnabled
            isClickable = isEnabled
        }
    }

    override fun setUpCurrencies(
        debtorCurrency: CurrencyListEntry.CurrencyUI,
        creditorCurrency: CurrencyListEntry.CurrencyUI
    ) {
        // The currencies are applied and the content revealed inside the hide callback, so they
        // appear only after the loader has gone.
        binding.loader.hide {
            setCreditorCurrency(creditorCurrency)
            setDebtorCurrency(debtorCurrency)
            binding.transferContentReady.isVisible = true
        }
    }

    override fun resetAmountFields() {
        // The watchers are removed first so that the setText("") calls below cannot send
        // onAmountChanged with a zero amount for a focused field.
        binding.debtor.transferAmountEditText.removeTextChangedListener(debtorAmountWatcher)
        binding.creditor.transferAmountEditText.removeTextChangedListener(creditorAmountWatcher)
        // Only a field whose text converts to more than 0 is cleared. For example, "12.5" is
        // emptied, while empty text or "0" is left as it is.
        if (binding.debtor.transferAmountEditText.text.toString().toDoubleOrZero() > 0) {
            clearDebtorAmount()
        }
        if (binding.creditor.transferAmountEditText.text.toString().toDoubleOrZero() > 0) {
            clearCreditorAmount()
        }
        // Adds new watchers and overwrites the stored references, so a later reset removes these
        // new instances.
        registerAmountWatchers()
    }

}
