/*
 * Activity for creating a person-to-person transfer: a debit account, a payee known by phone
 * number, and an amount up to a limit. Its views come lazily from one view binding and are handed
 * to the base activity through the overridden presenter, confirmButton, amountEditLayout and
 * scrollView properties. The injected presenter drives the screen through the View callbacks. Most
 * input listeners are only attached in showTransferLimit, once the limit is known. Other screens
 * are opened through NavigationHelper with launchers held by the base activity.
 */
package fr.lantabex.pulsar.transfer.ui.ptoptransfercreation

import android.Manifest
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ScrollView

import com.google.android.material.button.MaterialButton

import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.utils.extension.android.hideKeyboard as hideSoftKeyboard
import fr.lantabex.pulsar.sdk.utils.formatter.PhoneNumberFormatter
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.databinding.TransferPtopCreationBinding
import fr.lantabex.pulsar.transfer.domain.model.Transfer
import fr.lantabex.pulsar.transfer.domain.model.TransferAccount
import fr.lantabex.pulsar.transfer.ui.common.TransferCreationBaseActivity
import fr.lantabex.pulsar.transfer.ui.common.TransferCreationBaseContract
import fr.lantabex.pulsar.transfer.ui.controller.NavigationHelper
import fr.lantabex.pulsar.transfer.ui.widget.AccountButton
import fr.lantabex.pulsar.transfer.ui.widget.edittext.AmountTransferEditTextLayout
import fr.lantabex.pulsar.ui.utils.getThemeColor
import fr.lantabex.pulsar.ui.utils.loadDrawable
import fr.lantabex.pulsar.ui.utils.setDebouncedClickListener

import org.koin.android.ext.android.inject

