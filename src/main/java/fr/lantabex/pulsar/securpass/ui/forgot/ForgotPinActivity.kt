/*
 * Shows the forgot-PIN screen. It reads the process context and keyring id from intent extras, and
 * hands the process context to the injected presenter. The primary button sends the keyring id to
 * the presenter, and the secondary one closes the screen with a result. The presenter then drives
 * the loader, the error message, the description visibility and the move to enrolment, which opens
 * enrolment as CODE_FORGOTTEN and closes this activity.
 */
package fr.lantabex.pulsar.securpass.ui.forgot

import android.os.Bundle
import androidx.core.view.isVisible
import fr.lantabex.pulsar.sdk.domain.model.securpass.EnrolmentOriginType
import fr.lantabex.pulsar.sdk.domain.model.securpass.ProcessContextType
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.finishWithResult
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toSpanned
import fr.lantabex.pulsar.securpass.R
import fr.lantabex.pulsar.securpass.databinding.SecurPassForgotPinActivityBinding
import fr.lantabex.pulsar.securpass.ui.controller.startEnrolment
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

internal class ForgotPinActivity : MvpActivity<ForgotPinContract.View, ForgotPinContract.Presenter>(),
    ForgotPinContract.View {

    /**
     * Inflated on first access without synchronization; initContent2 triggers it through
     * setContentView.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        SecurPassForgotPinActivityBinding.inflate(layoutInflater)
    }

    /**
     * Koin resolves the presenter with the process context as its parameter, reading the intent
     * when the presenter is first accessed.
     */
    override val presenter: ForgotPinContract.Presenter by inject {
        parametersOf(readProcessContext())
    }

    /**
     * The extra holds the enum ordinal; when it is absent, the ordinal of UNKNOWN is used.
     */
    private fun readProcessContext(): ProcessContextType = ProcessContextType.entries[
        intent?.extras?.getInt("PROCESS_CONTEXT") ?: ProcessContextType.UNKNOWN.ordinal
    ]

    /**
     * A missing keyring extra becomes an empty string passed to the presenter.
     */
    private fun readKeyringId(): String = intent.getStringExtra("SECURPASS_KEYRING_ID").orEmpty()

    private val isDescriptionShown: Boolean = false
    override val menuResId: Int? = R.menu.a

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        // The screen starts with no loader showing.
        hideLoading()
        binding.primaryButton.setOnClickListener { presenter.continueWithKeyring(readKeyringId()) }
        binding.secondaryButton.setOnClickListener { finishWithResult() }
        binding.messageText.text = getString(R.string.C3).toSpanned()
    }

    override fun setDescriptionVisible(shouldDisplayDescription: Boolean) {
        binding.messageText.isVisible = shouldDisplayDescription
    }

    override fun showError() {
        binding.loadingProgressBar.showMessageResource(R.string.q)
    }

    override fun showLoading() {
        binding.loadingProgressBar.showMessageResource()
    }

    override fun hideLoading() {
        binding.loadingProgressBar.dismiss()
    }

    override fun navigateToEnrolment(processContextType: ProcessContextType) {
        startEnrolment(
            activity = this,
            enrolmentOriginType = EnrolmentOriginType.CODE_FORGOTTEN,
            processContextType = processContextType
        )
        // Closing here keeps the user from returning to this screen after enrolment opens.
        finish()
    }
}
