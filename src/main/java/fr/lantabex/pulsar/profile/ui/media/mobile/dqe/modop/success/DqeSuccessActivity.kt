/*
 * Shows the final success step of the flow. The button click goes to the injected presenter, which
 * answers through showLabel, hideLoader, openIncitementActivity or close(). The layout binding is
 * created on first use in setupView.
 */
package fr.lantabex.pulsar.profile.ui.media.mobile.dqe.modop.success

import android.content.Intent
import android.os.Bundle

import fr.lantabex.pulsar.profile.ui.media.mobile.incitement.MobileIncitementActivity
import fr.lantabex.pulsar.sdk.ui.BaseMvpActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.launchActivity

import org.koin.android.ext.android.inject

import unnamed.ActivityDqeSuccessBinding
import unnamed.CommonStrings
import unnamed.DqeSuccessPresenter
import unnamed.DqeSuccessView

class DqeSuccessActivity :
    BaseMvpActivity<DqeSuccessView, DqeSuccessPresenter>(),
    DqeSuccessView {

    override val presenter: DqeSuccessPresenter by inject()
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityDqeSuccessBinding.inflate(layoutInflater) }

    override fun setupView(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        configureScreen(false, true)

        binding.dqeSuccessButton.setOnClickListener {
            presenter.onActionClicked()
        }
    }

    override fun openIncitementActivity() {
        launchActivity(Intent(this, MobileIncitementActivity::class.java), -1, null)
        // Finishing right after the launch takes this screen off the back stack, so going back
        // from the incitement screen skips it.
        finish()
    }

    override fun showLabel(idLabel: Int) = binding.dqeSuccessToaster.finishLoading {
        // The button text is set inside the block given to finishLoading, not straight away.
        // idLabel must be a string resource id, or getString throws.
        binding.dqeSuccessButton.text = getString(idLabel)
    }

    override fun hideLoader() = binding.dqeSuccessToaster.hide(CommonStrings.hideLoaderLabel)

    /**
     * No result is set before finishing here, unlike close() in the eligibility and technical
     * screens.
     */
    override fun close() = finish()
}
