/*
 * Runs the eligibility step of a mobile flow as a passive MVP view. It binds its layout, passes
 * the single button click to the injected presenter, and lets the presenter decide what is shown
 * through the loader, the mention text, navigation to the default activity and close(). setupView
 * wires the click listener before it calls presenter.start(). Both close() and a back press return
 * RESULT_OK to the caller.
 */
package fr.lantabex.pulsar.profile.ui.media.mobile.dqe.modop.eligibility

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import fr.lantabex.pulsar.profile.ui.media.mobile.modop.MobileDefaultActivity
import fr.lantabex.pulsar.sdk.ui.BaseMvpActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.launchActivity
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolve

import org.koin.android.ext.android.inject

import unnamed.ActivityDqeEligibilityOperatoryModeBinding
import unnamed.CommonStrings
import unnamed.DqeEligibilityOperatoryModePresenter
import unnamed.DqeEligibilityOperatoryModeView
import unnamed.TextResource
import unnamed.toSpanned

class DqeEligibilityOperatoryModeActivity :
    BaseMvpActivity<DqeEligibilityOperatoryModeView, DqeEligibilityOperatoryModePresenter>(),
    DqeEligibilityOperatoryModeView {

    override val presenter: DqeEligibilityOperatoryModePresenter by inject()
    /**
     * With LazyThreadSafetyMode.NONE there is no lock, so the binding must be used from the main
     * thread. setupView is the first to use it, through setContentView.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityDqeEligibilityOperatoryModeBinding.inflate(layoutInflater)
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
        finish()
    }

    override fun openDefaultActivity() {
        // The activity does not call finish() here, so this screen stays beneath the default
        // activity.
        launchActivity(Intent(this, MobileDefaultActivity::class.java), -1, null)
    }

    override fun showMention(mention: TextResource) {
        // The text resource is resolved against this activity and then turned into spanned text
        // before it is shown.
        binding.dqeModopMention.text = mention
            .resolve(this@DqeEligibilityOperatoryModeActivity).toSpanned()
    }

    override fun onBackPressed() {
        // The result is set before super, which finishes the activity, so the caller still
        // receives RESULT_OK.
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }
}
