/*
 * Shared base for transfer creation step screens in an MVP setup. Subclasses supply the confirm
 * button, amount field and scroll view, and user events are forwarded to the presenter. Four
 * result launchers start child screens and route each RESULT_OK back to a presenter callback, a
 * scroll to the bottom, or finishing this screen. Focus and done events on the amount field decide
 * when the presenter hears that input started and when it validates. Two AccountButton helpers
 * fill account rows and their accessibility descriptions, and finishWithTransfer hands a transfer
 * reference back to the caller.
 */
package fr.lantabex.pulsar.transfer.ui.common

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.widget.ScrollView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.view.isVisible
import com.google.android.material.button.MaterialButton
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.amount.ColoredAmount
import fr.lantabex.pulsar.sdk.utils.extension.android.hideKeyboard
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.domain.model.TransferAccount
import fr.lantabex.pulsar.transfer.ui.formatter.TextFormatterFactory
import fr.lantabex.pulsar.transfer.ui.widget.AccountButton
import fr.lantabex.pulsar.transfer.ui.widget.edittext.AmountTransferEditTextLayout
import fr.lantabex.pulsar.transfer.ui.widget.edittext.showKeyboardOnFocus
import fr.lantabex.pulsar.ui.utils.getColorCompat

/**
 * Base activities for creation steps
 */
