/*
 * Activity for the success screen after a mobile number update. It inflates its layout, links the
 * card's elevation to scrolling, and forwards the button tap to the presenter. The presenter then
 * drives the screen through showLoading, showLabel, close and navigateToIncitement.
 */
package fr.lantabex.pulsar.profilesdk.ui.media.mobile.modop.success

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import fr.lantabex.pulsar.profilesdk.R
import fr.lantabex.pulsar.profilesdk.databinding.MobileUpdateSuccessActivityBinding
import fr.lantabex.pulsar.profilesdk.ui.media.mobile.incitement.MobileIncitementActivity
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.startModalActivity
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import org.koin.android.ext.android.inject

class MobileUpdateSuccessActivity :
	MvpActivity<MobileUpdateSuccessContract.View, MobileUpdateSuccessContract.Presenter>(),
	MobileUpdateSuccessContract.View {

	override val presenter: MobileUpdateSuccessContract.Presenter by inject()

	/**
	 * Inflated on first access, which setContentView in initContent2 triggers. NONE skips locking,
	 * since it is touched from UI callbacks.
	 */
	private val binding: MobileUpdateSuccessActivityBinding by lazy(LazyThreadSafetyMode.NONE) { MobileUpdateSuccessActivityBinding.inflate(layoutInflater) }

	override fun initContent2(savedInstanceState: Bundle?) {
		setContentView(binding.root)

		initNavigationBar(showHome = true)

		// Card elevation follows the scroll view's position.
		binding.cardView.animateCardElevation(binding.scrollView)

		InstrumentationCallbacks.C(binding.button) {
			onContinueClicked(it)
		}
	}

	private fun onContinueClicked(@Suppress("UNUSED_PARAMETER") v: View) {
		presenter.onActionTap()
	}

	override fun showLoading() {
		binding.progressBar.showMessageResource(R.string.m0)
	}

	override fun close() {
		finish()
	}

	override fun showLabel(idLabel: Int) {
		// The button text is set only once the progress bar's dismiss callback runs, so the label
		// replaces the loading state.
		binding.progressBar.dismiss {
			binding.button.text = getString(idLabel)
		}
	}

	override fun navigateToIncitement() {
		// CLEAR_TOP is passed for the modal launch, and finish removes this screen so it is not
		// left under the incitement screen.
		startModalActivity(Intent(this, MobileIncitementActivity::class.java), Intent.FLAG_ACTIVITY_CLEAR_TOP, null)
		finish()
	}
}
