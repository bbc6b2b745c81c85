/*
 * Shows the transfer summary screen as the TransferSummaryContract.View, built on
 * TransferSummaryBaseActivity. The base activity gets its widgets through the overridden
 * properties, and each property reads from one lazily inflated binding. The Koin-injected
 * presenter calls the show and set methods to fill in and reveal the detail rows, the
 * revolving-credit block or the Wero layout. Clicks go back through three paths: the
 * revolving-credit button calls presenter.onSubmitClicked, the Wero action button calls
 * validateTransfer, and the Wero cancel button closes the activity.
 */
package fr.lantabex.pulsar.transfer.ui.summary

import android.view.View
import android.widget.Button
import android.widget.ScrollView
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.card.MaterialCardView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.databinding.TransferSummaryActionButtonsContainerBinding
import fr.lantabex.pulsar.transfer.databinding.TransferSummaryBinding
import fr.lantabex.pulsar.transfer.ui.common.summary.TransferSummaryBaseActivity
import fr.lantabex.pulsar.transfer.ui.widget.TransferAccountLayout
import fr.lantabex.pulsar.ui.utils.DialogButtons
import fr.lantabex.pulsar.ui.utils.showSingleResButtonDialog
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar
import fr.lantabex.pulsar.ui.widget.InfoBox
import fr.lantabex.pulsar.ui.widget.ItemTitleWithValue
import org.koin.android.ext.android.inject