internal class TransferPtoPCreationActivity : TransferCreationBaseActivity<TransferCreationBaseContract.View, TransferCreationBaseContract.Presenter<TransferCreationBaseContract.View>>(),
    TransferCreationBaseContract.View {

    /**
     * Resolved from Koin on first access, not at construction.
     */
    private val presenterLazy by inject<TransferPtoPCreationPresenter>()
    /**
     * Inflated once on first access; the unsynchronized lazy must only be read from one thread.
     */
    private val bindingLazy by lazy(LazyThreadSafetyMode.NONE) { TransferPtopCreationBinding.inflate(layoutInflater) }
    /**
     * This and the next two lazies read binding, so they inflate it if it is not yet inflated.
     */
    private val amountLayoutLazy by lazy { binding.content.transferAmountLayout }
    private val scrollViewLazy by lazy { binding.transferPtoPScrollView }
    private val validateButtonLazy by lazy { binding.content.buttonValidateTransferPaylib }
    /**
     * Stays false until the first amount text change after the watcher in showTransferLimit is
     * attached.
     */
    private var amountEdited = false

    override val presenter: TransferCreationBaseContract.Presenter<TransferCreationBaseContract.View>
        get() = presenterLazy
    override val confirmButton: MaterialButton
        get() = validateButtonLazy
    override val amountEditLayout: AmountTransferEditTextLayout
        get() = amountLayoutLazy
    override val scrollView: ScrollView
        get() = scrollViewLazy

    private val binding: TransferPtopCreationBinding
        get() = bindingLazy

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        tagManager.tag("virements_application_Pageload_virement-1-saisiepaylib")
        initNavigationBar(true)
    }

    override fun initContent(savedInstanceState: Bundle?) {
        super.initContent(savedInstanceState)
        initAmountEditText()
        // true only on a fresh start; a recreated activity with saved state passes false.
        presenter.initTransferUseCase(savedInstanceState == null)
    }

    /**
     * textColor is a theme attribute id that is resolved to a colour, not a colour value.
     */
    private fun setEditionEnabled(isActive: Boolean, textColor: Int) {
        binding.content.transferEditionImage.visibility = if (isActive) View.VISIBLE else View.GONE
        binding.content.transferEditionButton.isEnabled = isActive
        binding.content.transferEditionLabel.setTextColor(this.getThemeColor(textColor))
    }

    private fun showAccountError(message: String, creditDebitButton: AccountButton) {
        creditDebitButton.setError(message)
        // The button's x and y are taken relative to its parent.
        binding.transferPtoPScrollView.smoothScrollTo(creditDebitButton.x.toInt(), creditDebitButton.y.toInt())
    }

    override fun showSourceAccount(account: TransferAccount) {
        binding.content.accountDebitListTransferButton.bindAccountDetail(account, false)
    }

    override fun showTargetAccount(account: TransferAccount) {
        // A null phone number is formatted as an empty string.
        val formattedPhoneNumber = PhoneNumberFormatter.formatPhoneNumber(account.phoneNumber.orEmpty())
        binding.content.accountCreditListTransferButton.accountDetail.setId(formattedPhoneNumber)
        binding.content.accountCreditListTransferButton.accountDetail.setUserName(account.ownerLabelName)
        // The description reads the same name and number as the ones shown on the button.
        binding.content.accountCreditListTransferButton.contentDescription = getString(R.string.U, account.ownerLabelName, formattedPhoneNumber)
        scrollToBottom()
    }

    /**
     * Called once the eligibility is stored and the dates stamped: the summary opens.
     */
    override fun openSummary() {
        // The result comes back through summaryLauncher.
        NavigationHelper.openSummaryForResult(this, summaryLauncher)
    }

    override fun showDebitAccountError(message: String) {
        showAccountError(message, binding.content.accountDebitListTransferButton)
    }

    override fun disableEdition() {
        // Disabled edition hides the edition image and uses the secondary text colour attribute;
        // enableEdition uses the primary one.
        setEditionEnabled(false, android.R.attr.textColorSecondary)
    }

    override fun openPayeeContactList() {
        NavigationHelper.openPtoPPayeeContactList(this, successLauncher)
    }

    override fun showCreditAccountError(message: String) {
        showAccountError(message, binding.content.accountCreditListTransferButton)
    }

    override fun showToasterLoader() {
        binding.transferToasterLoader.showMessageResource(R.string.p0)
    }

    override fun hideToasterLoader() {
        binding.transferToasterLoader.dismiss()
    }

    override fun openDebitAccountList() {
        NavigationHelper.openAccountDebitListForResult(this, closeLauncher)
    }

    override fun showAmountValue(amount: String) {
        // setText triggers attached text watchers, so after showTransferLimit this also sets
        // amountEdited.
        binding.content.transferAmountLayout.transferAmountEditText.setText(amount)
    }

    override fun showAmountError(message: String) {
        val amountEditText = binding.content.transferAmountLayout
        amountEditText.setTransferAmountError(message)
        amountEditText.transferAmountEditText.requestFocus()
        // Scrolls to the field's x and to the top of the scroll view.
        binding.transferPtoPScrollView.smoothScrollTo(amountEditText.transferAmountEditText.x.toInt(), 0)
    }

    override fun openNewPayee() {
        NavigationHelper.openPtoPNewPayeeForResult(this, successLauncher)
    }

    override fun clearErrors() {
        binding.content.accountDebitListTransferButton.hideError()
        binding.content.accountCreditListTransferButton.hideError()
        // Passing null clears the amount error.
        binding.content.transferAmountLayout.setTransferAmountError(null)
    }

    override fun showDebitLabel(label: String) {
        // The debit label is written into the transferLabelCredit row, and showCreditLabel writes
        // into transferLabelDebit.
        binding.content.transferLabelCredit.apply {
            // An empty label hides the value and shows the explanation text instead; a non-empty
            // one shows the value and hides the explanation.
            if (label.isEmpty()) {
                hideValue()
                setExplanation(getString(R.string.j3))
                setExplanationColor(R.attr.c)
            } else {
                setValue(label)
                hideExplanation()
            }
        }
    }

    override fun enableEdition() {
        setEditionEnabled(true, android.R.attr.textColorPrimary)
    }

    override fun showCreditLabel(label: String) {
        binding.content.transferLabelDebit.apply {
            setValue(label)
        }
    }

    /**
     * Inserts the name into a string resource format.
     */
    override fun formatAccountName(name: String) = getString(R.string.D0, name)

    override fun openTransferCreationDetail() {
        NavigationHelper.openTransferCreationDetailForResult(this, newTransferLauncher)
    }

    /**
     * Called once both accounts are chosen: the label rows are shown.
     */
    override fun showLabelRows() {
        binding.content.transferLabelDebit.visibility = View.VISIBLE
        binding.content.transferLabelCredit.visibility = View.VISIBLE
    }

    /**
     * Each call attaches another text watcher, because addTextChangedListener adds to the existing
     * watchers instead of replacing them.
     */
    override fun showTransferLimit(transfer: Transfer, amountLimit: Amount) {
        binding.content.buttonValidateTransferPaylib.setDebouncedClickListener {
            hideKeyboardAndDisable()
        }
        // Runs onAmountDone each time the field finishes formatting its text.
        binding.content.transferAmountLayout.transferAmountEditText.setFunctionToBeCalledWhenTextFormatted {
            onAmountDone()
        }
        binding.content.transferAmountLayout.transferAmountEditText.setOnFocusChangeListener { _, hasFocus ->
            onAmountFocusChanged(hasFocus)
        }

        binding.content.transferAmountLayout.transferAmountEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(amount: Editable?) {
                amount.toString()
                // The first change sets the flag to true, and later changes leave it true.
                if (!amountEdited) {
                    amountEdited = !amountEdited
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { /* Not use, only afterTextChanged */
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { /* Not use, only afterTextChanged */
            }
        })

        val unwrappedDrawable = this.loadDrawable(R.drawable.e)
        binding.content.transferAmountLayout.transferAmountEditText.background = unwrappedDrawable

        binding.content.transferAmountLayout.setAmountDetailText(getString(R.string.q3, amountLimit.formatted()))
        // The amount range runs from 0.0 to the limit: a limit of 500 gives 0.0 to 500.0.
        binding.content.transferAmountLayout.setRangeAmountValue(0.0, amountLimit.amount)
        binding.content.accountDebitListTransferButton.setOnClickListener {
            openDebitAccountPicker()
        }
        binding.content.accountCreditListTransferButton.setOnClickListener {
            showCreditAccountPicker()
        }
        // Sends the transfer's current amount to the presenter as its string form.
        presenter.onAmountChanged(transfer.amount.amount.toString())
        binding.content.transferEditionButton.setOnClickListener {
            // The edition button uses the same presenter path as the back action.
            presenter.onBackPressed()
        }
    }

    private fun openDebitAccountPicker() {
        hideSoftKeyboard()
        // Clearing focus fires the focus listener with false before the presenter is called.
        binding.content.transferAmountLayout.transferAmountEditText.clearFocus()
        presenter.onContinueClicked()
    }

    private fun showCreditAccountPicker() {
        tagManager.tag("virements_application_Pageload_popupaccescontacts")
        hideSoftKeyboard()
        binding.content.transferAmountLayout.transferAmountEditText.clearFocus()
        // READ_CONTACTS goes through a rationale first; a grant calls presenter.onRetry and a
        // rejection calls presenter.onScreenLoaded.
        withPermissions(Manifest.permission.READ_CONTACTS) {
            withRationale(R.string.s3, R.string.r3, false)
            onGranted { presenter.onRetry() }
            onRejection { presenter.onScreenLoaded() }
        }
    }
}
