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

    override fun initContent(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(showNavBar = true, isColored = true)
        binding.run {
            // A loading message shows at once; the presenter later hides it or replaces it with an
            // error.
            safeSwitch.setOnCheckedChangeListener { _, isChecked: Boolean ->
                toaster.showMessageResource(if (isChecked) R.string.advanced_banking_activation_loading else R.string.advanced_banking_deactivation_loading)
                presenter.toggleActivation(isChecked) }
            // Content stays hidden until setActivationStatus hides the loader and reveals it.
            content.visibility = View.GONE
            loader.showLoadingRes()
        }

        tagManager.tag("comptes_application_Pageload_fonctionnalitesavancees")
    }

    override fun onEnrolmentSucceeded() {
        // The enrolment dialog opens only after the toaster has been dismissed.
        binding.toaster.dismiss {
            displayEnrolmentInfo()
        }
    }

    override fun hideToaster() = binding.toaster.dismiss()

    override fun setActivationStatus(activationStatus: ActivationStatus) {
        binding.loader.hide {
            when (activationStatus) {
                // An enrolment already in progress shows the switch as on and reopens the
                // enrolment dialog.
                ActivationStatus.IN_PROGRESS -> {
                    binding.safeSwitch.setSafeChecked(true)
                    displayEnrolmentInfo()
                }
                else -> binding.safeSwitch.setSafeChecked(activationStatus == ActivationStatus.ACTIVATED)
            }
            binding.content.visibility = View.VISIBLE
        }
    }

    override fun onActivationFailed(activationStatus: Boolean) {
        // The argument is the switch state to restore, so true means a deactivation failed. The
        // switch is reset once the error is shown.
        binding.toaster.showErrorResource(if (activationStatus) R.string.advanced_banking_deactivation_error else R.string.advanced_banking_activation_error) { binding.safeSwitch.setSafeChecked(activationStatus) }
    }

    private fun displayEnrolmentInfo() = showSingleStringDialog(
        context = this,
        title = R.string.advanced_banking_enrolment_title.fromResources(pulsarConfiguration.getCurrentUser().firstName),
        description = R.string.advanced_banking_enrolment_message.fromResources(),
        button = DialogButtons.Single(getString(R.string.advanced_banking_enrolment_button)) {
            // Both confirming and closing the dialog finish the screen.
            dismiss()
            finish()
        },
        onCloseListener = { finish() }
    ).show()
}