internal abstract class TransferCreationBaseActivity<V : BaseView<out P>, P : TransferCreationBaseContract.Presenter<V>> :
    MvpActivity<V, P>(), BaseView<P> {

    /**
     * True while the amount field holds focus; onAmountDone reads it, and losing focus clears it.
     */
    private var amountFocused = false

    /**
     * Subclasses provide these views, which are read by setActionsEnabled, initAmountEditText,
     * onAmountDone and scrollToBottom, so they must be ready before those run.
     */
    abstract val confirmButton: MaterialButton
    abstract val amountEditLayout: AmountTransferEditTextLayout
    abstract val scrollView: ScrollView

    /**
     * The launchers are registered as property initializers, so registration happens during
     * construction, before the activity starts, as the Activity Result API requires.
     */
    protected val closeLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { activityResult -> handleClose(activityResult.resultCode) }

    protected val successLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { activityResult -> handleSuccess(activityResult.resultCode) }

    protected val newTransferLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { activityResult -> handleNewTransfer(activityResult.resultCode) }

    protected val summaryLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { activityResult ->
        handleSummaryResult(
            activityResult.resultCode,
            activityResult.data
        )
    }

    private fun handleSuccess(resultCode: Int) {
        // Any result other than RESULT_OK is ignored, so a cancelled child screen leaves this
        // screen unchanged.
        if (resultCode == RESULT_OK) {
            presenter.onTransferSucceeded()
            scrollToBottom()
        }
    }

    private fun handleClose(resultCode: Int) {
        if (resultCode == RESULT_OK) {
            presenter.onCloseRequested()
        }
    }

    private fun handleSummaryResult(resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) {
            // The summary screen's string extra decides the outcome. An error value lets the
            // presenter react, and a success value ends this screen while passing on the transfer
            // reference. A missing or other value finishes without setting a result, for example
            // RESULT_OK with null data, where both comparisons see null.
            when {
                data?.getStringExtra("TRANSFER_INTENT_SUMMARY_RESULT") ==
                        "TRANSFER_INTENT_SUMMARY_RESULT_ERROR" -> presenter.onSummaryError()
                data?.getStringExtra("TRANSFER_INTENT_SUMMARY_RESULT") ==
                        "TRANSFER_INTENT_SUMMARY_RESULT_SUCCESS" -> finishWithTransfer(data?.extras?.getString("TRANSFER_INTENT_NEW_TRANSFER_ACTION_REF"))
                else -> finish()
            }
        }
    }

    private fun handleNewTransfer(resultCode: Int) {
        if (resultCode == RESULT_OK) {
            presenter.onNewTransferCreated()
            scrollToBottom()
        }
    }

    private fun AccountButton.bindBankName(
        account: TransferAccount
    ) {
        // An empty bank name hides the name and its badge; otherwise the badge takes the bank's
        // primary and secondary colour resources.
        if (account.bankName.isNotEmpty()) {
            setBankName(account.bankName)
            accountDetail.showBankBadgeAlternate(
                getColorCompat(account.bankColorPrimary),
                getColorCompat(account.bankColorSecondary)
            )
        } else {
            accountDetail.hideBankName()
        }
    }

    /**
     * Sets the screen's toolbar as the action bar, with the up arrow when displayHome is true.
     */
    protected fun initCommonElements(toolbar: Toolbar, displayHome: Boolean) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(displayHome)
    }

    protected fun initAmountEditText() {
        amountEditLayout.showKeyboardOnFocus()
    }

    /**
     *  This method finish the current activity with result RESULT_OK and
     *  add the transfer ID to the intent
     *
     * @param transferId
     */
    fun finishWithTransfer(transferId: String?) {
        // The extra is added only when an id is given, yet RESULT_OK is returned either way, so
        // the caller can receive no reference.
        val returnIntent = Intent()
        transferId?.let {
            returnIntent.putExtra(
                "TRANSFER_INTENT_NEW_TRANSFER_ACTION_REF",
                transferId
            )
        }
        setResult(RESULT_OK, returnIntent)
        finish()
    }

    protected fun getAccountDescription(account: TransferAccount, sentence: Int): String {
        // The resolved account label is appended directly to the sentence string, so any spacing
        // between them must come from that resource.
        return getString(sentence) + TransferAccount.accountLabelFactory(
            accountLabel = account.labelName,
            bankName = account.bankName,
            ownerLabel = account.ownerLabelName
        ).resolveString(this)
    }

    fun onAmountDone() {
        // When the field had focus, the presenter hears that input started before it gets the raw
        // text.
        if (amountFocused) {
            presenter.onAmountInputStarted()
        }

        presenter.onAmountChanged(amountEditLayout.transferAmountEditText.text.toString())
    }

    fun onAmountFocusChanged(hasFocus: Boolean) {
        if (!hasFocus) {
            amountFocused = false
            // Losing focus on an empty field skips validation; only a non-empty field asks the
            // presenter to validate.
            if (amountEditLayout.transferAmountEditText.text?.isNotEmpty() == true) {
                presenter.validateAmount()
            }
        } else {
            amountFocused = true
        }
    }

    /**
     * The confirm button is disabled before the presenter is told the validate button was clicked.
     */
    fun hideKeyboardAndDisable() {
        setActionsEnabled(false)
        presenter.onValidateClicked()
        hideKeyboard()
    }

    /**
     * Scrolls the content to its bottom on the next pass of the main looper.
     */
    fun scrollToBottom() {
        // Posting the scroll rather than scrolling at once gives the view a chance to lay out
        // content added by the presenter before its bottom is read.
        Handler(Looper.getMainLooper()).postDelayed({
            scrollView.scrollTo(scrollView.bottom, scrollView.bottom)
        }, 1L)
    }

    protected fun AccountButton.bindAccountButton(
        account: TransferAccount,
        handlePro: Boolean
    ) {
        // Third-party references are shown raw, special id types go through the IBAN formatter,
        // and all others go through the account number formatter's formatOrDefault.
        val formattedAccountId: String =
            when {
                account.thirdPartyAccount -> account.reference
                account.hasSpecialIdType() -> TextFormatterFactory.ibanFormatter.format(account.reference)
                else -> TextFormatterFactory.accountNumberFormatter
                    .formatOrDefault(textToFormat = account.reference)
            }

        // Third-party accounts put the label in the number field and the owner in the label field,
        // and skip the user name, pro badge and bank name.
        if (account.thirdPartyAccount) {
            accountDetail.setAccountNumber(account.labelName)
            accountDetail.setLabelName(account.ownerLabelName)
        } else {
            if (account.ownerLabelName.isNotEmpty()) {
                accountDetail.setUserName(account.ownerLabelName)
            } else {
                accountDetail.hideUserName()
            }
            if (handlePro) {
                setIsPro(account.isPro)
            }
            bindBankName(account)
        }

        when {
            // The id row shows only the formatted id for third-party accounts or when there is no
            // label; otherwise a format string fills in the label and the formatted id.
            account.thirdPartyAccount ->
                accountDetail.setId(formattedAccountId)
            account.labelName.isEmpty() ->
                accountDetail.setId(formattedAccountId)
            else ->
                accountDetail.setId(
                    getString(R.string.e0, account.labelName, formattedAccountId)
                )
        }

        // Gives accessibility services a description built from a sentence string and the account
        // label.
        contentDescription = getAccountDescription(
            account = account,
            sentence = R.string.T
        )
    }

    protected fun AccountButton.bindAccountDetail(
        account: TransferAccount,
        handlePro: Boolean
    ) {
        // Unlike bindAccountButton, this sets the user name even when it is empty. For third-party
        // accounts it hides the id row and shows the raw reference, the label and the balance
        // instead.
        accountDetail.setUserName(account.ownerLabelName)
        bindBankName(account)

        accountDetail.accountId.isVisible = !account.thirdPartyAccount
        accountDetail.accountNumber.isVisible = account.thirdPartyAccount
        accountDetail.labelName.isVisible = account.thirdPartyAccount
        accountDetail.accountNumber.text = account.reference
        accountDetail.labelName.text = account.labelName

        // Colour and text both come from a ColoredAmount coloured by the amount's sign, unlike the
        // uncoloured amount in TransferAccountLimits.
        accountDetail.balance.let { balance ->
            balance.isVisible = account.thirdPartyAccount
            balance.setTextColor(
                ColoredAmount(
                    amount = account.amount
                ).resolveColor(balance.context)
            )
            balance.text = ColoredAmount(
                    amount = account.amount
                ).value.resolveString(balance.context)
        }

        if (account.thirdPartyAccount) {
            accountDetail.userName.setTextAppearance(
                R.style.c
            )
        } else {
            // Only non-third-party accounts get an id row here, and it uses the account number
            // formatter even for special id types, unlike bindAccountButton.
            accountDetail.userName.setTextAppearance(
                R.style.b
            )
            val formattedValue =
                TextFormatterFactory.accountNumberFormatter.formatOrDefault(textToFormat = account.reference)

            when {
                account.labelName.isEmpty() ->
                    accountDetail.setId(formattedValue)
                else ->
                    accountDetail.setId(
                        getString(R.string.e0, account.labelName, formattedValue)
                    )
            }
        }

        // With handlePro false, the button keeps whatever pro badge state it already had.
        if (handlePro) {
            setIsPro(account.isPro)
        }

        contentDescription = getAccountDescription(
            account = account,
            sentence = R.string.S
        )
    }

    /**
     * Handle click on back button (top arrow).
     * Close the activity and clears keyboard please.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true marks the home item as handled; other items fall through to the
        // superclass.
        return if (item.itemId == android.R.id.home) {
            hideKeyboard()
            ActivityCompat.finishAfterTransition(this)
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including returns from the child screens started through the
        // launchers.
        presenter.onViewResumed()
    }

    open fun setActionsEnabled(enable: Boolean) {
        // Both enabled and clickable are toggled. hideKeyboardAndDisable turns them off, and
        // subclasses may override this to cover more actions.
        confirmButton.isEnabled = enable
        confirmButton.isClickable = enable
    }

    override fun handleBackPressed() {
        // Back finishes with the same transition as the up arrow but does not hide the keyboard.
        ActivityCompat.finishAfterTransition(this)
    }
}
