/*
 * Shows the account to be enrolled, with its sending and receiving options, and passes the user's
 * choices to the view model when the second button is tapped. When the view model emits
 * OnValidate, the screen opens the EULA screen as a modal. Any EULA result other than 102 then
 * finishes this screen. The close icon reports RESULT_CANCELED, while back reports 102 before the
 * default back handling runs.
 */
package fr.lantabex.pulsar.transfer.ui.wero.enrolment.accountconfirmation

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import fr.lantabex.pulsar.sdk.ui.controller.setCguClosable
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.startModalForResult
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.databinding.TransferWeroDisplayAccountBinding
import fr.lantabex.pulsar.transfer.ui.wero.enrolment.eula.WeroEulaActivity
import fr.lantabex.pulsar.ui.utils.getThemeColor
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class WeroAccountConfirmationActivity : MviActivity() {

    /**
     * NONE skips synchronisation; the binding is only reached from activity callbacks and click
     * listeners shown here.
     */
    private val binding: TransferWeroDisplayAccountBinding by lazy(
        LazyThreadSafetyMode.NONE
    ) {
        TransferWeroDisplayAccountBinding.inflate(layoutInflater)
    }

    private val viewModel: WeroAccountConfirmationViewModel by viewModel()

    private val weroEulaLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) {
        // Only result code 102 keeps this screen open; a cancel or any other code closes it.
        if (it.resultCode != 102) {
            finish()
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        enableCloseIcon()

        hideEditControls()
        populateViews()
        setupClickListeners()

        observeEffects(viewModel) { effect ->
            when (effect) {
                is WeroAccountConfirmationEffect.OnValidate -> launchEula()
            }
        }
    }

    private fun populateViews() = binding.run {
        accountInfo.root.isVisible = true
        toolbar.title = getString(R.string.wero_display_account_title)
        secondButton.isVisible = true
        sendMoneyItem.senderCheckbox.setTextColor(getThemeColor(R.attr.checkboxTextColor))
        receiveMoneyItem.divider.isVisible = true
        receiveMoneyItem.label.text = getString(R.string.wero_display_account_receive_payments)
        // Receiving starts switched on, so validating without changes counts the user as a
        // receiver.
        receiveMoneyItem.receptionSwitch.setSafeChecked(true)
    }

    private fun hideEditControls() = binding.run {
        accountItem.root.isVisible = false
        sendMoneyItem.senderCheckbox.isEnabled = false
        receiveMoneyItem.editLayout.isVisible = false
        receiveMoneyItem.editButton.isVisible = false

        removeAccount.isVisible = false
    }

    private fun setupClickListeners() {
        // The sender checkbox is disabled in hideEditControls, but its checked state is still read
        // here and decides the enrollment type.
        binding.secondButton.setOnClickListener {
            viewModel.onValidationClicked(
                isSender = binding.sendMoneyItem.senderCheckbox.isChecked,
                isReceiver = binding.receiveMoneyItem.receptionSwitch.isChecked,
                isNameHidden = binding.receiveMoneyItem.hideNameSwitch.isChecked
            )
        }
    }

    private fun launchEula() {
        val intent = Intent(this, WeroEulaActivity::class.java)
            .also { eulaIntent ->
                eulaIntent.setCguClosable(true)
            }

        startModalForResult(intent, weroEulaLauncher)
    }

    override fun handleCloseAction(): Boolean {
        setResult(RESULT_CANCELED)
        finish()
        return true
    }

    override fun handleBackPressed() {
        // Back reports 102, unlike the RESULT_CANCELED from the close icon, so a caller can tell
        // the two exits apart.
        setResult(102)
        super.handleBackPressed()
    }
}
