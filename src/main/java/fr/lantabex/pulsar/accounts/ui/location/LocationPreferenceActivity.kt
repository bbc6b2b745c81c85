/*
 * Shows a screen that lets the user switch the show-map preference. The injected presenter fills
 * in the title, description and button label. The first button asks the presenter to toggle the
 * preference, and the second button closes the screen as cancelled. The progress bar shows loading
 * and error messages, and the activity finishes with RESULT_OK once a successful change has been
 * dismissed.
 */
package fr.lantabex.pulsar.accounts.ui.location

import android.os.Bundle
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.LocationPreferenceActivityBinding
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.finishWithResult
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import org.koin.android.ext.android.inject
import kotlin.LazyThreadSafetyMode

class LocationPreferenceActivity :
    MvpActivity<LocationPreferenceContract.View, LocationPreferenceContract.Presenter>(),
    LocationPreferenceContract.View {

    override val presenter: LocationPreferenceContract.Presenter by inject()

    private val menuId = R.menu.location_preference_menu

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the binding must only be used from the UI
     * thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        LocationPreferenceActivityBinding.inflate(layoutInflater)
    }

    override fun initContent2(savedInstanceState: Bundle?) {
        // The first access to binding inflates the layout here; the listeners and show* calls
        // below all write into this same view hierarchy.
        setContentView(binding.root)
        initNavigationBar(false, true)
        setTitle(R.string.location_preference_title)
        binding.firstButton.setOnClickListener { presenter.togglePreference() }
        // Cancelling leaves the preference untouched and finishes with RESULT_CANCELED.
        binding.secondButton.setOnClickListener { finishWithResult(false) }
    }

    override val menuResId: Int? get() = menuId

    override fun showTitle(title: StringFactory) {
        binding.titleText.text = title.resolveString(this)
    }

    override fun showDescription(description: StringFactory) {
        binding.subtitleText.text = description.resolveString(this)
    }

    override fun showLabel(label: StringFactory) {
        binding.firstButton.text = label.resolveString(this)
    }

    override fun showSuccess() {
        // The activity only finishes inside the dismiss callback, so the result is delivered after
        // the progress bar has closed.
        binding.progressBar.dismiss { finishWithResult(true) }
    }

    override fun showLoading(message: StringFactory) {
        binding.progressBar.showMessage(message.resolveString(this))
    }

    override fun showError(message: StringFactory) {
        binding.progressBar.showError(message.resolveString(this))
    }

    /**
     * Maps the flag to an activity result code; the inner call takes an Int, so it resolves to the
     * imported extension rather than recursing.
     */
    private fun finishWithResult(success: Boolean) {
        finishWithResult(if (success) RESULT_OK else RESULT_CANCELED)
    }
}
