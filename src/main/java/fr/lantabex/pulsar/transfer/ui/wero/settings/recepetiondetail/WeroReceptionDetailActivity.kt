/*
 * Shows and edits one reception setup: the account, the phone number and a hide-name switch.
 * initContent inflates the layout, subscribes to the view model's states and effects, then calls
 * start. A Loading state hides the list and dock behind the loader, and a Content state binds
 * everything through the loader's hide callback. The phone icon opens a phone update screen, and
 * its return triggers a refresh that updates only the number. Save sends the switch value; once
 * reception is activated, the same button becomes a finish that returns RESULT_OK.
 */
package fr.lantabex.pulsar.transfer.ui.wero.settings.recepetiondetail

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.databinding.TransferWeroDisplayAccountBinding
import fr.lantabex.pulsar.transfer.ui.wero.enrolment.accountselection.adapter.WeroAccountSelectionRow
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import fr.lantabex.pulsar.ui.utils.getThemeColor
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class WeroReceptionDetailActivity : MviActivity() {
    /**
     * Built on first access without locking, so it should only be read from the main thread; its
     * first read is setContentView in initContent.
     */
    private val binding: TransferWeroDisplayAccountBinding by lazy(LazyThreadSafetyMode.NONE) {
        TransferWeroDisplayAccountBinding.inflate(layoutInflater)
    }

    private val viewModel: WeroReceptionDetailViewModel by viewModel()

    /**
     * Registered in a field initializer so the launcher exists before the activity is started,
     * which the Activity Result API requires.
     */
    private val phoneUpdateLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult -> onPhoneUpdateResult(result) }

    override fun initContent(savedInstanceState: Bundle?) {
        // view
        setContentView(binding.root)
        binding.dock.animateCardElevation(binding.weroConfigurationRecyclerView)
        binding.toolbar.title = getString(R.string.wero_reception_detail_title)
        // The receiving switch is forced on and disabled, so the user cannot toggle it on this
        // screen.
        binding.receiveMoneyItem.receptionSwitch.setSafeChecked(true)
        binding.receiveMoneyItem.receptionSwitch.isEnabled = false

        // viewmodel
        observeStates(viewModel) { state ->
            when (state) {
                is WeroReceptionDetailState.Loading -> {
                    // The list and dock stay hidden while the loader shows, so no stale content
                    // shows through it.
                    binding.weroConfigurationRecyclerView.isVisible = false
                    binding.dock.isVisible = false
                    binding.weroLoader.show()
                }
                is WeroReceptionDetailState.Content -> {
                    // showContent is the block passed to hide, so content is bound through the
                    // loader, not directly here.
                    binding.weroLoader.hide { showContent(state) }
                }
            }
        }
        observeEffects(viewModel) { effect ->
            when (effect) {
                is WeroReceptionDetailEffect.OnPhoneNumberChanged -> binding.weroLoader.hide {
                    binding.receiveMoneyItem.secondEditInfoItem.valueText.text = effect.phoneNumber
                    binding.weroConfigurationRecyclerView.isVisible = true
                    binding.dock.isVisible = true
                }
                is WeroReceptionDetailEffect.OnReceptionActivated -> {
                    // In the success callback, the second button changes from save to finish;
                    // setOnClickListener replaces the save listener.
                    binding.weroLoader.showSuccess(
                        getString(R.string.wero_reception_detail_activated_title),
                        getString(R.string.wero_reception_detail_activated_message)
                    ) {
                        binding.dock.isVisible = true
                        binding.secondButton.text = getString(R.string.wero_reception_detail_finish)
                        binding.secondButton.setOnClickListener {
                            // RESULT_OK tells the caller that reception was activated, not merely
                            // that the screen closed.
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                    }
                }
            }
        }
        // Called after both observers are in place, so the view model starts with its state and
        // effects already being watched.
        viewModel.start()
    }

    // region display
    private fun showContent(content: WeroReceptionDetailState.Content) {
        bindAccount(account = content.account)
        bindPhoneNumber(phoneNumber = content.phoneNumber, isNameHidden = content.isNameHidden)
        setupSaveButton()
        binding.weroConfigurationRecyclerView.isVisible = true
        binding.dock.isVisible = true
        // The sending checkbox is greyed and disabled, and account removal is hidden, so this
        // screen only edits reception.
        binding.sendMoneyItem.senderCheckbox.setTextColor(getThemeColor(R.attr.disabledTextColor))
        binding.sendMoneyItem.senderCheckbox.isEnabled = false
        binding.removeAccount.isVisible = false
    }

    private fun bindAccount(account: WeroAccountSelectionRow.Account) {
        binding.accountItem.run {
            discreetText.text = account.balance.value.resolveString(this@WeroReceptionDetailActivity)
            discreetText.setTextColor(this@WeroReceptionDetailActivity.getThemeColor(account.balance.colorAttr))
            labelText.text = account.accountName
            subtitleText.text = account.accountNumber
            detailText.text = account.accountOwnerLabel
        }
    }

    private fun bindPhoneNumber(phoneNumber: String, isNameHidden: Boolean) {
        binding.receiveMoneyItem.run {
            receptionSwitch.setTextColor(this@WeroReceptionDetailActivity.getThemeColor(R.attr.disabledTextColor))
            secondEditInfoItem.titleText.text = getString(R.string.wero_reception_detail_phone_number)
            secondEditInfoItem.valueText.text = phoneNumber
            hideNameSwitch.isChecked = isNameHidden
            secondEditInfoItem.iconImage.setOnClickListener { onPhoneClicked(it) }
        }
    }

    private fun setupSaveButton() = binding.secondButton.run {
        isVisible = true
        text = getString(R.string.wero_reception_detail_save)
        setOnClickListener { onSaveClicked(it) }
    }
    // endregion

    // region interactions
    private fun onPhoneClicked(view: View) {
        // The result comes back through phoneUpdateLauncher to onPhoneUpdateResult.
        pulsarConfiguration.navigateToForResult(this, NavigationKey.PROFILE_UPDATE_PHONE, phoneUpdateLauncher)
    }

    private fun onPhoneUpdateResult(result: ActivityResult) {
        // The result code is ignored, so the number is refreshed on every return, including a
        // cancel.
        viewModel.refreshPhoneNumber()
    }

    private fun onSaveClicked(view: View) {
        // Only the switch value is sent; phone changes reach the view model through
        // refreshPhoneNumber instead.
        viewModel.confirmModification(isNameHidden = binding.receiveMoneyItem.hideNameSwitch.isChecked)
    }
    // endregion interactions
}
