/*
 * Shows a transfer summary before validation, then shows progress, success or error, and returns
 * the outcome to the caller through the activity result. Subclasses supply the layout's widgets
 * through the abstract properties. The presenter drives the screen by calling the show, configure
 * and finish methods, and the button listeners call back into the presenter. The result starts as
 * RESULT_CANCELED and becomes RESULT_OK only in onErrorAction or finishSummaryWithSuccessTransfer,
 * each adding a TRANSFER_INTENT_SUMMARY_RESULT extra. pendingModalAction is state shared between
 * showSuccessMessageWithFeedback and the handler for results coming back from the web view
 * launched by the rate-us button.
 */
package fr.lantabex.pulsar.transfer.ui.common.summary

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ScrollView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.viewbinding.ViewBinding
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.card.MaterialCardView
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.platform.AppUserReview
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.controller.navigation.startWebViewFromActivity
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType
import fr.lantabex.pulsar.sdk.utils.date.formatMonthYear
import fr.lantabex.pulsar.sdk.utils.extension.android.printHtml
import fr.lantabex.pulsar.sdk.utils.extension.android.shareText
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toSpanned
import fr.lantabex.pulsar.sdk.utils.formatter.PhoneNumberFormatter
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.databinding.TransferSummaryActionButtonsContainerBinding
import fr.lantabex.pulsar.transfer.domain.model.Transfer
import fr.lantabex.pulsar.transfer.domain.model.TransferAccount
import fr.lantabex.pulsar.transfer.ui.formatter.TextFormatterFactory
import fr.lantabex.pulsar.transfer.ui.widget.TransferAccountLayout
import fr.lantabex.pulsar.ui.utils.setDebouncedClickListener
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar
import fr.lantabex.pulsar.ui.widget.InfoBox
import fr.lantabex.pulsar.ui.widget.ItemTitleWithValue
import org.koin.android.ext.android.inject

/**
 * Transfer summary generic screen.
 * Only need to set transfer summary screen associated layout and its bindings
 */
