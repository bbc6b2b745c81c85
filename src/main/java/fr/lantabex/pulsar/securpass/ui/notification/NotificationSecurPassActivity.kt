/*
 * Shows the notification-activation prompt as a standalone activity. Button clicks, back presses
 * and every resume go to the presenter, which decides when the screen closes. The secondary button
 * goes straight to settings instead.
 */
package fr.lantabex.pulsar.securpass.ui.notification

import android.os.Bundle
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.securpass.databinding.NotificationSecurPassActivityBinding
import fr.lantabex.pulsar.securpass.ui.controller.navigateToSettings
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class NotificationSecurPassActivity : MvpActivity<NotificationSecurPassContract.View, NotificationSecurPassContract.Presenter>(), NotificationSecurPassContract.View {

    /**
     * Koin resolves the presenter lazily, passing false as its parameter. The fragment passes its
     * on-boarding flag in the same slot.
     */
    override val presenter: NotificationSecurPassContract.Presenter by inject(
        mode = LazyThreadSafetyMode.SYNCHRONIZED,
        parameters = { parametersOf(false) },
    )

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        NotificationSecurPassActivityBinding.inflate(layoutInflater)
    }

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(false, false)
        binding.primaryButton.setOnClickListener {
            presenter.onActivate()
        }
        binding.secondaryButton.setOnClickListener {
            navigateAway()
        }
    }

    /**
     * Bypasses the presenter: opens settings, then finishes this activity.
     */
    fun navigateAway() {
        navigateToSettings(this)
        finish()
    }

    /**
     * Runs on each resume, including the return from system settings, so the presenter can close
     * the screen once notifications are enabled.
     */
    override fun onResume() {
        super.onResume()
        presenter.checkNotificationStatus()
    }

    override fun handleBackPressed() {
        presenter.onSkip()
    }

    override fun closeView() {
        finish()
    }
}
