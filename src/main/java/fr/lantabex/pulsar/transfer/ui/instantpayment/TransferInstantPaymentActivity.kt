/*
 * Lets the user choose between an instant and a simple transfer, forwarding each button tap to the
 * presenter, which then asks this activity to open the summary screen for a result. The activity
 * starts out reporting a cancelled result and switches to RESULT_OK only once the summary returns
 * an error or success marker, which it copies into its own intent for its caller. Each button is
 * disabled on tap and both are re-enabled on every resume.
 */
package fr.lantabex.pulsar.transfer.ui.instantpayment

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import com.google.android.material.button.MaterialButton
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.databinding.TransferInstantPaymentBinding
import fr.lantabex.pulsar.transfer.domain.model.TransferEligibility
import fr.lantabex.pulsar.transfer.ui.controller.NavigationHelper
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import fr.lantabex.pulsar.ui.utils.setDebouncedClickListener
import org.koin.android.ext.android.inject

/**
 * The view used to choose the used transfer mode.
 *
 */
internal class TransferInstantPaymentActivity :
    MvpActivity<TransferInstantPaymentContract.View, TransferInstantPaymentContract.Presenter>(),
    TransferInstantPaymentContract.View {

    override val presenter by inject<TransferInstantPaymentContract.Presenter>()

    /**
     * Unsynchronized lazy binding, built on first use in initContent2 and reused by every later
     * call.
     */
    private val binding: TransferInstantPaymentBinding by lazy(LazyThreadSafetyMode.NONE) {
        TransferInstantPaymentBinding.inflate(layoutInflater)
    }

    override fun setProTaxesVisible(isVisible: Boolean) {
        binding.transferInstantPaymentProTaxes.isVisible = isVisible
    }

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        // Set first so that leaving without a summary result hands RESULT_CANCELED and the
        // original intent back to the caller.
        setResult(RESULT_CANCELED, intent)

        configureWindow(edgeToEdgeEnabled = false, mustUseLightStatusBarText = false)

        binding.makeTransferInstantPaymentButton.setDebouncedClickListener {
            // Disabled before calling the presenter so a second tap cannot open the summary twice;
            // onResume turns it back on when the user returns.
            setButtonEnabled(false, binding.makeTransferInstantPaymentButton)
            presenter.onInstantTransferClick()
        }
        binding.makeTransferSimpleButton.setDebouncedClickListener {
            setButtonEnabled(false, binding.makeTransferSimpleButton)
            presenter.onSimpleTransferClick()
        }
        binding.cardView.animateCardElevation(binding.scrollView)
    }

    override fun navigateToSummary() {
        NavigationHelper.openSummaryForResult(this, startForResult)
    }

    private fun setButtonEnabled(enable: Boolean, button: MaterialButton) {
        button.isEnabled = enable
        button.isClickable = enable
    }

    override fun onResume() {
        super.onResume()
        // Restores both buttons, since each tap disabled one of them before navigating away.
        setButtonEnabled(true, binding.makeTransferInstantPaymentButton)
        setButtonEnabled(true, binding.makeTransferSimpleButton)
    }

    override fun handleBackPressed() {
        finish()
    }

    override fun showEligibility(eligibility: TransferEligibility) {
        binding.valueView.text = eligibility.transferExecutionDelay
        // With a fee amount the label uses the with-fees string, otherwise the plain one; the same
        // text is set as the content description for screen readers.
        val buttonLabel = eligibility.transferFeeAmount?.let { amount ->
            getString(R.string.transfer_instant_payment_button_with_fees, amount)
        }
            ?: getString(R.string.transfer_instant_payment_button)
        binding.makeTransferInstantPaymentButton.text = buttonLabel
        binding.makeTransferInstantPaymentButton.contentDescription = buttonLabel
    }

    // region =========================== Activity for result ================================

    private val startForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityContext ->
            when (activityContext.resultCode) {
                Activity.RESULT_OK -> {
                    // Registered as a property so it exists before the activity starts. Only
                    // RESULT_OK with one of the two known markers ends this screen; any other code
                    // or value leaves it open so the user can choose again.
                    val summaryResult =
                        activityContext.data?.getStringExtra("TRANSFER_INTENT_SUMMARY_RESULT")
                    when (summaryResult) {
                        "TRANSFER_INTENT_SUMMARY_RESULT_ERROR" -> {
                            intent.putExtra(
                                "TRANSFER_INTENT_SUMMARY_RESULT",
                                "TRANSFER_INTENT_SUMMARY_RESULT_ERROR"
                            )
                            finishWithResult()
                        }
                        "TRANSFER_INTENT_SUMMARY_RESULT_SUCCESS" -> {
                            intent.putExtra(
                                "TRANSFER_INTENT_SUMMARY_RESULT",
                                "TRANSFER_INTENT_SUMMARY_RESULT_SUCCESS"
                            )
                            // The new transfer's action reference is copied only on success and
                            // only when the summary supplied it.
                            activityContext.data?.extras?.getString("TRANSFER_INTENT_NEW_TRANSFER_ACTION_REF")
                                ?.run {
                                    intent.putExtra("TRANSFER_INTENT_NEW_TRANSFER_ACTION_REF", this)
                                }
                            finishWithResult()
                        }
                    }
                }
            }
        }

    /**
     * Returns the activity's own intent, now carrying the copied extras, to the caller.
     */
    private fun finishWithResult() {
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    // endregion
}
