/*
 * Shows a switch that turns advanced banking on or off and passes each change to the presenter.
 * The content group stays behind a loader until the presenter reports the current state through
 * setActivationStatus. Each toggle shows a loading toaster, which stays until the presenter
 * answers with hideToaster, onEnrolmentSucceeded or onActivationFailed. The enrolment dialog
 * closes the screen when it is acknowledged or cancelled.
 */
package fr.lantabex.pulsar.settings.ui.accounts.advancedbanking

import android.os.Bundle
import android.view.View
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.settings.R
import fr.lantabex.pulsar.settings.databinding.AccountsAdvancedBankingActivityBinding
import fr.lantabex.pulsar.ui.utils.DialogButtons
import fr.lantabex.pulsar.ui.utils.showSingleStringDialog
import org.koin.android.ext.android.inject

/**
 * Displays the advanced banking functionality activation/deactivation interface.
 */
internal class AdvancedBankingActivity : MvpActivity<AdvancedBankingContract.View, AdvancedBankingContract.Presenter>(), AdvancedBankingContract.View {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { AccountsAdvancedBankingActivityBinding.inflate(layoutInflater) }

    override val presenter: AdvancedBankingContract.Presenter by inject()

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(showHome = true)
        binding.run {
            // Every change of the switch, checked or unchecked, shows the matching loading message
            // and asks the presenter to apply the new state.
            safeSwitch.setOnCheckedChangeListener { _, isChecked: Boolean ->
                toasterLoadingProgressBar.showMessageResource(if (isChecked) R.string.advanced_banking_activation_loading else R.string.advanced_banking_deactivation_loading)
                presenter.toggleActivation(isChecked) }
            // The content group stays hidden until setActivationStatus hides the loader and reveals it.
            group.visibility = View.GONE
            loadingProgressBar.showLoadRes()
        }

        tagManager.tag("comptes_application_Pageload_fonctionnalitesavancees")
    }

    override fun onEnrolmentSucceeded() {
        // The enrolment dialog opens only after the toaster has been dismissed, through its
        // completion callback.
        binding.toasterLoadingProgressBar.dismiss {
            displayEnrolmentInfo()
        }
    }

    override fun hideToaster() = binding.toasterLoadingProgressBar.dismiss()

    override fun setActivationStatus(activationStatus: ActivationStatus) {
        binding.loadingProgressBar.hide {
            when (activationStatus) {
                // A sync still in progress counts as switched on, and the enrolment dialog is
                // shown again, so the screen closes once the dialog is acknowledged.
                ActivationStatus.IN_PROGRESS -> {
                    binding.safeSwitch.setSafeChecked(true)
                    displayEnrolmentInfo()
                }
                else -> binding.safeSwitch.setSafeChecked(activationStatus == ActivationStatus.ACTIVATED)
            }
            binding.group.visibility = View.VISIBLE
        }
    }

    /**
     * activationStatus is the state before the failed change: turning the switch off makes the
     * presenter pass true, which shows the deactivation error and sets the switch back to checked.
     */
    override fun onActivationFailed(activationStatus: Boolean) {
        binding.toasterLoadingProgressBar.showError(if (activationStatus) R.string.advanced_banking_deactivation_error else R.string.advanced_banking_activation_error) { binding.safeSwitch.setSafeChecked(activationStatus) }
    }

    private fun displayEnrolmentInfo() = showSingleStringDialog(
        context = this,
        title = R.string.advanced_banking_enrolment_title.fromResources(pulsarConfiguration.userParameters.getFirstName()),
        message = R.string.advanced_banking_enrolment_message.fromResources(),
        buttons = DialogButtons.Single(getString(R.string.advanced_banking_enrolment_button)) {
            // The button closes the dialog and then the activity, and cancelling finishes the
            // activity too.
            dismiss()
            finish()
        },
        onCancel = { finish() }
    ).show()
}
