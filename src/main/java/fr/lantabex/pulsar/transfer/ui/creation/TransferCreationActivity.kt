/*
 * Shows the transfer creation form and acts as the passive view of its presenter. The activity
 * forwards launch data and user actions to the presenter, and the presenter makes every visible
 * change through the View methods below. initContent gives the presenter the account id, the
 * account's side and whether the screen starts without saved state. showTransfer then wires the
 * form's listeners and feeds the transfer's amount back to the presenter. The other screens are
 * opened through NavigationHelper, each with a launcher held by the base class.
 */
package fr.lantabex.pulsar.transfer.ui.creation

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ScrollView
import com.google.android.material.button.MaterialButton
import fr.lantabex.pulsar.sdk.utils.extension.android.hideKeyboard
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.databinding.TransferCreationBinding
import fr.lantabex.pulsar.transfer.domain.model.Transfer
import fr.lantabex.pulsar.transfer.domain.model.TransferAccount
import fr.lantabex.pulsar.transfer.ui.common.TransferCreationBaseActivity
import fr.lantabex.pulsar.transfer.ui.controller.NavigationHelper
import fr.lantabex.pulsar.transfer.ui.controller.TransferIntentHelper
import fr.lantabex.pulsar.transfer.ui.widget.edittext.AmountTransferEditTextLayout
import fr.lantabex.pulsar.ui.utils.getThemeColor
import fr.lantabex.pulsar.ui.utils.loadDrawable
import fr.lantabex.pulsar.ui.utils.setDebouncedClickListener
import org.koin.android.ext.android.inject

internal class TransferCreationActivity : TransferCreationBaseActivity<TransferCreationContract.View, TransferCreationContract.Presenter>(), TransferCreationContract.View {

    /**
     * Becomes true on the first text change seen by the watcher added in showTransfer, and nothing
     * in this class sets it back to false.
     */
    private var amountChanged: Boolean = false

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the binding must first be read on the UI thread.
     * Every view below comes from this single inflated layout.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { TransferCreationBinding.inflate(layoutInflater) }

    /**
     * Resolved by Koin on first access, not at construction.
     */
    override val presenter: TransferCreationContract.Presenter by inject()

    /**
     * The three lazy overrides hand the base class views that it works with. Reading any of them
     * inflates the binding if it has not been inflated yet.
     */
    override val amountEditLayout: AmountTransferEditTextLayout by lazy {
        binding.contentBinding.transferAmountLayout
    }

    override val scrollView: ScrollView by lazy {
        binding.transferContentReady
    }

    override val confirmButton: MaterialButton by lazy {
        binding.contentBinding.buttonValidateTransferSpecifications
    }