class TransferSummaryActivity : TransferSummaryBaseActivity<TransferSummaryContract.View, TransferSummaryContract.Presenter>(),
        TransferSummaryContract.View {

    /**
     * The binding is inflated on first access with no locking (LazyThreadSafetyMode.NONE), so it
     * must only be reached from one thread. Every widget getter below goes through it.
     */
    override val viewBinding by lazy(LazyThreadSafetyMode.NONE) {
        TransferSummaryBinding.inflate(layoutInflater)
    }

    override val presenter: TransferSummaryContract.Presenter by inject()

    /**
     * These are getters, not stored fields, so each access reads the widget from viewBinding again
     * and no separate reference is kept.
     */
    override val amountItem: ItemTitleWithValue
        get() = viewBinding.transferSummaryContent.transferSummaryAmountContainer.transferSummaryAmount
    override val errorCard: MaterialCardView
        get() = viewBinding.firstCard
    override val successCard: MaterialCardView
        get() = viewBinding.summaryCard

    override val depositButton: Button
        get() = viewBinding.makeTransferParapheurButton
    override val validateButton: Button
        get() = viewBinding.makeTransferButton
    override val actionButtonsBinding: TransferSummaryActionButtonsContainerBinding
        get() = viewBinding.actionButtonsBinding

    override val scrollView: ScrollView
        get() = viewBinding.scrollContent
    override val appBarLayout: AppBarLayout
        get() = viewBinding.appbar
    override val progressBar: ContentLoadingProgressBar
        get() = viewBinding.transferLoader
    override val infoBox: InfoBox
        get() = viewBinding.transferSummaryContent.transferInfoBox
    override val debitedAccount: TransferAccountLayout
        get() = viewBinding.transferSummaryContent.transferSummaryDebtor
    override val creditedAccount: TransferAccountLayout
        get() = viewBinding.transferSummaryContent.transferSummaryCreditor

    /**
     * Both credit rows get their value and are made visible together, so a reference label is
     * never shown without the credit label.
     */
    override fun showCreditAccountLabels(
            accountCreditLabel: String,
            accountCreditRefLabel: String
    ) {
        viewBinding.transferSummaryContent.transferSummaryStandardDetail.apply {
            transferSummaryCreditLabel.setValue(accountCreditLabel)
            transferSummaryCreditLabel.isVisible = true
            transferSummaryCreditRefLabel.setValue(accountCreditRefLabel)
            transferSummaryCreditRefLabel.isVisible = true
        }
    }

    /**
     * The StringFactory is resolved against this activity's context, and the fee row is made
     * visible.
     */
    override fun showFee(feeAmount: StringFactory) {
        viewBinding.transferSummaryContent.transferSummaryStandardDetail.transferSummaryFee.isVisible = true
        viewBinding.transferSummaryContent.transferSummaryStandardDetail.transferSummaryFee.setValue(feeAmount.resolveString(this))
    }

    /**
     * This sets the start-date row's title explicitly, while showDateRange only writes values.
     */
    override fun showDateStart(date: String) {
        viewBinding.transferSummaryContent.transferSummaryStandardDetail.transferSummaryDateStart.isVisible = true
        viewBinding.transferSummaryContent.transferSummaryStandardDetail.transferSummaryDateStart.setTitle(getString(R.string.transfer_summary_date_start_title))
        viewBinding.transferSummaryContent.transferSummaryStandardDetail.transferSummaryDateStart.setValue(date)
    }

    /**
     * The frequency row shows "frequency - schedule", or only the frequency when periodicity is
     * null. For example, resources resolving to "Monthly" and "on the 5th" give "Monthly - on the
     * 5th". The row's visibility is not changed here.
     */
    override fun showFrequencyDelay(frequency: Int, periodicity: Int?) {
        val frequencyText = getString(frequency)
        // periodicity is an Int resource id. It is turned into a StringFactory with fromResources
        // and then resolved with this activity as context.
        val schedule = periodicity?.let {
            periodicity.fromResources().resolveString(this)
        }
        viewBinding.transferSummaryContent.transferSummaryStandardDetail.transferSummaryFrequency.setValue(schedule?.let { "$frequencyText - $it" }
                ?: frequencyText)
    }

    /**
     * The creditor title comes from a string resource, and the detail icon next to it is made
     * visible.
     */
    override fun showCreditorAccountLabel(title: Int) {
        viewBinding.transferSummaryContent.titleCreditorAccount.text = getString(title)
        viewBinding.transferSummaryContent.iconDetailCreditorAccount.visibility = View.VISIBLE
    }

    /**
     * Reveals the revolving-credit detail block and sends its button's clicks to
     * onSubmitButtonClick, which calls presenter.onSubmitClicked.
     */
    override fun showDebtorAccountSection() {
        viewBinding.transferSummaryContent.transferSummaryRevolvingCreditDetail.root.visibility = View.VISIBLE
        viewBinding.transferSummaryContent.transferSummaryRevolvingCreditDetail.revolvingCreditButton.setOnClickListener(this::onSubmitButtonClick)
    }

    /**
     * Both date rows become visible. A null dateEnd leaves the end row showing an empty value.
     */
    override fun showDateRange(dateStart: String, dateEnd: String?) {
        viewBinding.transferSummaryContent.transferSummaryStandardDetail.apply {
            transferSummaryDateStart.isVisible = true
            transferSummaryDateEnd.isVisible = true
            transferSummaryDateStart.setValue(dateStart)
            transferSummaryDateEnd.setValue(dateEnd.orEmpty())
        }
    }

    override fun displayRevolvingCreditMainInformation(
            @StringRes summaryTitle: Int,
            @StringRes amountTitleId: Int,
            monthlyAmount: String,
            @StringRes displayInsuranceInformation: Int,
            duration: StringFactory,
            requestCreditCost: String,
            taeg: StringFactory
    ) {
        viewBinding.transferSummaryContent.transferSummaryTitle.setText(getString(summaryTitle))
        viewBinding.transferSummaryContent.transferSummaryAmountContainer.transferSummaryAmount.setTitle(getString(amountTitleId))
        viewBinding.transferSummaryContent.transferSummaryRevolvingCreditDetail.apply {
            revolvingCreditMonthlyAmount.setValue(monthlyAmount)
            revolvingCreditMonthlyAmount.setExplanation(getString(displayInsuranceInformation))
            revolvingCreditDuration.setValue(duration.resolveString(this@TransferSummaryActivity))
            revolvingCreditCost.setValue(requestCreditCost)
            revolvingCreditTaeg.setValue(taeg.resolveString(this@TransferSummaryActivity))
        }
    }

    /**
     * The label is written whether or not the row is shown, so only the isVisible flag decides
     * whether it appears.
     */
    override fun setDebitAccountLabel(accountDebitLabel: String, isVisible: Boolean) {
        viewBinding.transferSummaryContent.transferSummaryStandardDetail.transferSummaryDebitLabel.setValue(accountDebitLabel)
        viewBinding.transferSummaryContent.transferSummaryStandardDetail.transferSummaryDebitLabel.isVisible = isVisible
    }


    /**
     * Both result buttons are hidden before the base progress display starts.
     * showWeroFrequencyLayout is the method that turns them back on.
     */
    override fun showProgress(@StringRes message: Int) {
        viewBinding.actionButtonsBinding.resultActionButton.isVisible = false
        viewBinding.actionButtonsBinding.resultShareButton.isVisible = false
        super.showProgress(message)
    }

    /**
     * This dialog has a single button, and no action is attached to it here.
     */
    override fun showConfirmationDialog() {
        showSingleResButtonDialog(
                this,
                R.string.transfer_summary_confirmation_dialog_title,
                R.string.transfer_summary_confirmation_dialog_message,
                DialogButtons.Single(
                        getString(R.string.transfer_summary_confirmation_dialog_button)
                )
        ).show()
    }

    /**
     * Clears the frequency row by writing an empty string.
     */
    override fun resetFrequencyValue() {
        viewBinding.transferSummaryContent.transferSummaryStandardDetail.transferSummaryFrequency.setValue("")
    }

    override fun setFrequencyValue(frequency: Int) {
        viewBinding.transferSummaryContent.transferSummaryStandardDetail.transferSummaryFrequency.setValue(getString(frequency))
    }

    override fun setDelayExplanation(delayId: Int) {
        viewBinding.transferSummaryContent.transferSummaryStandardDetail.transferSummaryFrequency.setExplanation(getString(delayId))
    }

    override fun setInstantDelayExplanation(delayId: Int, instantDelayValue: String) {
        // delayId must be a format string with one placeholder, which instantDelayValue fills.
        viewBinding.transferSummaryContent.transferSummaryStandardDetail.transferSummaryFrequency.setExplanation(getString(delayId, instantDelayValue))
    }

    /**
     * Switches the screen to the Wero layout. It retitles the toolbar, shows the standard detail
     * block with the Wero frequency row, and hides the reference label and the regular frequency
     * row. The result buttons are turned into validate and cancel actions, and makeTransferButton
     * is removed from the layout with GONE.
     */
    override fun showWeroFrequencyLayout(frequency: Int) {
        viewBinding.toolbar.setTitle(getString(R.string.transfer_summary_wero_title))

        viewBinding.transferSummaryContent.transferSummaryStandardDetail.apply {
            root.visibility = View.VISIBLE
            transferSummaryWeroFrequency.visibility = View.VISIBLE
            transferSummaryWeroFrequency.setValue(getString(frequency))
            transferSummaryCreditRefLabel.isVisible = false
            transferSummaryFrequency.isVisible = false
        }
        viewBinding.summaryCard.visibility = View.VISIBLE
        viewBinding.actionButtonsBinding.resultActionButton.apply {
            visibility = View.VISIBLE
            text = getString(R.string.transfer_summary_wero_action_button)
            // Bound as a method reference, so a tap disables the buttons and then asks the
            // presenter to validate.
            setOnClickListener(this@TransferSummaryActivity::onAlternateButtonClick)
        }
        viewBinding.actionButtonsBinding.resultShareButton.apply {
            visibility = View.VISIBLE
            text = getString(R.string.transfer_summary_wero_cancel_button)
            setOnClickListener(this@TransferSummaryActivity::onCancelButtonClick)
        }
        viewBinding.makeTransferButton.visibility = View.GONE
    }

    override fun showSummaryContent() {
        viewBinding.transferSummaryContent.transferSummaryStandardDetail.root.visibility = View.VISIBLE
    }

    /**
     * Used only by the revolving-credit button wired in showDebtorAccountSection.
     */
    private fun onSubmitButtonClick(view: View) = presenter.onSubmitClicked()

    /**
     * Cancel closes the activity without notifying the presenter.
     */
    private fun onCancelButtonClick(view: View) = finish()

    /**
     * Only the Wero action button is wired to this method. Nothing in this method makes the
     * buttons clickable again.
     */
    private fun onAlternateButtonClick(view: View) {
        // Prevents a second tap while the transfer is being validated
        setButtonsClickable(false)
        presenter.validateTransfer()
    }
}
