/*
 * Shows the email operatory-mode screen, whose close button only forwards the tap to the injected
 * presenter. The screen is left through closeScreen, which first records RESULT_OK and finishes
 * through close, then calls finishWithoutAnimation.
 */
package fr.lantabex.pulsar.profile.ui.media.email.help

import android.app.Activity
import android.os.Bundle
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import unnamed.EmailOperatoryModeBinding
import unnamed.EmailOperatoryModePresenter
import unnamed.EmailOperatoryModeView
import unnamed.R
import unnamed.finishWithoutAnimation
import unnamed.injectionContainer

class EmailOperatoryModeActivity : MvpActivity<EmailOperatoryModeView, EmailOperatoryModePresenter>(),
    EmailOperatoryModeView {

    override val presenter: EmailOperatoryModePresenter by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        injectionContainer().get(EmailOperatoryModePresenter::class, null, null)
    }

    override val titleResId = R.string.navigation_item_profile

    /**
     * Unlike the other members, this binding is public. Its NONE lazy inflates it on first read
     * with no locking, so it must only be read from the main thread.
     */
    val binding by lazy(mode = LazyThreadSafetyMode.NONE) { EmailOperatoryModeBinding.inflate(layoutInflater) }

    override fun onCreateScreen(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        configureToolbar(false, true)
        binding.closeButton.setOnClickListener { presenter.onCloseClicked() }
    }

    override fun closeScreen() {
        close()
        finishWithoutAnimation()
    }

    private fun close() {
        setResult(Activity.RESULT_OK)
        finish()
    }

}
