/*
 * Shows a screen where the user chooses between keeping an old reception account and switching to
 * a new one. The view model's states drive the layout: Loading hides the card and scroll view
 * behind a progress bar, and Content fills in both account rows. The confirm button sends the
 * radio choice to the view model. The resulting effect either finishes with a keep-old result or
 * opens the detail screen, whose result is passed on to this screen's caller. viewModel.start() is
 * called only after both observers are registered.
 */
package fr.lantabex.pulsar.transfer.ui.wero.settings.receptionactivation

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import fr.lantabex.pulsar.sdk.domain.model.BankEnum
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.startModalForResult
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.databinding.TransferWeroAccountItemBinding
import fr.lantabex.pulsar.transfer.databinding.TransferWeroSwitchReceiverAccountBinding
import fr.lantabex.pulsar.transfer.ui.wero.enrolment.accountselection.adapter.WeroAccountSelectionRow
import fr.lantabex.pulsar.transfer.ui.wero.settings.recepetiondetail.WeroReceptionDetailActivity
import fr.lantabex.pulsar.ui.utils.getColorCompat
import org.koin.androidx.viewmodel.ext.android.getViewModel
import kotlin.LazyThreadSafetyMode

internal class WeroReceptionActivationActivity : MviActivity() {

    /**
     * With NONE the lazy value is not synchronized, so its first read, in initContent, must not
     * race with another thread.
     */
    private val bindingLazy = lazy(LazyThreadSafetyMode.NONE) {
        TransferWeroSwitchReceiverAccountBinding.inflate(layoutInflater)
    }

    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<WeroReceptionActivationViewModel>()
    }

    /**
     * The launcher is registered in a property initializer because the Activity Result API
     * requires registration before the activity reaches STARTED.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onActivityResult(this, it) }

    private fun renderContent(
        activity: WeroReceptionActivationActivity,
        content: WeroReceptionActivationState.Content,
    ) {
        with(activity) {
            bindAccounts(content)
        }
    }

    /**
     * Whether the status text and bank badge appear depends only on whether a bank was resolved;
     * for a null account both texts are set to null and both views are hidden.
     */
    private fun WeroReceptionActivationActivity.bindAccountItem(
        account: WeroAccountSelectionRow.Account?,
        view: TransferWeroAccountItemBinding,
    ) {
        with(view) {
            // bank is null when the account or its BIC is null; otherwise it is whatever
            // getBankFromBic returns.
            val bank = account?.bic?.let { BankEnum.getBankFromBic(it) }

            labelText.text = account?.accountName
            subtitleText.text = account?.accountNumber
            discreetText.visibility = View.GONE
            statusText.visibility = if (bank != null) View.VISIBLE else View.GONE
            bankBadge.visibility = if (bank != null) View.VISIBLE else View.GONE

            if (bank != null) {
                statusText.text = getString(R.string.transfer_wero_account_bank_label)
                bankBadge.setColors(
                    primary = getColorCompat(bank.colorPrimary),
                    secondary = getColorCompat(bank.colorSecondary),
                )
            }
        }
    }

    /**
     * The old account goes in the second row, which pairs with secondRadioButton, the button that
     * means "keep" in setupListeners.
     */
    private fun WeroReceptionActivationActivity.bindAccounts(state: WeroReceptionActivationState.Content) {
        bindAccountItem(account = state.oldAccount, view = binding.secondAccountItem)
        bindAccountItem(account = state.newAccount, view = binding.firstAccountItem)
    }

    private val binding by bindingLazy

    private val viewModel by viewModelLazy

    override fun initContent(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        setupListeners()

        observeStates(viewModel = viewModel) { state ->
            when (state) {
                is WeroReceptionActivationState.Loading -> {
                    with(binding) {
                        cardView.isVisible = false
                        scrollView.isVisible = false
                        progressBar.show()
                    }
                }
                is WeroReceptionActivationState.Content -> {
                    with(binding) {
                        // Showing and binding happen in the hide callback, so the content is not
                        // revealed directly alongside the hide call.
                        progressBar.hide {
                            cardView.isVisible = true
                            scrollView.isVisible = true
                            renderContent(this@WeroReceptionActivationActivity, state)
                        }
                    }
                }
            }
        }

        observeEffects(viewModel = viewModel) { effect ->
            when (effect) {
                is WeroReceptionActivationEffect.KeepOldReceptionAccount -> {
                    // The boolean extra lets the caller tell "kept the old account" apart from the
                    // close action, which uses another extra with the same result code.
                    setResult(
                        RESULT_CANCELED,
                        Intent().putExtra("TRANSFER_KEEP_OLD_RECEPTION_ACCOUNT", true),
                    )
                    finish()
                }
                is WeroReceptionActivationEffect.GetNewReceptionAccount -> {
                    with(binding) {
                        // The detail screen is opened from inside the dismiss callback of the
                        // toaster progress bar.
                        toasterProgressBar.dismiss {
                            val intent = Intent(
                                this@WeroReceptionActivationActivity,
                                WeroReceptionDetailActivity::class.java,
                            )
                            this@WeroReceptionActivationActivity.startModalForResult(intent, resultLauncher)
                        }
                    }
                }
            }
        }

        viewModel.start()
    }

    private fun setupListeners() = with(binding) {
        // Keeping the old account is the default selection.
        secondRadioButton.isChecked = true

        // Each click clears the other button, so the pair acts as a single exclusive choice.
        secondRadioButton.setOnClickListener {
            firstRadioButton.isChecked = false
        }

        firstRadioButton.setOnClickListener {
            secondRadioButton.isChecked = false
        }

        button.setOnClickListener {
            viewModel.confirmChoice(keepAccount = secondRadioButton.isChecked)
        }
    }

    /**
     * The detail screen's result code and data are forwarded unchanged to this screen's caller.
     */
    private fun onActivityResult(
        activity: WeroReceptionActivationActivity,
        result: ActivityResult,
    ) {
        with(activity) {
            setResult(result.resultCode, result.data)
            // 102 is the code set when the next screen was left with back navigation
            if (result.resultCode != 102) {
                finish()
            }
        }
    }

    override fun handleBackPressed() {
        // The same 102 code is reported upward, so the caller sees back navigation just as this
        // screen does.
        setResult(102)
        super.handleBackPressed()
    }

    override fun handleCloseAction(): Boolean {
        setResult(
            RESULT_CANCELED,
            Intent().putExtra("TRANSFER_CANCELED_AFTER_ACCOUNT_CREATION", true),
        )
        // Close always ends the screen and reports the action as handled by returning true.
        finish()
        return true
    }
}
