package fr.lantabex.pulsar.transfer.ui.historydetail

import android.os.Bundle
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.activity.result.contract.ActivityResultContracts
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.utils.date.formatMonthYear
import fr.lantabex.pulsar.sdk.utils.date.formatShortTime
import fr.lantabex.pulsar.sdk.utils.extension.android.printHtml
import fr.lantabex.pulsar.sdk.utils.formatter.PhoneNumberFormatter
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.databinding.TransferHistoryDetailBinding
import fr.lantabex.pulsar.transfer.domain.model.Transfer
import fr.lantabex.pulsar.transfer.domain.model.TransferAccount
import fr.lantabex.pulsar.transfer.ui.controller.NavigationHelper
import fr.lantabex.pulsar.transfer.ui.formatter.TextFormatterFactory
import fr.lantabex.pulsar.transfer.ui.history.TransferListUIModel
import fr.lantabex.pulsar.transfer.ui.widget.TransferAccountLayout
import fr.lantabex.pulsar.ui.utils.DialogButtons
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import fr.lantabex.pulsar.ui.utils.showMajorMinorResDialog
import java.time.LocalDateTime
import org.koin.android.ext.android.inject
import kotlin.LazyThreadSafetyMode

/**
 * Transfer History Detail View
 */
internal class TransferHistoryDetailActivity :
    MvpActivity<TransferHistoryDetailContract.View, TransferHistoryDetailContract.Presenter>(),
    TransferHistoryDetailContract.View {
    // State properties
    private val binding: TransferHistoryDetailBinding by lazy(LazyThreadSafetyMode.NONE) {
        // Inflated on first access. initContent reaches it first through setContentView, so every
        // later call uses the views on screen. There is no locking, so keep all access on one
        // thread.
        TransferHistoryDetailBinding.inflate(layoutInflater)
    }

    /**
     * Presenter of the view, injected by Koin
     */
    override val presenter: TransferHistoryDetailContract.Presenter by inject()

    /**
     * Called when message should be shown
     *
     * @param message to show
     * @param additionalMessage
     *
     */
    override fun showMessage(message: Int, additionalMessage: String) {
        // Resource text and extra text go on separate lines. For example, message "Error" and
        // additional "Timeout" show as "Error\nTimeout".
        val transactionMessages = getString(message) + "\n" + additionalMessage
        binding.toasterHistoryDetail.showMessage(transactionMessages)
    }

    /**
     * Called when the screen is created
     *
     * @param savedInstanceState
     *
     */
    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        tagManager.tag("virements_application_Pageload_detailvirement")
        // Defaults to cancelled with the launch intent, so closing by back or closeActivity asks
        // for no reload. Only returnWithReload switches this to RESULT_OK.
        setResult(RESULT_CANCELED, intent)

        initNavigationBar(true)
        // Null when the extra is absent. The presenter takes a nullable id, so it is passed on
        // unchanged.
        val intentId = intent.extras?.getString("TRANSFER_ID_INTENT")
        presenter.loadTransfer(intentId)
        // init animation
        binding.cardView.animateCardElevation(binding.scrollView)
    }

    /**
     * Called when the toast message should be hidden
     *
     */
    override fun hideToast() {
        binding.toasterHistoryDetail.dismiss()
    }

    /**
     * Closes the screen with a reload request when the edition asks for the history to be reloaded
     *
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            val data = result.data
            // Only an OK result carrying the reload action closes this screen. Any other result
            // leaves the current details on display.
            if (data?.getStringExtra("TRANSFER_ACTION") == "TRANSFER_RELOAD_HISTORY") {
                returnWithReload()
            }
        }
    }

    /**
     * Opens the transfer edition and waits for its result
     *
     */
    override fun openTransferEdition() {
        // Launched through resultLauncher so that the edition's reply reaches the callback above.
        NavigationHelper.openTransferHistoryEdition(
                this,
                resultLauncher
        )
    }

    /**
     * Called when the creditor is set
     *
     * @param label
     * @param id
     * @param isInternal
     * @param isPaylib
     *
     */
    override fun setCreditorAccount(label: String?, id: String, isInternal: Boolean, isPaylib: Boolean) {
        // Branch order matters: a transfer flagged both internal and Paylib is formatted as an
        // account number. Anything not flagged is treated as an IBAN.
        val accountId = when {
            isInternal -> TextFormatterFactory.accountNumberFormatter.format(id)
            isPaylib -> PhoneNumberFormatter.formatPhoneNumber(id)
            else -> TextFormatterFactory.ibanFormatter.format(id)
        }
        // With a label, R.string.e0 combines the label and the formatted id. Without one, only the
        // id is shown.
        if (!label.isNullOrEmpty()) {
            binding.transferSummaryCreditor.setId(getString(R.string.e0, label, accountId))
        } else {
            binding.transferSummaryCreditor.setId(accountId)
        }
    }

    /**
     * Called when the Transfer information should be set on the screen
     *
     * @param transfer to show
     *
     */
    override fun setUiWithTransfer(transfer: Transfer) {
        // The content is made visible and filled only in the loader's hide callback, not right
        // away.
        binding.historyDetailLoader.hide {
            binding.historyDetailScrollContent.visibility = VISIBLE
            with(binding) {
                fillTransferDetails(transfer)
            }
        }
    }

    /**
     * Called when the Transfer should be shared
     *
     * @param transfer to share
     * @param template to use, nothing is shared when null
     *
     */
    override fun shareTransfer(transfer: Transfer, template: String?) {
        // A null template shares nothing. A finishing activity is skipped so printing never starts
        // from a closing screen.
        template?.let {
            if (!isFinishing) {
                printHtml(
                        fromResources(
                                R.string.D2,
                                transfer.transferId.id,
                                transfer.creationDateTime?.formatMonthYear()
                        ),
                        transfer.fillTemplate(template)
                )
            }
        }
    }

    /**
     * Called when the credit label should be hidden
     *
     */
    override fun hideCreditLabel() {
        binding.transferCreditLabel.visibility = GONE
    }

    /**
     * Called when the Transfer reference should be shown
     *
     * @param transferId to display
     *
     */
    override fun showTransferReference(transferId: String) {
        binding.toasterHistoryDetail.showMessage(getString(R.string.G0, transferId))
    }

    /**
     * Called when the frequency should be set
     *
     * @param frequency to set
     *
     */
    override fun setFrequency(frequency: Int) {
        binding.itemFrequency.setValue(getString(frequency))
    }

    /**
     * Closes the current activity
     *
     */
    private fun closeActivity() {
        finish()
    }

    /**
     * called when the UI should be updated to load the transfer
     *
     */
    override fun showLoading() {
        // The action buttons are hidden along with the content. Only fillTransferDetails makes the
        // container visible again, and only when edition is allowed.
        binding.historyDetailScrollContent.visibility = GONE
        binding.buttonEditionTransferContainer.visibility = GONE
        binding.historyDetailLoader.showLoadRes(R.string.D)
    }

    /**
     * Updates the Standing Order Card and sets the data
     *
     * @param startDate to update
     * @param endDate to update
     *
     */
    override fun setStandingDates(startDate: LocalDateTime?, endDate: LocalDateTime?) {
        binding.transferDetailLayoutStanding.visibility = VISIBLE
        // A null date writes an empty value, so no text from an earlier transfer is left behind.
        binding.itemStartDate.setValue(startDate?.formatShortTime() ?: "")
        binding.itemEndDate.setValue(endDate?.formatShortTime() ?: "")
    }

    /**
     * Updates the Immediate Order Card and sets the data
     *
     * @param immediateDateLabel to display
     * @param transferDateTime to display
     *
     */
    override fun setImmediateOrDeferredDate(immediateDateLabel: Int, transferDateTime: LocalDateTime?) {
        binding.transferDetailLayoutImmediateAndDiffered.visibility = VISIBLE
        binding.itemVirementDate.setTitle(getString(immediateDateLabel))
        binding.itemVirementDate.setValue(transferDateTime?.formatShortTime() ?: "")
    }

    /**
     * Shows the deletion dialog to finish the process
     *
     */
    override fun  displayDeletionDialog() {
        showMajorMinorResDialog(
                this,
                R.string.F0,
                buttons = DialogButtons.MajorMinor(
                        getString(R.string.h),
                        {
                            // Deletion is confirmed only from the major button. The minor button
                            // gets no action here.
                            presenter.confirmDeletion()
                        },
                        getString(R.string.u)
                )
        ).show()
    }

    /**
     * Sets the debit account information on the UI
     *
     * @param titleId resource
     * @param accountLabel to set
     *
     */
    override fun setDebitAccount(titleId: Int, accountLabel: String?) {
        binding.itemDebitAccount.apply {
            setTitle(getString(titleId))
            setValue(TransferListUIModel.accountLabelOrDefault(accountLabel, this@TransferHistoryDetailActivity))
        }
    }

    /**
     * Sets the creditor account information on the UI
     *
     * @param label to display, hidden when null or empty
     *
     */
    override fun setCreditLabel(label: String?) {
        binding.transferCreditLabel.setValue(TransferListUIModel.accountLabelOrDefault(label, this))
        // Visibility follows the raw label, not the formatted text, so a null or empty label hides
        // the row even though a value was set.
        binding.transferCreditLabel.visibility = if (label.isNullOrEmpty()) GONE else VISIBLE
    }

    // Private Methods
    /**
     * Update the card with the Transfer data
     *
     * @param transfer to show, not null
     */
    private fun fillTransferDetails(transfer: Transfer) {
        with(binding) {
            // Action Events
            buttonDeleteTransfer.setOnClickListener { presenter.onDeleteRequested() }
            buttonEditTransfer.setOnClickListener { presenter.onEditRequested() }
            buttonPrintTransfer.setOnClickListener { presenter.onPrintRequested() }

            // Setting Debtor and creditor information
            transferTextView.text = getString(R.string.T0, transfer.transferId.id)
            // Debtor
            val debtorAccount = transfer.accountDebtor
            fillAccountLayout(
                    debtorAccount,
                    transferSummaryDebtor
            )
            val debtorAccountNumber =
                    TextFormatterFactory.accountNumberFormatter.format(debtorAccount.reference)
            // Same layout rule as setCreditorAccount, but the debtor label is only checked for
            // empty, not null.
            if (debtorAccount.labelName.isEmpty()) {
                transferSummaryDebtor.setId(debtorAccountNumber)
            } else {
                transferSummaryDebtor.setId(getString(R.string.e0, debtorAccount.labelName, debtorAccountNumber))
            }

            // Beneficiary
            val creditorAccount = transfer.accountCreditor
            fillAccountLayout(
                    creditorAccount,
                    transferSummaryCreditor
            )

            itemVirementAmount.setValue(transfer.amount.formatted())
            itemPeriodicity.setValue(transfer.periodicity.label)

            // When edition is not allowed, no visibility is touched, so the container stays as
            // showLoading left it: GONE.
            if (presenter.areActionsAllowed()) {
                buttonDeleteTransfer.visibility = if (presenter.areEditAndDeleteAllowed()) VISIBLE else GONE
                buttonEditTransfer.visibility = if (presenter.areEditAndDeleteAllowed()) VISIBLE else GONE
                buttonEditionTransferContainer.visibility = VISIBLE
                buttonPrintTransfer.visibility = if (!presenter.isPrintAllowed()) GONE else VISIBLE
            }
        }
    }

    /**
     * Updates the Transfer Account card
     *
     * @param transferAccount to show, not null
     * @param view to use
     *
     */
    private fun fillAccountLayout(transferAccount: TransferAccount, view: TransferAccountLayout) {
        view.setBankNameAndBadge(
                transferAccount.bankName,
                transferAccount.bankColorPrimary,
                transferAccount.bankColorSecondary
        )
        view.setUserName(transferAccount.ownerLabelName)
        // The description combines the label, bank name and user name, resolved to text with this
        // activity.
        view.setContentDescription(transferAccount.accountDescription)
    }

    /**
     * Returns a TransferAccount transform into a String description
     */
    private val TransferAccount.accountDescription: String
        get() {
            return TransferAccount.accountLabelFactory(
                    labelName,
                    bankName,
                    ownerLabelName
            ).resolveString(this@TransferHistoryDetailActivity)
        }

    /**
     * Updates the view status
     *
     * @param status to set
     */
    override fun setStatus(status: String) {
        binding.itemVirementStatus.setValue(status)
    }

    /**
     * Called when the deletion has been processed and the view should be closed
     *
     * @param buttonAction callback button
     *
     */
    override fun showDeletionSuccess(buttonAction: () -> Unit) {
        // buttonAction is handed to the toaster's dismiss as its callback rather than run here.
        binding.toasterHistoryDetail.dismiss { buttonAction() }
    }

    /**
     * Called when the screen should be closed and the history reloaded
     *
     */
    override fun reloadAndClose() {
        returnWithReload()
    }

    /**
     * Called when the View is ready to be closed
     *
     */
    override fun handleBackPressed() {
        closeActivity()
    }

    /**
     * Closes the screen, asking the caller to reload the history
     *
     */
    private fun returnWithReload() {
        // The action is written onto this activity's own intent, which is then returned. The key
        // and value must match what the caller checks, the same pair resultLauncher tests.
        intent.putExtra("TRANSFER_ACTION", "TRANSFER_RELOAD_HISTORY")
        setResult(RESULT_OK, intent)
        finish()
    }
}
