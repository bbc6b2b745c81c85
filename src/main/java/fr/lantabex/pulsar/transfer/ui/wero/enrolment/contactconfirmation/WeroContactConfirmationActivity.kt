/*
 * Shows the user's phone number for confirmation during enrolment and renders whatever state the
 * view model sends. initContent sets the layout, subscribes to states and asks the view model to
 * load the number. Loading hides the content behind the loader, UserPhoneNumber fills the texts
 * and wires the buttons, and NoPhoneNumber shows a generic message. Every route to the phone
 * profile update comes back through profileUpdateLauncher, which reloads the number so the screen
 * re-renders. The account selection screen opens as a modal, and its result code decides whether
 * this screen closes as well.
 */
package fr.lantabex.pulsar.transfer.ui.wero.enrolment.contactconfirmation

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import fr.lantabex.pulsar.sdk.ui.ActionOptions
import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.utils.extension.android.startModalForResult
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.databinding.TransferWeroContactConfirmationActivityBinding
import fr.lantabex.pulsar.transfer.ui.wero.enrolment.accountselection.WeroAccountSelectionActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class WeroContactConfirmationActivity : MviActivity() {

    /**
     * Inflated lazily without synchronisation; setContentView in initContent is its first use, on
     * the main thread.
     */
    private val binding: TransferWeroContactConfirmationActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        TransferWeroContactConfirmationActivityBinding.inflate(layoutInflater)
    }
    private val viewModel by viewModel<WeroContactConfirmationViewModel>()

    override val menuResId: Int? = R.menu.a

    /**
     * Launchers are registered as fields, during construction, because the result API needs them
     * registered before the activity starts.
     */
    private val accountSelectionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // 102 is returned when the user navigates back from the next screen: stay on this one
            if (result.resultCode != 102) {
                // Any other code, including RESULT_CANCELED or success, closes this screen too, so
                // the flow unwinds past it.
                finish()
            }
        }

    private val profileUpdateLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The result itself is ignored: reloading turns a newly entered number into
            // UserPhoneNumber, or gives NoPhoneNumber again if it is still empty.
            viewModel.initPhoneNumber()
        }

    override fun handleBackPressed() {
        // Set before delegating to the base back handling, so the result is already in place if
        // that finishes the activity; a caller that follows the same 102 rule keeps its own screen
        // open.
        setResult(102)
        super.handleBackPressed()
    }

    override fun handleCloseAction(): Boolean {
        setResult(RESULT_CANCELED)
        finish()
        return true
    }

    override fun initContent(savedInstanceState: Bundle?) {
        setContentView(binding.root)

        enableCloseIcon()

        // The cast holds because every state this view model sets, including the initial Loading,
        // is a WeroContactConfirmationState.
        observeStates(viewModel) { onInitState(it as WeroContactConfirmationState) }

        viewModel.initPhoneNumber()
    }

    private fun onInitState(state: WeroContactConfirmationState) {
        // The when is exhaustive over the sealed interface, so adding a state forces a new branch
        // here.
        when (state) {
            is WeroContactConfirmationState.Loading -> showLoading()

            is WeroContactConfirmationState.UserPhoneNumber -> showUserPhoneNumber(state.phoneNumber)

            is WeroContactConfirmationState.NoPhoneNumber -> showNoPhoneNumber(state.messageOptions)
        }
    }

    private fun showNoPhoneNumber(messageOptions: MessageOptions) {
        hideLoader()

        // The primary action goes to the phone update and reloads the number on return; the
        // secondary action cancels and closes the same way the close icon does.
        showGenericMessage(
            messageOptions = messageOptions,
            actionOptions = ActionOptions(
                primaryAction = { openProfileUpdatePhone() },
                primaryActionName = fromResources(R.string.G5),
                secondaryAction = {
                    setResult(RESULT_CANCELED)
                    finish()
                },
                secondaryActionName = fromResources(R.string.e)
            )
        )
    }

    private fun showUserPhoneNumber(phoneNumber: String) {
        hideLoader()

        binding.run {
            // The number arrives already masked by the view model; the title adds the first name
            // from the configuration.
            titleText.text = phoneNumber
            title.text = getString(R.string.d6, pulsarConfiguration.userParameters.getFirstName())

            firstButton.setOnClickListener {
                // Opened as a modal, and its outcome is handled by accountSelectionLauncher.
                startModalForResult(
                    Intent(this@WeroContactConfirmationActivity, WeroAccountSelectionActivity::class.java),
                    accountSelectionLauncher
                )
            }

            secondButton.setOnClickListener {
                openProfileUpdatePhone()
            }
        }
    }

    private fun showLoading() {
        setContentVisible(false)
        binding.loader.showLoadRes()
    }

    private fun hideLoader() {
        // Content visibility is restored from the callback given to hide rather than right away.
        binding.loader.hide { setContentVisible(true) }
    }

    /**
     * These five views always switch together; the loader itself is handled by showLoading and
     * hideLoader.
     */
    private fun setContentVisible(visible: Boolean) {
        val newVisibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.appbar.setVisibility(newVisibility)
        binding.title.setVisibility(newVisibility)
        binding.description.setVisibility(newVisibility)
        binding.dock.setVisibility(newVisibility)
        binding.phoneNumberContainer.setVisibility(newVisibility)
    }

    private fun openProfileUpdatePhone() {
        // Both secondButton and the no-number message end up here.
        pulsarConfiguration.navigateToForResult(this, NavigationKey.PROFILE_UPDATE_PHONE, profileUpdateLauncher)
    }
}