    /**
     * Attaches the binding's root as the screen content, sends the page-load tag and sets up the
     * toolbar.
     */
    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        tagManager.tag("virements_application_Pageload_virement-1.1-saisie")
        initCommonElements(binding.toolbar, true)
    }

    override fun initContent(savedInstanceState: Bundle?) {
        super.initContent(savedInstanceState)
        initAmountEditText()
        // A null bundle means a fresh launch. After recreation the bundle is non-null, so the
        // presenter is told not to initialise the transfer again.
        val isFirstCreation = savedInstanceState == null
        val accountId = TransferIntentHelper.getCreationAccountId(intent)
        val isDebtor = TransferIntentHelper.isCreationAccountDebtor(intent)
        // super.initContent and the amount field setup both run before the presenter is asked to
        // load the transfer.
        presenter.initTransfer(isFirstCreation, accountId, isDebtor)
    }

    /**
     * Listeners are attached only here, once the presenter has a transfer to show. Click and focus
     * listeners replace any earlier ones, but addTextChangedListener adds a new watcher on each
     * call.
     */
    override fun showTransfer(transfer: Transfer) {
        // Debounced, so quick repeated taps do not trigger several validations.
        binding.contentBinding.buttonValidateTransferSpecifications.setDebouncedClickListener {
            hideKeyboardAndDisable()
        }
        // Runs onAmountDone each time the field finishes formatting its text.
        binding.contentBinding.transferAmountLayout.transferAmountEditText.setFunctionToBeCalledWhenTextFormatted { onAmountDone() }
        binding.contentBinding.transferAmountLayout.transferAmountEditText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            onAmountFocusChanged(hasFocus)
        }
        // setText also fires this watcher, so an amount filled in through setAmountText counts as
        // a change, just like a typed one.
        binding.contentBinding.transferAmountLayout.transferAmountEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                val newText = p0.toString()
                if (!amountChanged) {
                    amountChanged = true
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // no op
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // no op
            }
        })
        binding.contentBinding.transferAmountLayout.transferAmountEditText.background = loadDrawable(R.drawable.e)
        // The debit button opens its list directly, while the credit button first asks the
        // presenter (see selectCreditAccount).
        binding.contentBinding.accountDebitListTransferButton.setOnClickListener {
            selectDebitAccount()
        }
        binding.contentBinding.accountCreditListTransferButton.setOnClickListener {
            selectCreditAccount()
        }

        // Sends the model amount to the presenter in its toString form, so the presenter handles
        // it the same way as text typed by the user.
        fillAmount(transfer)

        // This button can be turned off by setDebtorReadOnly or showReadOnlyFrequency.
        binding.contentBinding.buttonEditTransfer.setOnClickListener {
            openTransferCreationDetail()
        }
    }

    override fun closeScreen() {
        finish()
    }

    /**
     * Runs the same amount field setup again that initContent does.
     */
    override fun refreshUi() {
        initAmountEditText()
    }

    /**
     * The label is formatted first and then cut to the character limit from the integer resource,
     * so the cut also counts characters from the resource text. Trimming happens after the cut:
     * with a limit of 5, "AB   CD" becomes "AB   " and then "AB". A string shorter than the limit
     * is kept whole.
     */
    override fun getInternalCreditorLabel(title: String): String {
        val text = getString(R.string.D0, title)
        return text.take(resources.getInteger(R.integer.a)).trim()
    }

    /**
     * Not limited in length, unlike the two creditor label getters.
     */
    override fun getDebtorLabel(title: String): String = getString(R.string.C0, title)

    /**
     * Uses the same text as setDebtorReadOnly. The two states differ only in the image, the button
     * state and the text colour.
     */
    override fun setDebtorEditable() {
        // The edition image is visible in this state only. showEditableTransfer and
        // setDebtorReadOnly both hide it.
        binding.contentBinding.transferEditionImage.visibility = View.VISIBLE
        binding.contentBinding.buttonEditTransfer.isEnabled = true
        binding.contentBinding.transferEditionDescription.setTextColor(getThemeColor(android.R.attr.textColorPrimary))
        binding.contentBinding.transferEditionDescription.text = getString(R.string.H0)
    }

    /**
     * Uses a different description text from the debtor states and also changes the title of the
     * debit label row.
     */
    override fun showEditableTransfer() {
        binding.contentBinding.transferEditionImage.visibility = View.GONE
        binding.contentBinding.buttonEditTransfer.isEnabled = true
        binding.contentBinding.transferEditionDescription.setTextColor(getThemeColor(android.R.attr.textColorPrimary))
        binding.contentBinding.transferEditionDescription.text = getString(R.string.I0)
        binding.contentBinding.transferLabelDebit.setTitle(getString(R.string.e1))
    }

    /**
     * Secondary text colour and a disabled edit button mark the form as not editable.
     */
    override fun setDebtorReadOnly() {
        binding.contentBinding.transferEditionImage.visibility = View.GONE
        binding.contentBinding.buttonEditTransfer.isEnabled = false
        binding.contentBinding.transferEditionDescription.setTextColor(getThemeColor(android.R.attr.textColorSecondary))
        binding.contentBinding.transferEditionDescription.text = getString(R.string.H0)
    }

    override fun navigateToDebitAccountList() {
        // Each screen gets its own launcher from the base class, so every result goes to its own
        // handler.
        NavigationHelper.openAccountDebitListForResult(this, closeLauncher)
    }

    override fun openCreditAccountSelector() {
        NavigationHelper.openAccountCreditListForResult(this, successLauncher)
    }

    override fun openTransferCreationDetail() {
        NavigationHelper.openTransferCreationDetailForResult(this, newTransferLauncher)
    }

    override fun showEligibleTransfer() {
        // Uses the same launcher as navigateToSummary, so results from both screens are handled in
        // the same way.
        NavigationHelper.openInstantPaymentForResult(this, summaryLauncher)
    }

    override fun navigateToSummary() {
        NavigationHelper.openSummaryForResult(this, summaryLauncher)
    }

    /**
     * A transfer that is not eligible skips the instant payment screen and goes straight to the
     * summary.
     */
    override fun showNotEligibleTransfer() {
        navigateToSummary()
    }

    /**
     * Only the debit label row follows the flag. The frequency row is shown either way.
     */
    override fun setReferenceDebtorEnabled(isTransferLabelDebitVisible: Boolean) {
        binding.contentBinding.transferLabelDebit.visibility = if (isTransferLabelDebitVisible) View.VISIBLE else View.GONE
        binding.contentBinding.transferFrequency.visibility = View.VISIBLE
    }

    override fun setDebtorLabel(label: String) {
        binding.contentBinding.transferLabelDebit.setValue(label)
    }

    /**
     * Lets the presenter turn a resource id into text through this activity.
     */
    override fun getStringRes(titleId: Int): String = getString(titleId)

    /**
     * The creditor label row and the credit reference row are always hidden or shown together.
     */
    override fun hideCreditorEditor() {
        binding.contentBinding.transferLabelCredit.visibility = View.GONE
        binding.contentBinding.transferLabelCreditReference.visibility = View.GONE
    }

    override fun showCreditorEditor() {
        binding.contentBinding.transferLabelCredit.visibility = View.VISIBLE
        binding.contentBinding.transferLabelCreditReference.visibility = View.VISIBLE
    }

    /**
     * The value goes into the credit reference row.
     */
    override fun setDebtorReferenceLabel(label: String) {
        binding.contentBinding.transferLabelCreditReference.setValue(label)
    }

    override fun setCreditorLabel(label: String) {
        binding.contentBinding.transferLabelCredit.setValue(label)
    }

    /**
     * Same cut-then-trim rule as getInternalCreditorLabel, with the same integer resource as the limit.
     */
    override fun getExternalCreditorLabel(title: String): String = title.take(resources.getInteger(R.integer.a)).trim()

    /**
     * Goes through the field's own setText, so the formatting callback and the text watcher both
     * run.
     */
    override fun setAmountText(amount: String) {
        binding.contentBinding.transferAmountLayout.transferAmountEditText.setText(amount)
    }

    /**
     * frequency is a string resource id, resolved here before it is shown.
     */
    override fun showFrequency(frequency: Int) {
        binding.contentBinding.transferFrequency.visibility = View.VISIBLE
        binding.contentBinding.transferFrequency.setValue(getString(frequency))
    }

    override fun hideFrequency() {
        binding.contentBinding.transferFrequency.visibility = View.GONE
    }

    /**
     * A read-only transfer keeps its frequency: the row is shown and the edit action is off.
     */
    override fun showReadOnlyFrequency() {
        binding.contentBinding.transferFrequency.visibility = View.VISIBLE
        binding.contentBinding.buttonEditTransfer.isEnabled = false
    }

    override fun showPeriodicity(periodicity: String) {
        binding.contentBinding.transferPeriodicity.setValue(periodicity)
    }

    /**
     * The message is shown under the periodicity row. resetErrors hides it again. The scroll
     * brings the row into view.
     */
    override fun showPeriodicityError(message: String) {
        binding.contentBinding.transferPeriodicity.setExplanation(message)
        binding.contentBinding.transferPeriodicity.setExplanationColor(R.attr.a)
        scrollToBottom()
    }

    /**
     * A single date hides the end date and periodicity rows and uses a different title from
     * showStandingDates.
     */
    override fun showDelayedDate(date: String) {
        with(binding.contentBinding) {
            transferStartDate.visibility = View.VISIBLE
            transferStartDate.setTitle(getString(R.string.y0))
            transferStartDate.setValue(date)
            transferEndDate.visibility = View.GONE
            transferPeriodicity.visibility = View.GONE
        }
    }

    /**
     * Shows all three rows. The periodicity value itself is set separately through
     * showPeriodicity.
     */
    override fun showStandingDates(dateStart: String, dateEnd: String) {
        with(binding.contentBinding) {
            transferStartDate.visibility = View.VISIBLE
            transferStartDate.setTitle(getString(R.string.A3))
            transferStartDate.setValue(dateStart)
            transferEndDate.visibility = View.VISIBLE
            transferEndDate.setValue(dateEnd)
            transferPeriodicity.visibility = View.VISIBLE
        }
    }

    override fun hideDateFields() {
        with(binding.contentBinding) {
            transferStartDate.visibility = View.GONE
            transferEndDate.visibility = View.GONE
            transferPeriodicity.visibility = View.GONE
        }
    }

    /**
     * Date errors are always shown on the start date row, even for standing orders that have an
     * end date.
     */
    override fun showDateError(message: String) {
        binding.contentBinding.transferStartDate.setExplanation(message)
        binding.contentBinding.transferStartDate.setExplanationColor(R.attr.a)
        scrollToBottom()
    }

    override fun showDebtorAccount(account: TransferAccount) {
        binding.contentBinding.accountDebitListTransferButton.bindAccountButton(account, true)
    }

    override fun showCreditorAccount(account: TransferAccount) {
        binding.contentBinding.accountCreditListTransferButton.bindAccountButton(account, true)
    }

    /**
     * Uses the same loader as the eligibility check, so the form content is hidden while accounts
     * load.
     */
    override fun showAccountLoader() {
        showEligibilityLoader()
    }

    override fun hideAccountLoader() {
        hideLoader()
    }

    /**
     * The account lists are screens of their own, already closed when their result comes back:
     * only the keyboard is left to close.
     */
    override fun dismissAccountSelection() {
        hideKeyboard()
    }

    /**
     * Without both accounts, the labels and dates rows have nothing to show yet.
     */
    override fun hideLabelAndDateRows() {
        hideCreditorEditor()
        hideDateFields()
    }

    override fun showToaster() {
        binding.transferToasterLoader.showMessageResource()
    }

    override fun showToasterError() {
        binding.transferToasterLoader.showMessageResource(R.string.p0)
    }

    override fun showEligibilityLoader() {
        // The content is hidden at once. hideLoader shows it again only inside the loader's hide
        // callback, which means after the hide has finished.
        binding.transferContentReady.visibility = View.GONE
        binding.transferLoader.show()
    }

    override fun hideLoader() {
        binding.transferLoader.hide {
            binding.transferContentReady.visibility = View.VISIBLE
        }
    }

    override fun showAmountError(message: String) {
        binding.contentBinding.transferAmountLayout.setTransferAmountError(message)
        binding.contentBinding.transferAmountLayout.transferAmountEditText.requestFocus()
        // A ScrollView only scrolls vertically and y is 0 here, so the form returns to its top.
        binding.transferContentReady.smoothScrollTo(binding.contentBinding.transferAmountLayout.transferAmountEditText.x.toInt(), 0)
    }

    override fun clearAmountError() {
        binding.contentBinding.transferAmountLayout.setTransferAmountError(null)
    }

    override fun showCreditorError(message: String) {
        binding.contentBinding.accountCreditListTransferButton.setError(message)
        // The position used is the button's x and y within its parent view.
        binding.transferContentReady.smoothScrollTo(
            binding.contentBinding.accountCreditListTransferButton.x.toInt(),
            binding.contentBinding.accountCreditListTransferButton.y.toInt()
        )
    }

    override fun showDebtorError(message: String) {
        binding.contentBinding.accountDebitListTransferButton.setError(message)
        binding.transferContentReady.smoothScrollTo(
            binding.contentBinding.accountDebitListTransferButton.x.toInt(),
            binding.contentBinding.accountDebitListTransferButton.y.toInt()
        )
    }

    /**
     * Clears every error and explanation that the methods above can set, including the amount
     * error, so one call resets the whole form before a new check.
     */
    override fun resetErrors() {
        with(binding.contentBinding) {
            accountDebitListTransferButton.hideError()
            accountCreditListTransferButton.hideError()
            transferAmountLayout.setTransferAmountError(null)

            transferStartDate.hideExplanation()
            transferEndDate.hideExplanation()
            transferFrequency.hideExplanation()
            transferPeriodicity.hideExplanation()
        }
    }

    /**
     * The keyboard is closed and the amount field loses its focus (which validates a typed amount)
     * before the presenter is told, so the amount is settled first.
     */
    private fun selectCreditAccount() {
        hideKeyboard()
        binding.contentBinding.transferAmountLayout.transferAmountEditText.clearFocus()
        presenter.onCreditAccountSelected()
    }

    /**
     * Same order as selectCreditAccount, then opens the debit account list.
     */
    private fun selectDebitAccount() {
        hideKeyboard()
        binding.contentBinding.transferAmountLayout.transferAmountEditText.clearFocus()
        navigateToDebitAccountList()
    }

    /**
     * Reads the nested amount value and passes its text to the presenter.
     */
    private fun fillAmount(transfer: Transfer) {
        presenter.onAmountChanged(transfer.amount.amount.toString())
    }
}
