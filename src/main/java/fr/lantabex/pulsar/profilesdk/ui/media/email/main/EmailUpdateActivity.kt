/*
 * Screen where the user types a new email address and sends it to an injected presenter, which
 * answers through the view callbacks below. Each edit disables the submit button and asks the
 * presenter to validate, and showValidation turns the button back on when the text is valid. The
 * button and the keyboard done action both go through submitEmail to updateEmail. After the
 * progress toast's success display, showNextStep either opens the incitement screen and finishes,
 * shows an interstitial fragment, or just finishes, and each of these sets RESULT_OK.
 */
package fr.lantabex.pulsar.profilesdk.ui.media.email.main

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import fr.lantabex.pulsar.profilesdk.R
import fr.lantabex.pulsar.profilesdk.databinding.EmailUpdateActivityBinding
import fr.lantabex.pulsar.profilesdk.ui.controller.getEmailInfo
import fr.lantabex.pulsar.profilesdk.ui.interstitial.generic.GenericInterstitialAction
import fr.lantabex.pulsar.profilesdk.ui.interstitial.generic.GenericInterstitialFragment
import fr.lantabex.pulsar.profilesdk.ui.interstitial.generic.GenericInterstitialParams
import fr.lantabex.pulsar.profilesdk.ui.media.email.incitement.EmailIncitementActivity
import fr.lantabex.pulsar.profilesdk.ui.model.MediaValidation
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.addFragment
import fr.lantabex.pulsar.sdk.utils.extension.android.hideKeyboard
import fr.lantabex.pulsar.sdk.utils.extension.android.onDoneAction
import fr.lantabex.pulsar.sdk.utils.extension.android.startModalActivity
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import fr.lantabex.pulsar.ui.utils.clearCompoundDrawables
import fr.lantabex.pulsar.ui.utils.removeError
import fr.lantabex.pulsar.ui.utils.resetLayout
import org.koin.android.ext.android.inject
import kotlin.LazyThreadSafetyMode

class EmailUpdateActivity : MvpActivity<EmailUpdateContract.View, EmailUpdateContract.Presenter>(), EmailUpdateContract.View {

    /**
     * Resolved from Koin through inject() on first access.
     */
    override val presenter: EmailUpdateContract.Presenter by inject()

    override val menuResId: Int? = R.menu.a

    // Read as a String extra; falls back to an empty string when absent
    private val ackId: String by lazy {
        // Computed once, on first access, which happens only when the interstitial is built.
        val extras = intent?.extras
        val value = if (extras == null) {
            null
        } else if (Build.VERSION.SDK_INT >= 33) {
            extras.getParcelable("EXTRA_NOTIFICATION_ACK_ID", String::class.java)
        } else {
            extras.get("EXTRA_NOTIFICATION_ACK_ID") as? String
        }
        value ?: ""
    }

    /**
     * NONE skips locking, so the binding must only be read from the UI thread; it is first
     * inflated by setContentView in initContent2.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { EmailUpdateActivityBinding.inflate(layoutInflater) }

    /**
     * Read from the field on every access, so showNextStep and onSuccess use the text present at
     * that moment.
     */
    private val enteredEmail get() = binding.emailInput.text.toString()

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(showHome = false)

        binding.contentCard.animateCardElevation(binding.contentScroll)
        val profileSdkEmailInfo = intent.getEmailInfo()
        // The label is shown and errorText replaced only when email info was passed in; otherwise
        // the layout defaults stay.
        if (!profileSdkEmailInfo.isNullOrEmpty()) {
            binding.labelText.isVisible = true
            binding.labelText.text = getString(R.string.K, profileSdkEmailInfo)
            binding.errorText.text = getString(R.string.M)
        }
        binding.emailInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val email = s.toString()
                // Disabled on every edit so stale text can't be submitted; only showValidation
                // with isValid true turns it back on.
                binding.submitButton.isEnabled = false
                presenter.onEmailChanged(email)
            }
        })
        // Done submits only while the button is enabled, the same gate as a click.
        binding.emailInput.onDoneAction {
            if (binding.submitButton.isEnabled) {
                submitEmail()
            }
        }
        binding.emailInputLayout.resetLayout()
        binding.submitButton.setOnClickListener {
            submitEmail()
        }
    }

    override fun showNextStep(displayIncitement: Boolean, displaySuccess: Boolean) {
        // All three branches run inside the callback given to showSuccess.
        binding.toastProgressBar.showSuccess {
            if (displayIncitement) {
                // The email goes both into the intent extras and into the bundle argument of
                // startModalActivity.
                val bundle = bundleOf("PROFILE_SDK_EMAIL_INFO_USER" to enteredEmail)
                val intent = Intent(this, EmailIncitementActivity::class.java)
                intent.putExtras(bundle)
                startModalActivity(intent, Intent.FLAG_ACTIVITY_CLEAR_TOP, bundle)
                close()
            } else if (displaySuccess) {
                // RESULT_OK is set, but the activity stays open so the interstitial can be shown
                // in the now visible container.
                setResult(Activity.RESULT_OK)
                binding.fragmentContainer.visibility = View.VISIBLE
                showInterstitial()
            } else {
                close()
            }
        }
    }

    override fun showInfoMessage() {
        binding.toastProgressBar.showMessageResource(R.string.L)
    }

    override fun showValidation(mediaValidation: MediaValidation) {
        // The only place the submit button is enabled again.
        binding.submitButton.isEnabled = mediaValidation.isValid
        binding.emailInput.clearCompoundDrawables()
        binding.emailInputLayout.resetLayout()
        // The error is a string resource formatted with params; a null error clears the layout
        // error.
        val error = mediaValidation.error?.let {
            getString(it, *mediaValidation.params.toTypedArray())
        }
        binding.emailInputLayout.error = error
    }

    override fun clearError() {
        binding.emailInputLayout.removeError()
    }

    override fun onSuccess() {
        presenter.updateEmail(enteredEmail)
    }

    override fun showUpdateFailed(message: StringFactory) {
        // The button stays disabled after a failure, so the user must edit the text to trigger
        // revalidation before retrying.
        binding.toastProgressBar.showError(message.resolveString(this)) { binding.submitButton.isEnabled = false }
    }

    private fun showInterstitial() {
        addFragment(
            frameId = R.id.g,
            fragment = GenericInterstitialFragment.newInstance(
                R.string.T, false, params = GenericInterstitialParams(
                notificationId = ackId,
                title = getString(R.string.W),
                message = getString(R.string.V),
                illu = R.drawable.c,
                actionType = GenericInterstitialAction.CLOSE_PARENT
            )
            )
        )
    }

    private fun submitEmail() {
        this.hideKeyboard()
        // Disabled before the request so a second tap or done action can't resend while it runs.
        binding.submitButton.isEnabled = false
        presenter.updateEmail(enteredEmail)
    }

    private fun close() {
        // Every path that finishes the screen reports RESULT_OK.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Focus returns to the email field each time the screen resumes.
        binding.emailInput.requestFocus()
    }

}
