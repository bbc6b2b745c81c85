/*
 * Screen with "accept" and "later" buttons that forwards both taps to the injected presenter and
 * shows whatever state the presenter pushes back through the view interface. Loading, success and
 * error are drawn in the same state view. Every exit path finishes with RESULT_OK, even dismissing
 * an error, so the caller cannot tell these outcomes apart.
 */
package fr.lantabex.pulsar.profile.ui.media.email.incitement

import android.app.Activity
import android.os.Bundle
import fr.lantabex.pulsar.sdk.ui.BaseMvpActivity
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolve
import org.koin.android.ext.android.inject
import unnamed.ActivityEmailIncitementBinding
import unnamed.EmailIncitementPresenter
import unnamed.EmailIncitementView
import unnamed.ProfileStrings
import unnamed.StringResource
import unnamed.TitleStrings

class EmailIncitementActivity :
    BaseMvpActivity<EmailIncitementView, EmailIncitementPresenter>(),
    EmailIncitementView {

    override val titleRes = TitleStrings.email

    private val viewModel: EmailIncitementPresenter by inject()

    /**
     * Created on first access in onCreateActivity; no locking is used, so it must only be touched
     * from the main thread.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityEmailIncitementBinding.inflate(layoutInflater) }

    override fun onCreateActivity(bundle: Bundle?) {
        setContentView(binding.root)
        // The toolbar offers no back navigation, so the user leaves only through the buttons or
        // the state callbacks.
        setupToolbar(allowReturn = false)

        binding.acceptButton.setOnClickListener {
            viewModel.onAcceptClicked()
        }

        binding.laterButton.setOnClickListener {
            viewModel.onLaterClicked()
        }
    }

    override fun presenter() = viewModel

    override fun showLoading() {
        binding.stateView.displayLoading(ProfileStrings.emailIncitementLoading)
    }

    /**
     * Unlike showSuccess, this closes at once without showing any success state.
     */
    override fun closeWithSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun showSuccess() {
        binding.stateView.displaySuccess(ProfileStrings.emailIncitementSuccess) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun showError(message: StringResource) {
        binding.apply {
            // The message is resolved against this activity's context, and dismissing the error
            // still returns RESULT_OK.
            stateView.displayError(message.resolve(this@EmailIncitementActivity)) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }
}
