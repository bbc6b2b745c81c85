/*
 * Email edit screen in which every keystroke disables the validate button and asks the presenter
 * to re-check the text. The presenter replies through showValidation, which re-enables the button
 * only for valid input. Submitting hides the keyboard and the button, then sends the field text to
 * the presenter. The presenter then calls back with loading, error or success. An error dismissal
 * shows the button again. A success may first launch EmailIncitementActivity and then finishes
 * this screen with RESULT_OK.
 */
package fr.lantabex.pulsar.profile.ui.media.email.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import fr.lantabex.pulsar.profile.ui.media.email.incitement.EmailIncitementActivity
import fr.lantabex.pulsar.profile.ui.model.MediaValidation
import fr.lantabex.pulsar.sdk.ui.BaseMvpActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.hideKeyboard
import fr.lantabex.pulsar.sdk.utils.extension.android.launchActivityForResult
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolve
import org.koin.android.ext.android.inject
import unnamed.ActivityEmailUpdateBinding
import unnamed.EmailUpdatePresenter
import unnamed.EmailUpdateView
import unnamed.ProfileStrings
import unnamed.StringResource
import unnamed.TitleStrings
import unnamed.getEmailExtra
import unnamed.markInvalid
import unnamed.onImeActionListener
import unnamed.releaseFocus
import unnamed.resetInputState

class EmailUpdateActivity :
    BaseMvpActivity<EmailUpdateView, EmailUpdatePresenter>(),
    EmailUpdateView {

    private val viewModel: EmailUpdatePresenter by inject()

    override val titleRes = TitleStrings.email

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityEmailUpdateBinding.inflate(layoutInflater) }

    override fun onCreateActivity(bundle: Bundle?) {
        setContentView(binding.root)
        setupToolbar(allowReturn = false)

        // Only a non-null, non-empty email from the intent shows the current address and swaps the
        // description to the new-address label; otherwise the default layout stays.
        intent.getEmailExtra()?.takeIf { it.isNotEmpty() }?.let {
            binding.currentEmail.visibility = View.VISIBLE
            binding.currentEmail.text = getString(ProfileStrings.emailUpdateCurrent, it)
            binding.description.text = getString(ProfileStrings.emailUpdateNewLabel)
        }

        binding.emailField
            .apply {
                addTextChangedListener(
                    object : TextWatcher {

                        override fun afterTextChanged(editable: Editable?) {
                            val email = editable.toString()
                            // Disabled until the presenter answers for this text, so neither the
                            // button nor the IME action can submit input that has not been
                            // validated.
                            binding.validate.isEnabled = false
                            viewModel.onEmailChanged(email)
                        }

                        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                            // do nothing
                        }

                        override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                            // do nothing
                        }
                    }
                )

                onImeActionListener {
                    // Uses the same enabled gate as the button, so pressing the keyboard action on
                    // invalid text does nothing.
                    if (binding.validate.isEnabled) submit()
                }
            }

        binding.emailInput.resetInputState()

        binding.validate.setOnClickListener { submit() }
    }

    private fun submit() {
        hideKeyboard()
        // Hidden while the request runs so it cannot be submitted twice; only showError makes it
        // visible again.
        binding.validate.visibility = View.GONE
        viewModel.updateEmail(email = getEnteredEmail())
    }

    /**
     * Re-sends whatever the field holds now, without hiding the keyboard or the button as submit
     * does.
     */
    override fun retryEmailUpdate() {
        viewModel.updateEmail(email = getEnteredEmail())
    }

    override fun presenter() = viewModel

    override fun showValidation(mediaValidation: MediaValidation) {
        binding.validate.isEnabled = mediaValidation.isValid
        binding.emailField.releaseFocus()
        binding.emailInput.resetInputState()
        // The presenter supplies the error as a value turned into a string resource id with
        // toInt(); a null error clears the field error.
        binding.emailInput.error = mediaValidation.error?.let { getString(it.toInt()) }
        mediaValidation.tag?.let { analyticsNotifier.addTag(it) }
    }

    override fun showLoading() {
        binding.stateView.displayLoading(ProfileStrings.emailUpdateLoading)
    }

    /**
     * Availability is passed straight back to the presenter; the view keeps no state of its own.
     */
    override fun setPulsarAvailable(isPulsarAvailable: Boolean) {
        viewModel.onPulsarAvailabilityChanged(isPulsarAvailable)
    }

    override fun showUpdateSuccess(displayIncitement: Boolean) {
        binding.stateView.displaySuccess(ProfileStrings.emailUpdateSuccess) {
            openNextPageWithSuccess(displayIncitement)
        }
    }

    override fun showError(message: StringResource) {
        binding.stateView.displayError(message.resolve(this@EmailUpdateActivity)) {
            binding.validate.visibility = View.VISIBLE
        }
    }

    override fun showInvalidEmail() {
        // Posted to the UI thread, so callers do not need to be on the main thread.
        runOnUiThread {
            binding.emailInput.markInvalid()
        }
    }

    override fun onResume() {
        super.onResume()
        // Focus returns to the email field on every resume, not only on first display.
        binding.emailField.requestFocus()
    }

    private fun openNextPageWithSuccess(displayIncitement: Boolean) {
        // If displayIncitement is true, the incitement screen is started with the entered email
        // under "PROFILE_EMAIL_INFO_USER". This activity finishes right after either way.
        if (displayIncitement) {
            val bundle = bundleOf(
                "PROFILE_EMAIL_INFO_USER" to getEnteredEmail()
            )

            val intent = Intent(this@EmailUpdateActivity, EmailIncitementActivity::class.java)
                .apply { putExtras(bundle) }

            launchActivityForResult(intent, -1, bundle)
        }

        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Reads the live field text, so later edits change what retry and the incitement bundle
     * receive.
     */
    private fun getEnteredEmail() = binding.emailField.text.toString()
}
