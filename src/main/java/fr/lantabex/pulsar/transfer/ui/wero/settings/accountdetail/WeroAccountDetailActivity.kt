/*
 * Shows one enrolled account with its balance, owner, identifiers and send/receive options, and
 * lets the user toggle reception, toggle the hidden-name option or remove the account. User
 * actions become view model calls. The view model answers with states, either Content to bind or
 * Loader to show, and with one-off effects. These effects show dialogs, reset switches after
 * errors, open the reception activation or partial suppression screens, or end the screen with a
 * result. Both result launchers are created at construction, and the observers are set up before
 * the first account request.
 */
package fr.lantabex.pulsar.transfer.ui.wero.settings.accountdetail

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import fr.lantabex.pulsar.sdk.ui.amount.ColoredAmount
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.startModalForResult
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.transfer.R.attr
import fr.lantabex.pulsar.transfer.R.string
import fr.lantabex.pulsar.transfer.databinding.TransferWeroDisplayAccountBinding
import fr.lantabex.pulsar.transfer.domain.model.wero.WeroEnrolledAccountEntity
import fr.lantabex.pulsar.transfer.ui.wero.settings.partialsuppression.WeroAccountPartialSuppressionActivity
import fr.lantabex.pulsar.transfer.ui.wero.settings.receptionactivation.WeroReceptionActivationActivity
import fr.lantabex.pulsar.ui.utils.DialogButtons
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import fr.lantabex.pulsar.ui.utils.getThemeColor
import fr.lantabex.pulsar.ui.utils.showAntagonistTextDialog
import fr.lantabex.pulsar.ui.utils.showSingleStringDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class WeroAccountDetailActivity : MviActivity() {

    /**
     * Inflated once on first use and shared by every method below, so each one reads and changes
     * the same view tree.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        TransferWeroDisplayAccountBinding.inflate(layoutInflater)
    }

    private val viewModel: WeroAccountDetailViewModel by viewModel()

    /**
     * Launchers are registered as fields because AndroidX requires registerForActivityResult to be
     * called before the activity is started. Any result from reception activation only triggers a
     * reload.
     */
    @Suppress("RedundantNullableReturnType")
    private val receptionActivationLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult? ->
        onReceptionActivationResult(result)
    }

    /**
     * Whether this screen closes after partial suppression depends on the result code, checked in
     * onPartialSuppressionResult.
     */
    @Suppress("RedundantNullableReturnType")
    private val partialSuppressionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult? ->
        onPartialSuppressionResult(result)
    }

    /**
     * Requests the account again on each resume, so the displayed values are refreshed whenever
     * the user comes back to this screen.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getSelectedAccount()
    }

    override fun initContent(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        configureWindow(mustUseLightStatusBarText = true)

        binding.dock.animateCardElevation(binding.weroConfigurationRecyclerView)
        binding.toolbar.title = getString(string.m5)

        binding.removeAccount.setOnClickListener(this::onRemoveAccountClicked)
        setupSwitchListeners()

        // Content hides the loader and binds the data in the block handed to hide. Loader shows
        // the full loader with its default text. Any other state changes nothing.
        observeStates(viewModel) { state ->
            when (state) {
                is WeroAccountDetailState.Content -> binding.weroLoader.hide {
                    bindAccountDetails(state.weroEnrolledAccountEntity, state.userPhone)
                }

                is WeroAccountDetailState.Loader -> showLoader()

                else -> Unit
            }
        }

        // Each effect is a single reaction. The two error effects show the same error toaster and
        // then reset the switch the user had changed: reception goes back to checked, and the name
        // switch takes the state carried by the effect.
        observeEffects(viewModel) { effect ->
            when (effect) {
                is WeroAccountDetailEffect.DeletedAccount -> displayDeleteAccountContent()
                is WeroAccountDetailEffect.Deactivated -> displayDeactivationContent()
                is WeroAccountDetailEffect.SuccessHideLoader -> applySuccessHideLoader(effect.shouldHideReceptionBlock)
                is WeroAccountDetailEffect.DisableReceiveMoneyError ->
                    binding.transferToasterLoader.showError(getString(string.B6))
                        .also { binding.receiveMoneyItem.receptionSwitch.setSafeChecked(true) }

                is WeroAccountDetailEffect.DisableObfuscatedNameError ->
                    binding.transferToasterLoader.showError(getString(string.B6))
                        .also { binding.receiveMoneyItem.hideNameSwitch.setSafeChecked(effect.toggleState) }

                is WeroAccountDetailEffect.EnableReceiveMoney -> checkReceptionSwitch()
                is WeroAccountDetailEffect.HaveToChooseReceiver -> startReceptionActivation()
                is WeroAccountDetailEffect.CouldNotEnableReceiveMoney ->
                    displayImpossibleOperation(effect.userPhone)

                is WeroAccountDetailEffect.OnlyReceptionIsDesactivated ->
                    binding.transferToasterLoader.dismiss {
                        // Partial suppression opens only inside the dismiss callback, so the
                        // toaster is gone before the modal screen appears.
                        startPartialSuppression()
                    }

                is WeroAccountDetailEffect.DeletionMessage -> displayDeleteAccount(effect)

                else -> Unit
            }
        }

        // Loads the account only after the state and effect observers are set up, so the first
        // result has a handler.
        viewModel.getSelectedAccount()
    }

    /**
     * Fills the detail views from one account and the user's phone number. The phone is shown only
     * when reception is enabled.
     */
    private fun bindAccountDetails(
        enrolledAccount: WeroEnrolledAccountEntity,
        userPhone: String
    ) = with(binding) {
        // ColoredAmount supplies both the formatted balance text and the theme colour attribute
        // used for it just below.
        val coloredAmount = ColoredAmount(enrolledAccount.balance)
        val isReception = enrolledAccount.enrollmentType.isReceptionEnabled()

        dock.isVisible = true
        removeAccount.isVisible = true
        weroConfigurationRecyclerView.isVisible = true
        // An account with no owner label shows an empty text instead of keeping whatever text the
        // view held before.
        accountItem.detailText.text = enrolledAccount.accountOwnerLabel ?: ""
        accountItem.discreetText.text = coloredAmount.value.resolveString(this@WeroAccountDetailActivity)
        accountItem.discreetText.setTextColor(getThemeColor(coloredAmount.colorAttr))
        accountItem.subtitleText.text = enrolledAccount.accountId
        accountItem.labelText.text = enrolledAccount.labelName

        // The send checkbox is always disabled here and only shown for display.
        sendMoneyItem.senderCheckbox.setTextColor(getThemeColor(attr.f))
        sendMoneyItem.senderCheckbox.isEnabled = false

        // For example, if reception is off, the switch is unchecked, the edit layout and the name
        // switch are hidden, and the block below is skipped, so neither the phone nor the name
        // switch state is written.
        receiveMoneyItem.receptionSwitch.isChecked = isReception
        receiveMoneyItem.editLayout.isVisible = isReception
        receiveMoneyItem.hideNameSwitch.isVisible = isReception

        if (isReception) {
            receiveMoneyItem.hideNameSwitch.isChecked = enrolledAccount.payeeObfuscatedName
            receiveMoneyItem.secondEditInfoItem.valueText.text = userPhone
            receiveMoneyItem.secondEditInfoItem.titleText.text =
                getString(string.v6)
        }
    }

    private fun setupSwitchListeners() = with(binding) {
        // Both listeners act only when the switch is pressed. Checked states set from code, as in
        // bindAccountDetails or in error resets, reach the else branch and call nothing.
        receiveMoneyItem.receptionSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onReceptionSwitchChanged(buttonView, isChecked)
        }
        receiveMoneyItem.hideNameSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onNameSwitchChanged(buttonView, isChecked)
        }
    }

    /**
     * Only asks for the deletion message. The confirmation dialog opens when the DeletionMessage
     * effect arrives.
     */
    private fun onRemoveAccountClicked(view: View?) {
        viewModel.deletionMessage()
    }

    /**
     * After deletion, the success view gets a toolbar and a second button that returns RESULT_OK
     * with the extra set to false.
     */
    private fun displayDeleteAccountContent() = with(binding) {
        weroLoader.showSuccessRes(string.W5) {
            showToolbarWithTitle(getString(string.T5))
            secondButton.setOnClickListener {
                setResult(
                    RESULT_OK,
                    Intent().putExtra("TRANSFER_WERO_IS_FOR_DEACTIVATION", false)
                )
                finish()
            }
        }
    }

    /**
     * Same flow as deletion, but with other texts and the extra set to true, so the caller can
     * tell a deactivation from a deletion.
     */
    private fun displayDeactivationContent() = with(binding) {
        weroLoader.showSuccessRes(string.Q5, string.P5) {
            showToolbarWithTitle(getString(string.M5))
            secondButton.setOnClickListener {
                setResult(
                    RESULT_OK,
                    Intent().putExtra("TRANSFER_WERO_IS_FOR_DEACTIVATION", true)
                )
                finish()
            }
        }
    }

    private fun onReceptionActivationResult(result: ActivityResult?) {
        viewModel.getSelectedAccount()
    }

    /**
     * Only RESULT_OK closes this screen. A cancelled or null result leaves it open.
     */
    private fun onPartialSuppressionResult(result: ActivityResult?) {
        if (result?.resultCode == RESULT_OK) {
            finish()
        }
    }

    private fun onReceptionSwitchChanged(
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) = when {
        // Turning reception off needs confirmation through a dialog. Turning it on goes straight
        // to the view model.
        buttonView?.isPressed == true && !isChecked ->
            showDisableReceptionBottomSheet()

        buttonView?.isPressed == true && isChecked ->
            viewModel.enableReception()

        else -> Unit
    }

    /**
     * The switch already shows unchecked while this dialog is open, so each path that does not
     * confirm sets it back to checked.
     */
    private fun showDisableReceptionBottomSheet() =
        showAntagonistTextDialog(
            this,
            title = getString(string.Z5),
            message = getString(string.Y5),
            buttons = DialogButtons.Antagonist(
                getString(string.l),
                {
                    dismiss()
                    binding.receiveMoneyItem.receptionSwitch.setSafeChecked(true)
                },
                getString(string.q),
                {
                    // Confirming shows the toaster loader before the request. If the request
                    // fails, the DisableReceiveMoneyError effect checks the switch again.
                    dismiss()
                    showToasterLoader()
                    viewModel.disableAccountReception()
                }
            ),
            onCancel = {
                binding.receiveMoneyItem.receptionSwitch.setSafeChecked(true)
            }
        ).show()

    private fun onNameSwitchChanged(
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) = when {
        // Both directions show the toaster and send the new switch value. No confirmation is
        // asked, unlike for reception.
        buttonView?.isPressed == true && !isChecked -> {
            binding.transferToasterLoader.showMessageResource()
            viewModel.switchObfuscatedName(false)
        }

        buttonView?.isPressed == true && isChecked -> {
            binding.transferToasterLoader.showMessageResource()
            viewModel.switchObfuscatedName(true)
        }

        else -> Unit
    }

    /**
     * Opened when the view model sends HaveToChooseReceiver. On return,
     * onReceptionActivationResult reloads the account.
     */
    private fun startReceptionActivation() {
        val intent = Intent(
            this,
            WeroReceptionActivationActivity::class.java
        )
        startModalForResult(
            intent,
            receptionActivationLauncher
        )
    }

    private fun startPartialSuppression() {
        val intent = Intent(
            this,
            WeroAccountPartialSuppressionActivity::class.java
        ).apply {
            // Marks the started screen as modal.
            putExtra("EXTRA_MODAL_ACTIVITY", true)
        }
        startModalForResult(
            intent,
            partialSuppressionLauncher
        )
    }

    /**
     * Called on the EnableReceiveMoney effect to keep the reception switch checked.
     */
    private fun checkReceptionSwitch() = binding.receiveMoneyItem.receptionSwitch.setSafeChecked(true)

    /**
     * The message is built with the user's phone number. The single button closes this whole
     * screen, not only the dialog.
     */
    private fun displayImpossibleOperation(phoneNumber: String) =
            showSingleStringDialog(
                this,
                title = string.N0.fromResources(),
                message = string.y6.fromResources(phoneNumber),
                buttons = DialogButtons.Single(
                    getString(string.o),
                    { finish() }
                )
            ).show()

    /**
     * The dialog text comes from the effect. Confirming replaces the content with a loader using
     * the effect's loaderMessageId before the delete request is sent.
     */
    private fun displayDeleteAccount(effect: WeroAccountDetailEffect.DeletionMessage) =
        showAntagonistTextDialog(
            this,
            title = getString(string.s),
            message = effect.description.resolveString(this),
            buttons = DialogButtons.Antagonist(
                getString(string.l),
                { dismiss() },
                getString(string.q),
                {
                    dismiss()
                    showLoader(effect.loaderMessageId)
                    viewModel.deleteAccount()
                }
            )
        ).show()

    /**
     * Hides the list and the remove button while loading. The dock is not hidden here.
     */
    private fun showLoader(description: Int? = null) = with(binding) {
        weroConfigurationRecyclerView.isVisible = false
        removeAccount.isVisible = false
        // With an id, as passed during deletion, the loader shows that text. With none, as for the
        // Loader state, it uses its default form.
        description?.let {
            weroLoader.showLoadRes(description)
        } ?: weroLoader.showLoadRes()
    }

    private fun showToasterLoader() = binding
        .transferToasterLoader
        .showMessageResource(string.L5)

    /**
     * Turns the toolbar and second button on for the success view. Callers attach the button's
     * click action.
     */
    private fun showToolbarWithTitle(title: String) = with(binding) {
        toolbar.isVisible = true
        toolbar.title = title
        secondButton.isVisible = true
        secondButton.text = getString(string.e)
    }

    /**
     * For example, if shouldHideReceptionBlock is true, the name switch and edit layout are hidden
     * while the reception switch keeps its state. In every case the toaster is dismissed.
     */
    private fun applySuccessHideLoader(shouldHideReceptionBlock: Boolean) {
        if (shouldHideReceptionBlock) {
            binding.receiveMoneyItem.hideNameSwitch.isVisible = false
            binding.receiveMoneyItem.editLayout.isVisible = false
        }
        binding.transferToasterLoader.dismiss()
    }

}
