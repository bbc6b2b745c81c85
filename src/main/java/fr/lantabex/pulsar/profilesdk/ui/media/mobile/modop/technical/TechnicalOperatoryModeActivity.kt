/*
 * Shows the phone number held in the profile on a screen with a loading indicator, and closes on a
 * button tap. The Koin-injected presenter drives it: initContent2 wires the views and then calls
 * loadContent, after which the presenter calls back showLoadingMessage, then either
 * showPhoneNumber or openDefaultActivity followed by close. Both showPhoneNumber and close act
 * only inside the block passed to progressBar.dismiss, and close reports RESULT_OK before
 * finishing.
 */
package fr.lantabex.pulsar.profilesdk.ui.media.mobile.modop.technical

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import fr.lantabex.pulsar.profilesdk.R
import fr.lantabex.pulsar.profilesdk.databinding.MobileUpdateTechnicalModopActivityBinding
import fr.lantabex.pulsar.profilesdk.ui.media.mobile.modop.MobileDefaultActivity
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.startModalActivity
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toSpanned
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.inject

class TechnicalOperatoryModeActivity : MvpActivity<TechnicalOperatoryModeContract.View, TechnicalOperatoryModeContract.Presenter>(), TechnicalOperatoryModeContract.View {

    override val presenter: TechnicalOperatoryModeContract.Presenter by inject()

    /**
     * Inflated on first use; the NONE mode skips locking, so the binding must only be touched from
     * the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { MobileUpdateTechnicalModopActivityBinding.inflate(layoutInflater) }

    private fun onCloseClick(view: View) {
        presenter.onQuit()
    }

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(false, true)
        binding.cardView.animateCardElevation(binding.scrollView)
        binding.button.setOnClickListener(this::onCloseClick)
        // Called last so the listener and views are in place before the presenter calls back into
        // them.
        presenter.loadContent()
    }

    override fun showPhoneNumber(phoneNumber: StringFactory) = with(binding) {
        progressBar.dismiss {
            textView.text = phoneNumber.resolveString(this@TechnicalOperatoryModeActivity).toSpanned()
        }
    }

    override fun openDefaultActivity() {
        startModalActivity(Intent(this, MobileDefaultActivity::class.java), Intent.FLAG_ACTIVITY_CLEAR_TOP, null)
    }

    override fun showLoadingMessage() {
        binding.progressBar.showMessageResource(R.string.m0)
    }

    override fun close() = with(binding) {
        binding.progressBar.dismiss {
            setResult(Activity.RESULT_OK)
            this@TechnicalOperatoryModeActivity.finish()
        }
    }
}
