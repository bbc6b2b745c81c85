/*
 * Shows an info screen with a styled description and an action button, driven by the injected
 * presenter. initViews attaches the layout, then starts the presenter. setupActionButton sends
 * clicks to the presenter, and goBack closes the screen through ActivityUtils.
 */
package fr.lantabex.pulsar.profile.ui.media.mobile.modop

import android.os.Bundle
import android.view.View
import fr.lantabex.pulsar.sdk.ui.BasePresenterActivity
import org.koin.android.ext.android.inject
import unnamed.ActivityUtils
import unnamed.MobileDefaultBinding
import unnamed.MobileDefaultPresenter
import unnamed.MobileDefaultView
import unnamed.R
import unnamed.toStyledText

class MobileDefaultActivity : BasePresenterActivity<MobileDefaultView, MobileDefaultPresenter>(), MobileDefaultView {

    override val layoutId = R.layout.activity_mobile_default

    override val presenter: MobileDefaultPresenter by inject()

    /**
     * Inflated on first access without synchronization, so it must only be touched from the main
     * thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { MobileDefaultBinding.inflate(layoutInflater) }

    override fun initViews(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        setupToolbar(false)
        binding.infoDescription.text = getString(R.string.mobile_info_description).toStyledText()
        // Runs after the layout is attached, so any view callback the presenter triggers finds the
        // views bound.
        presenter.start()
    }

    override fun setupActionButton() {
        binding.actionButton.run {
            setOnClickListener {
                presenter.onActionButtonClicked()
            }
            // The button is shown only after its click listener has been set.
            visibility = View.VISIBLE
        }
    }

    override fun goBack() {
        ActivityUtils.close(this)
    }
}
