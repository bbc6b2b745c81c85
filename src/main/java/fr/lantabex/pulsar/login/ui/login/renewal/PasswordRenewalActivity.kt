/*
 * Hosts a password renewal flow in which the presenter pushes LoginScreen states into showScreen.
 * showScreen switches the page between a fragment container, which holds the password creation or
 * change form, and a loader area that shows progress, errors and the success message. The
 * ARG_IS_FROM_AUTHENT extra decides whether the close item is shown, what back requests send to
 * the presenter, and whether continuing opens onboarding. Back presses go first to the one
 * registered BackPressListener and fall back to the presenter. Outcomes of fingerprint permission
 * requests are reported to the presenter.
 */
package fr.lantabex.pulsar.login.ui.login.renewal

import android.annotation.TargetApi
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import fr.lantabex.pulsar.login.ui.login.password.PasswordChangeFragment
import fr.lantabex.pulsar.login.ui.login.password.PasswordCreationFragment
import fr.lantabex.pulsar.login.ui.onboarding.OnBoardingActivity
import fr.lantabex.pulsar.sdk.ui.BaseMvpActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.finishOnSuccess
import fr.lantabex.pulsar.sdk.utils.extension.android.showFragment
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import org.koin.android.ext.android.inject
import unnamed.*

class PasswordRenewalActivity : BaseMvpActivity<PasswordRenewalView, PasswordRenewalPresenter>(), PasswordRenewalView {

    override val screenId: Int = R.menu.menu_close

    override val presenter: PasswordRenewalPresenter by inject()
    private val navigator: Navigator by inject()
    private val binding: ActivityPasswordRenewalBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityPasswordRenewalBinding.inflate(layoutInflater)
    }
    // Holds at most one listener; setBackListener replaces any earlier one without notice.
    private var listener: BackPressListener? = null
    // Starts as null, so the first screen is never treated as a repeat.
    private var currentScreen: LoginScreen? = null

    override fun setupView(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        displayHomeAsUp(false, false)
        // The presenter receives the authentication flag before any screen is shown.
        presenter.init(fromAuthent)
    }

    // Read from the intent on each access; missing extras or a missing key give false.
    private val fromAuthent: Boolean
        get() = intent.extras?.getBoolean(ARG_IS_FROM_AUTHENT, false) ?: false

    override fun navigateTo(id: String) {
        navigator.navigate(this, id, false)
    }

    override fun showBiometricPrompt(biometricPromptModel: BiometricPromptModel) {
        // A new prompt is built on each call, and its callback runs on the main executor.
        BiometricPrompt(
            this,
            ContextCompat.getMainExecutor(this),
            biometricPromptModel.callback
        ).authenticate(biometricPromptModel.promptInfo, biometricPromptModel.cryptoObject)
    }

    override fun hideLoader() {
        // Despite the name, this hides the fragment container and shows the loader area in the
        // loading state.
        setContentVisible(false)
        binding.loader.p(R.string.loading)
    }

    override fun close() = finishOnSuccess()

    override fun setBackListener(listener: BackPressListener, force: Boolean) {
        this.listener = listener
        displayHomeAsUp(force, false)
    }

    override fun removeBackListener(listener: BackPressListener) {
        // Only the listener that is currently registered can remove itself; a stale one is
        // ignored.
        if (this.listener == listener) {
            this.listener = null
            displayHomeAsUp(false, false)
        }
    }

    override fun onBackPressed() {
        // A listener must return true to consume the press; false or no listener lets the
        // presenter handle it.
        if (listener?.onBackPressed() != true) {
            presenter.onBackRequested(fromAuthent)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.findItem(R.id.action_close).isVisible = !fromAuthent
        return true
    }

    override fun onSupportNavigateUp(): Boolean =
        presenter.onBackRequested(fromAuthent).let { true }

    // Ignores a screen equal to the one already shown
    override fun showScreen(loginScreen: LoginScreen) {
        when {
            loginScreen != currentScreen -> {
                timber.log.a.a("Login screen is " + loginScreen)
                // The screen is recorded before dispatch, even for unmanaged screens, so their
                // repeats are dropped too.
                currentScreen = loginScreen
                when (loginScreen) {
                    is LoginScreen.PasswordChanged -> showHelpScreen()
                    is LoginScreen.Loading -> finishRenewal()
                    is LoginScreen.FingerprintPermission -> requestFingerprintPermission()
                    is LoginScreen.PasswordForm -> showConfirmation(loginScreen)
                    is LoginScreen.Failure -> showError(loginScreen.throwable)
                    else -> timber.log.a.a("Non managed screen is " + loginScreen)
                }
            }
            else -> timber.log.a.a("Repeated screen is " + loginScreen)
        }
    }

    @TargetApi(23)
    private fun requestFingerprintPermission() {
        withPermissions(android.Manifest.permission.USE_FINGERPRINT) {
            // The outcome, granted or denied, is reported to the presenter through the callbacks
            // below.
            askForCancellationOnDenied(R.string.fingerprint_permission_title, R.string.fingerprint_permission_message, true)
            onGranted { presenter.onFingerprintPermissionGranted() }
            onDenied { presenter.onFingerprintPermissionDenied() }
        }
    }

    private fun showError(e: Throwable) {
        setContentVisible(false)
        binding.loader.m(resolveString(errorMessageOf(e), this))
    }

    private fun finishRenewal() {
        // The up arrow is removed before the final loading state, so no back navigation is offered
        // there.
        displayHomeAsUp(false, false)
        hideLoader()
    }

    private fun showConfirmation(k: LoginScreen.PasswordForm) {
        setContentVisible(true)
        showFragment(
            R.id.login_fragment_container, when {
                // A creation form gets only the identifier, while a change form also receives the
                // options.
                k.isCreation -> PasswordCreationFragment.newInstance(k.identifier)
                else -> PasswordChangeFragment.newInstance(k.identifier, k.options)
            }
        )
    }

    private fun showHelpScreen() {
        setContentVisible(false)
        // Because of the repeat guard, the page is tracked once per transition into this screen.
        tracker.trackPage("connexion_aide:reinitialisermotdepasse:motdepassemodifie__affichageaide:reinitialisermotdepasse:motdepassemodifie")
        binding.loader.v(R.string.password_renewal_success) {
            // The continue button is wired and shown only inside the block passed along with the
            // success string.
            binding.continueAction.setOnClickListener { onContinueClick(it) }
            binding.continueAction.visibility = View.VISIBLE
        }
    }

    private fun setContentVisible(visible: Boolean) {
        // The container and the loader always end up with opposite visibilities.
        binding.loginFragmentContainer.visibility = when {
            visible -> View.VISIBLE
            else -> View.GONE
        }
        binding.loader.visibility = when {
            visible -> View.GONE
            else -> View.VISIBLE
        }
    }

    private fun onContinueClick(view: View) {
        // From authentication, onboarding is started before this activity finishes; otherwise it
        // only finishes.
        if (fromAuthent) {
            goToOnBoarding()
        }
        finish()
    }

    private fun goToOnBoarding() {
        // FLAG_ACTIVITY_FORWARD_RESULT hands this activity's result target to onboarding, so
        // onboarding answers whoever started this screen.
        Intent(this, OnBoardingActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
            .also { startActivity(it, null) }
    }

    companion object {
        private const val ARG_IS_FROM_AUTHENT = "ARG_IS_FROM_AUTHENT"
    }
}
