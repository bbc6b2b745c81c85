/*
 * Lets the user switch the advanced banking service on or off, with a presenter reporting status
 * and results back. setupView hides the content behind a loader and logs the page view;
 * showActivationStatus then hides the loader, sets the switch and reveals the content. Toggling
 * the switch shows a loading toast and asks the presenter to apply the change, and the reported
 * result then drives the switch through the toaster.
 */
package fr.lantabex.pulsar.settings.ui.accounts

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton

import androidx.core.animation.doOnStart

import fr.lantabex.pulsar.sdk.ui.BaseMvpActivity
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolve

import kotlin.LazyThreadSafetyMode.NONE
import kotlin.LazyThreadSafetyMode.SYNCHRONIZED

import org.koin.android.ext.android.inject

import unnamed.AdvancedBankingBinding
import unnamed.AdvancedBankingPresenter
import unnamed.AdvancedBankingView
import unnamed.SettingsStrings
import unnamed.TextResource
import unnamed.fadeIn
import unnamed.slideIn

class AdvancedBankingActivity : BaseMvpActivity<AdvancedBankingView, AdvancedBankingPresenter>(), AdvancedBankingView {

    private val binding by lazy(NONE) { AdvancedBankingBinding.inflate(layoutInflater) }
    private val presenter: AdvancedBankingPresenter by lazy(SYNCHRONIZED) {
        inject<AdvancedBankingPresenter>().value
    }

    override fun setupView(bundle: Bundle?) {
        setContentView(binding.root)
        setupStatusBar(darkContent = true, specificStatusBar = true)

        binding.activationSwitch.setOnCheckedChangeListener(::onActivationToggled)
        binding.content.visibility = View.GONE
        binding.loader.show()

        analytics().trackPage("comptes_application_Pageload_fonctionnalitesavancees")
    }

    /**
     * Fills the welcome text with the profile's first name and starts the enrolment info and fog
     * animations together; each view becomes visible only when its animator starts.
     */
    private fun populateContent() = binding.run {
        welcomeText.text = getString(SettingsStrings.welcomeMessage, userSession().profile().firstName)
        closeButton.setOnClickListener(::onCloseClicked)

        val enrolmentInfoAnimator = slideIn(enrolmentInfo)
        enrolmentInfoAnimator.doOnStart { enrolmentInfo.visibility = View.VISIBLE }
        enrolmentInfoAnimator.start()

        val fogAnimator = fadeIn(fog, 0.8f)
        fogAnimator.doOnStart { fog.visibility = View.VISIBLE }
        fogAnimator.start()
    }

    private fun onCloseClicked(view: View) {
        finish()
    }

    private fun onActivationToggled(button: CompoundButton, checked: Boolean) {
        binding.toaster.showLoading(if (checked) SettingsStrings.activationLoading else SettingsStrings.deactivationLoading)
        presenter.setActivation(checked)
    }

    override fun showActivationStatus(activationStatus: ActivationStatus) {
        binding.loader.hide {
            // IN_PROGRESS turns the switch on and shows the enrolment content; any other status
            // turns it on only for ACTIVATED.
            when (activationStatus) {
                ActivationStatus.IN_PROGRESS -> {
                    binding.activationSwitch.setSafeChecked(true)
                    populateContent()
                }
                else -> {
                    val isServiceActivated = activationStatus == ActivationStatus.ACTIVATED
                    binding.activationSwitch.setSafeChecked(isServiceActivated)
                }
            }

            binding.content.visibility = View.VISIBLE
        }
    }

    override fun showActivationResult(activationStatus: Boolean) {

        // The switch update is handed to the toaster as a callback, so it runs when the toaster
        // invokes it rather than immediately.
        binding.toaster.showResult(
            if (activationStatus) SettingsStrings.activationResult else SettingsStrings.deactivationResult,
            { binding.activationSwitch.setSafeChecked(activationStatus) })
    }

    override fun providePresenter() = presenter

    override fun showActivationNotice() {
        // The enrolment content is populated only once the notice is dismissed.
        binding.toaster.showNotice(SettingsStrings.activationNotice, doOnDismiss = { populateContent() })
    }

    override fun showMessage(message: TextResource) {
        binding.toaster.showMessage(message.resolve(this))
    }

}
