/*
 * Runs the screen where a user sets up a smart withdrawal by entering an amount, picking a date
 * and choosing an account, sending each user action to the injected presenter and drawing what it
 * sends back. Click listeners and the amount field's text watcher call presenter methods, and the
 * presenter answers through the View methods, which open choice dialogs, fill the account card or
 * move on to confirmation. After each change to the amount, date or account, refreshState reports
 * three filled-in flags so the presenter can toggle the start button through setContinueEnabled.
 * Results that follow showLoader are applied inside binding.loader.stop callbacks.
 */
package fr.lantabex.pulsar.smartwithdrawal.ui.creation

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import fr.lantabex.pulsar.sdk.ui.CurrencySymbol
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.hideKeyboard
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.smartwithdrawal.R
import fr.lantabex.pulsar.smartwithdrawal.databinding.SmartwithdrawalTokenCreationActivityBinding
import fr.lantabex.pulsar.smartwithdrawal.ui.controller.launchAccounts
import fr.lantabex.pulsar.smartwithdrawal.ui.controller.startTokenConfirmation
import fr.lantabex.pulsar.smartwithdrawal.ui.creation.accounts.SmartWithdrawalAccountsActivity
import fr.lantabex.pulsar.smartwithdrawal.ui.creation.accounts.model.SmartWithdrawalAccountUIModel
import fr.lantabex.pulsar.ui.utils.DialogButtons
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import fr.lantabex.pulsar.ui.utils.showDialogItemChoice
import fr.lantabex.pulsar.ui.utils.showSingleTextDialog
import org.koin.android.ext.android.inject

class SmartWithdrawalTokenCreationActivity :
    MvpActivity<SmartWithdrawalTokenCreationContract.View, SmartWithdrawalTokenCreationContract.Presenter>(),
    SmartWithdrawalTokenCreationContract.View {

    override val presenter: SmartWithdrawalTokenCreationContract.Presenter by inject()

    /**
     * Registered as a field so it exists before the activity starts, as the Activity Result API
     * requires; every result goes to onAccountResult.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onAccountResult)
    /**
     * Unsynchronised lazy: the first access, setContentView in initContent2, inflates the layout.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { SmartwithdrawalTokenCreationActivityBinding.inflate(layoutInflater) }

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)

        initNavigationBar(showHome = true)

        binding.dock.animateCardElevation(binding.scrollView)

        binding.amountLayout.currency.text = CurrencySymbol.EUROS.symbol

        binding.withdrawalAmountMax.setOnClickListener(::onMaxClicked)
        binding.continueButton.setOnClickListener(::onContinueClicked)

        binding.changeAccount.setOnClickListener(::onChangeAccountClicked)
        binding.startWithdrawal.setOnClickListener(::onAmountConfirmed)

        // Clearing the field disables the start button at once without asking the presenter; any
        // other text goes through refreshState, and programmatic setText calls fire this too.
        binding.amountLayout.withdrawalAmount.doAfterTextChanged {
            if (it.toString().isEmpty()) {
                setContinueEnabled(false)
            } else {
                refreshState()
            }
        }
    }

    override fun goToTokenConfirmation() {
        binding.loader.stop {
            startTokenConfirmation()
            finish()
        }
    }

    /**
     * Toggles startWithdrawal, not continueButton.
     */
    override fun setContinueEnabled(enable: Boolean) {
        binding.startWithdrawal.isEnabled = enable
    }

    override fun showAmountsAvailable(amounts: List<Int>) {
        binding.loader.stop {
            // Each amount gets the euro symbol appended, so 20 shows as "20" followed by the
            // symbol, and the chosen index maps back to the same label.
            val amountsString = amounts.map {
                "$it${CurrencySymbol.EUROS.symbol}"
            }
            showDialogItemChoice(
                this,
                items = amountsString
            ) { indexChoice ->
                // Strip the currency symbol appended to the label
                binding.amountLayout.withdrawalAmount.setText(amountsString[indexChoice].dropLast(1))
                refreshState()
            }.show()
            // Called after show, so the keyboard opened by the amount field closes under the
            // dialog.
            hideKeyboard()
        }
    }

    override fun showAmountIncorrectDialog(maxAmount: Int) {
        binding.loader.stop {
            showSingleTextDialog(
                this,
                title = getString(R.string.smartwithdrawal_amount_incorrect_title),
                message = getString(R.string.smartwithdrawal_amount_incorrect_message, maxAmount),
                buttons = DialogButtons.Single(getString(R.string.smartwithdrawal_amount_incorrect_button))
            ) {
                // This setText fires the amount watcher, which runs refreshState again.
                binding.amountLayout.withdrawalAmount.setText("20")
            }.show()
        }
    }

    override fun showAccount(account: SmartWithdrawalAccountUIModel?) {
        // A null account leaves the card as it was, but refreshState still runs below.
        account?.let {
            with(binding.selectedAccount) {
                balance.text = getString(R.string.smartwithdrawal_selected_account_label)
                number.text = it.userName
                name.text = it.accountName
                label.text = getString(R.string.smartwithdrawal_account_number_format, it.accountNumber)

                // Card visibility is what refreshState reports as accountSet.
                root.isVisible = true
            }
        }

        refreshState()
    }

    override fun showLoader() {
        binding.loader.startShimmer()
    }

    override fun showDatesAvailable(dates: List<StringFactory>, indexSelectedDate: Int) {
        val datesString = dates.map {
            it.resolveString(this)
        }

        // selectedIndex preselects the index the presenter passed in.
        showDialogItemChoice(this, items = datesString, selectedIndex = indexSelectedDate) { indexChoice ->
            presenter.onDateSelected(indexChoice)
            // The presenter is told the index first; this label then makes startWithdrawalDate
            // non-empty, which counts as dateSet.
            binding.startWithdrawalDate.text = datesString[indexChoice]
            binding.startWithdrawalDate.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.smartwithdrawal_date_selected,
                0
            )

            refreshState()
        }.show()

        hideKeyboard()
    }

    private fun onMaxClicked(view: View) {
        presenter.onMaxAmountRequested()
    }

    private fun onContinueClicked(view: View) {
        presenter.onAccountSelected()
    }

    private fun onChangeAccountClicked(view: View) {
        launchAccountPicker()
    }

    private fun onAmountConfirmed(view: View) {
        with(binding) {
            // The raw field text goes through unchanged, even if it is not a number.
            presenter.onAmountConfirmed(amountLayout.withdrawalAmount.text.toString())
        }
    }

    private fun launchAccountPicker() = launchAccounts(resultLauncher)

    /**
     * Reads all three conditions from widget state, not stored fields, so it must run after each
     * widget change: amount "50", card hidden and date empty give (true, false, false).
     */
    private fun refreshState() = with(binding) {
        presenter.updateSubmitState(
            amountSet = !amountLayout.withdrawalAmount.text.isNullOrEmpty(),
            accountSet = selectedAccount.root.isVisible,
            dateSet = !startWithdrawalDate.text.isNullOrEmpty()
        )
    }

    private fun onAccountResult(result: ActivityResult) {
        // Custom result code returned by the account screen
        if (result.resultCode == SmartWithdrawalAccountsActivity.RESULT_CODE) {
            // Any other result code, including a cancelled picker, does not notify the presenter.
            presenter.onAccountChanged()
        }
    }

    companion object
}
