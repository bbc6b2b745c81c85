/*
 * Runs the technical step of the mobile flow. It is built like the eligibility screen but shows a
 * phone number where that screen shows a mention. setupView binds the layout and routes button
 * clicks to the injected presenter, and only then calls presenter.start(). From there the
 * presenter drives the loader, the phone number text, and either navigation to the default
 * activity or closing with RESULT_OK.
 */
package fr.lantabex.pulsar.profile.ui.media.mobile.dqe.modop.technical

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import fr.lantabex.pulsar.profile.ui.media.mobile.modop.MobileDefaultActivity
import fr.lantabex.pulsar.sdk.ui.BaseMvpActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.launchActivity
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolve

import org.koin.android.ext.android.inject

import unnamed.ActivityDqeTechnicalOperatoryModeBinding
import unnamed.CommonStrings
import unnamed.DqeTechnicalOperatoryModePresenter
import unnamed.DqeTechnicalOperatoryModeView
import unnamed.TextResource
import unnamed.toSpanned

class DqeTechnicalOperatoryModeActivity :
    BaseMvpActivity<DqeTechnicalOperatoryModeView, DqeTechnicalOperatoryModePresenter>(),
    DqeTechnicalOperatoryModeView {

    override val presenter: DqeTechnicalOperatoryModePresenter by inject()
    /**
     * This binding is lazy with no lock, so it belongs on the main thread. Its first use is
     * setContentView in setupView.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityDqeTechnicalOperatoryModeBinding.inflate(layoutInflater)
    }

    override fun setupView(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        configureScreen(false, true)

        binding.dqeModopButton.setOnClickListener {
            presenter.onActionClicked()
        }
        presenter.start()
    }

    override fun showLoader() = binding.dqeModopToaster.show()

    override fun hideLoader() {
        binding.dqeModopToaster.hide(CommonStrings.hideLoaderLabel)
    }

    override fun close() {
        setResult(Activity.RESULT_OK)
        // RESULT_OK is set before finish() so the calling activity receives it.
        finish()
    }

    override fun openDefaultActivity() {
        // This screen is not finished, so it remains beneath the launched default activity.
        launchActivity(Intent(this, MobileDefaultActivity::class.java), -1, null)
    }

    override fun showPhoneNumber(phoneNumber: TextResource) {
        // The phone number resource is resolved against this activity's context and converted to
        // spanned text before display.
        binding.dqeModopPhoneNumber.text = phoneNumber.resolve(this@DqeTechnicalOperatoryModeActivity).toSpanned()
    }
}