abstract class TransferSummaryBaseActivity<V : TransferSummaryBaseContract.View<P>, P : TransferSummaryBaseContract.Presenter<V>> :
    MvpActivity<V, P>(),
    TransferSummaryBaseContract.View<P> {

    /**
     * Written only by showSuccessMessageWithFeedback and read only when the web view returns
     * RESULT_OK, so an OK result before that call invokes nothing.
     */
    private var pendingModalAction: (() -> Unit)? = null
    /**
     * Resolved lazily through Koin on first use; it launches the review flow and interprets
     * results coming back from it.
     */
    private val appUserReview: AppUserReview by inject()

    /**
     * Its root becomes the content view in initContent2, so a subclass must be able to build it by
     * then.
     */
    abstract val viewBinding: ViewBinding

    /**
     * These may be absent from a layout; every use goes through ?., so screens without them simply
     * skip those steps.
     */
    abstract val infoBox: InfoBox?
    abstract val depositButton: Button?

    abstract val scrollView: ScrollView

    abstract val debitedAccount: TransferAccountLayout

    abstract val creditedAccount: TransferAccountLayout

    abstract val amountItem: ItemTitleWithValue

    abstract val appBarLayout: AppBarLayout

    abstract val validateButton: Button

    abstract val progressBar: ContentLoadingProgressBar

    abstract val errorCard: MaterialCardView

    /**
     * Holds the result buttons and detail text that the success and error states fill in.
     */
    abstract val actionButtonsBinding: TransferSummaryActionButtonsContainerBinding

    abstract val successCard: MaterialCardView


    override fun initContent2(savedInstanceState: Bundle?) {
        val view = viewBinding.root
        setContentView(view)

        // Cancelled is the default result, so leaving through back or closeScreen reports
        // RESULT_CANCELED unless a later step replaces it with RESULT_OK.
        setResult(Activity.RESULT_CANCELED, intent)
        initNavigationBar(true)
    }

    override fun bindActionButtons() {
        // The validate button is disabled before the presenter call so a second tap cannot start
        // another validation; it stays disabled until setButtonsClickable(true) is called.
        validateButton.setDebouncedClickListener {
            setButtonsClickable(false)
            presenter.validateTransfer()
        }
        // Unlike validate, this button does not disable itself before calling the presenter.
        depositButton?.setDebouncedClickListener {
            presenter.submitAsDeposit()
        }
    }

    override fun showCreditBank(bankName: String, bankColorLeft: Int, bankColorRight: Int) {
        creditedAccount.setBankNameAndBadge(bankName, bankColorLeft, bankColorRight)
    }

    /**
     * Internal accounts show the account number and label in separate fields; external ones show
     * the holder name and the pro flag instead.
     */
    override fun showCreditAccount(account: TransferAccount) {
        creditedAccount.apply {
            if (account.isInternal) {
                setAccountNumber(account.reference)
                setLabelName(account.labelName)
            } else {
                setUserName(account.labelName)
                setIsPro(account.isPro)
            }

            // For external: the account number, phone number or IBAN, formatted
            // For internal: the raw account number
            val accountNumberFormatted = when {
                account.isInternal -> account.reference
                // Order matters: this branch excludes phone numbers, so a phone number reaches the
                // next branch even if it also has a special id type, and only a non-phone special
                // id type falls through to the IBAN formatter.
                account.hasSpecialIdType().not() && !account.isPhoneNumber -> TextFormatterFactory.accountNumberFormatter.format(
                    account.reference
                )
                account.isPhoneNumber -> PhoneNumberFormatter.formatPhoneNumber(account.reference)
                else -> TextFormatterFactory.ibanFormatter.format(account.reference)
            }

            // The id line is the bare formatted value for internal accounts or an empty label;
            // otherwise label and value are combined, e.g. label Rent plus the formatted reference
            // go into transfer_summary_account_pattern as its two arguments.
            if(account.isInternal) {
                setId(accountNumberFormatted)
            } else if (account.labelName.isEmpty()) {
                setId(accountNumberFormatted)
            } else {
                val text = getString(R.string.transfer_summary_account_pattern, account.labelName, accountNumberFormatted)
                setId(text)
            }
        }
    }

    /**
     * textButton is a string resource id passed to setText.
     */
    override fun configureButtons(
        textButton: Int,
        displayValidateButton: Boolean,
        enableValidateButton: Boolean,
        displayDepositButton: Boolean
    ) {
        validateButton.apply {
            setText(textButton)
            visibility = if (displayValidateButton) View.VISIBLE else View.GONE
            isEnabled = enableValidateButton
        }
        // The info box appears only when validate is shown but disabled: display true and enable
        // false gives VISIBLE, while display false gives GONE whatever enable is.
        infoBox?.visibility =
            if (displayValidateButton && !enableValidateButton) {
                View.VISIBLE
            } else {
                View.GONE
            }
        depositButton?.visibility = if (displayDepositButton) View.VISIBLE else View.GONE
    }

    override fun showAmount(amount: Amount) {
        amountItem.setValue(amount.formatted())
    }

    override fun showProgress(@StringRes message: Int) {
        // Everything but the progress bar is hidden; the app bar is INVISIBLE rather than GONE, so
        // it keeps its space in the layout.
        scrollView.visibility = View.GONE
        validateButton.visibility = View.GONE
        depositButton?.visibility = View.GONE
        errorCard.visibility = View.GONE
        appBarLayout.visibility = View.INVISIBLE

        progressBar.showLoadRes(message)
    }


    override fun showDebitBank(bankName: String, bankColorLeft: Int, bankColorRight: Int) {
        debitedAccount.setBankNameAndBadge(bankName, bankColorLeft, bankColorRight)
    }

    /**
     * For external accounts the reference always goes through the account number formatter, unlike
     * the credit side, which can pick the phone or IBAN formatter; internal accounts do not call
     * setId here.
     */
    override fun showDebitAccount(account: TransferAccount) {
        debitedAccount.apply {
            setUserName(account.labelName)
            setIsPro(account.isPro)

            // Either accountId or the accountNumber and labelName pair is visible, never both, but
            // the text of both fields is set in every case.
            accountId.visibility = if(!account.isInternal) View.VISIBLE else View.GONE
            accountNumber.visibility = if(account.isInternal) View.VISIBLE else View.GONE
            labelName.visibility = if(account.isInternal) View.VISIBLE else View.GONE
            accountNumber.text = account.reference
            labelName.text = account.labelName

            if (account.isInternal) {
                userName.setTextAppearance(R.style.transferLabelBlackMediumBlack)
            } else {
                userName.setTextAppearance(R.style.transferLabelBlackBig)

                val accountNumber = TextFormatterFactory.accountNumberFormatter.format(account.reference)
                if (account.labelName.isEmpty()) {
                    setId(accountNumber)
                } else {
                    val text = getString(R.string.transfer_summary_account_pattern, account.labelName, accountNumber)
                    setId(text)
                }
            }
        }
    }

    override fun showSuccessMessage(
        messageType: TransferTypeSuccessMessage,
        modalAction: () -> Unit
    ) {
        // Title and footnote are resolved to text here; the trailing block fills in the success
        // card with the done, print and share buttons and the optional detail text.
        progressBar.showSuccess(
            message = messageType.title.resolveString(this),
            description = messageType.footnote.resolveString(this).toSpanned()
        ) {
            successCard.visibility = View.VISIBLE
            renderModalButton(modalAction)
            renderPrintButton()
            renderShareButton()
            renderSuccessMessage(messageType)
        }
    }

    private fun renderSuccessMessage(messageType: TransferTypeSuccessMessage) {
        val text = messageType.description.resolveString(this)
        // An empty description leaves the detail view as the layout has it, so no blank line is
        // shown.
        if (text.isNotEmpty()) {
            actionButtonsBinding.resultInformationDetail.apply {
                visibility = View.VISIBLE
                actionButtonsBinding.resultInformationDetail.text = text
            }
        }
    }


    /**
     * Shares the success layout with showSuccessMessage but shows the rate-us link button instead
     * of print and share, and keeps modalAction for when the web view returns.
     */
    override fun showSuccessMessageWithFeedback(
        messageType: TransferTypeSuccessMessage,
        modalAction: () -> Unit,
        linkUrl: String
    ) {
        pendingModalAction = modalAction
        progressBar.showSuccess(
            message = messageType.title.resolveString(this),
            description = messageType.footnote.resolveString(this).toSpanned()
        ) {
            successCard.visibility = View.VISIBLE
            renderModalButton(modalAction)
            renderLinkButton(linkUrl)
            renderSuccessMessage(messageType)
        }
    }

    private fun renderModalButton(modalAction: () -> Unit) {
        actionButtonsBinding.resultActionButton.apply {
            visibility = View.VISIBLE
            // The label and the accessibility description use the same string, so screen readers
            // announce the visible text.
            text = getString(R.string.global_done)
            contentDescription = getString(R.string.global_done)
            InstrumentationCallbacks.C(this) { modalAction() }
        }
    }

    private fun renderPrintButton() {
        // When printing is unavailable the button's visibility is left as the layout defines it.
        if (presenter.isPrintAvailable()) {

            actionButtonsBinding.resultPrintButton.apply {
                visibility = View.VISIBLE
                InstrumentationCallbacks.C(this) { presenter.onPrintClicked() }
            }
        }
    }

    private fun renderShareButton() {
        // Same rule as the print button, gated by presenter.isSharingAvailable().
        if (presenter.isSharingAvailable()) {
            actionButtonsBinding.resultShareButton.apply {
                visibility = View.VISIBLE
                InstrumentationCallbacks.C(this) { presenter.onInformBeneficiaryClicked() }
            }
        }
    }

    private fun renderLinkButton(linkUrl: String) {
        // The link opens through activityResultLauncher, so its result comes back to
        // onActivityResult(ActivityResult) and may trigger pendingModalAction.
        actionButtonsBinding.secondButton.apply {
            visibility = View.VISIBLE
            text = getString(R.string.rate_us_label)
            contentDescription = getString(R.string.rate_us_label)
            InstrumentationCallbacks.C(this) { openWebView(linkUrl) }
        }
    }

    override fun setButtonsClickable(isClickable: Boolean) {
        // Both flags are set so the button ignores taps and also looks disabled.
        validateButton.apply {
            this.isClickable = isClickable
            isEnabled = isClickable
        }
    }

    override fun printTransfer(transfer: Transfer, template: String?) {
        // Without a template, or while the activity is finishing, nothing is printed.
        if (template == null || isFinishing) {
            return
        }
        // The print job name comes from the transfer id and the creation month and year; a null
        // creation date passes null to the resource format.
        printHtml(
            fromResources(
                R.string.transfer_intent_summary_print_name,
                transfer.transferId.id,
                transfer.creationDateTime?.formatMonthYear()
            ),
            transfer.fillTemplate(template)
        )
    }

    override fun onSuccess() {
        presenter.submitTransfer()
    }

    /**
     * The error outcome is reported as RESULT_OK with an error extra, so callers tell error from
     * cancel by the extra, not by the result code.
     */
    override fun onErrorAction() {
        intent.putExtra(
            "TRANSFER_INTENT_SUMMARY_RESULT",
            "TRANSFER_INTENT_SUMMARY_RESULT_ERROR"
        )
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onAborted() {
        // The screen stays open; the presenter decides what replaces the error.
        presenter.dismissError()
    }

    override fun handleBackPressed() {
        // Back does not finish here directly; presenter.onBackPressed decides, for example by
        // calling closeScreen.
        presenter.onBackPressed()
    }

    override fun closeScreen() {
        // Whatever result was set last is delivered: RESULT_CANCELED from initContent2 unless an
        // OK result was set before.
        finish()
    }

    /**
     * The result is set before any review flow starts, so it is in place whichever path ends the
     * activity; the new transfer reference extra is added only when transferId is non-null.
     */
    override fun finishSummaryWithSuccessTransfer(transferId: String?, displayInAppReview: Boolean) {
        intent.putExtra(
            "TRANSFER_INTENT_SUMMARY_RESULT",
            "TRANSFER_INTENT_SUMMARY_RESULT_SUCCESS"
        )
        if (transferId != null) {
            intent.putExtra("TRANSFER_INTENT_NEW_TRANSFER_ACTION_REF", transferId)
        }
        setResult(Activity.RESULT_OK, intent)

        if (displayInAppReview) {
            // With review enabled, finishing waits for the review flow's completion callback.
            appUserReview.launchReviewFlow(this) { finish() }
        } else {
            finish()
        }
    }

    override fun showError(message: String, messageInt: Int?, action: () -> Unit, transferIsEditable: Boolean) {
        // A message resource id, when given, replaces the plain message: messageInt null shows
        // message as is.
        progressBar.showError(
            message = getString(R.string.global_error_oops),
            description = messageInt?.let(::getString) ?: message,
        ) {
            successCard.visibility = View.VISIBLE
            // Editable transfers get an update label on the action button; others get done, and
            // both run the supplied action.
            val actionTitle = if (transferIsEditable) R.string.global_update else R.string.global_done

            actionButtonsBinding.resultActionButton.apply {
                visibility = View.VISIBLE
                text = getString(actionTitle)
                contentDescription = getString(actionTitle)
                InstrumentationCallbacks.C(this) { action() }
            }
        }
    }

    /**
     * The shared text embeds the transfer amount in its formatted form.
     */
    override fun showInformBeneficiary(transfer: Transfer) {
        shareText(
            subject = fromResources(R.string.transfer_intent_share_subject),
            intentTitle = fromResources(R.string.transfer_intent_share_text),
            text = fromResources(R.string.transfer_intent_share_message, transfer.amount.formatted())
        )
    }

    private fun openWebView(linkUrl: String) {
        startWebViewFromActivity(
            linkUrl,
            type = WebViewType.STATELESS_WEB_VIEW_HEADER,
            launcher = activityResultLauncher
        )
    }

    companion object

    /**
     * Registered as a property initializer, so it exists before the activity reaches STARTED, as
     * the activity result API requires.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onActivityResult(result)
    }

    /** The review guide (started by the review flow for its own request code) hands its result to the review flow. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // handleReviewResult returns true when it consumed the result; only unconsumed results
        // reach the superclass.
        if (!appUserReview.handleReviewResult(requestCode, resultCode, data) { finish() }) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    // Runs the pending modal action on success, otherwise lets the review flow handle the result
    private fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            pendingModalAction?.invoke()
        } else {
            // Non-OK results go to the review flow with a fixed request code; if it treats them as
            // a completed review, the activity finishes.
            appUserReview.handleReviewResult(
                requestCode = 1,
                resultCode = result.resultCode,
                data = result.data,
                onReviewCompletedCallback = { finish() }
            )
        }
    }
}
