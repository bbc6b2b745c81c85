/*
 * Hosts the password change flow as an MVP view: the injected presenter is initialized with
 * whether the activity was opened from authentication, then drives the UI by passing LoginScreen
 * states to renderScreen. Each state switches between the fragment container and the loader. Back
 * presses and the close action go to the presenter, unless a registered cancelable listener claims
 * the back press. Biometry asks for fingerprint permission and reports the outcome to the
 * presenter, which may then ask for a biometric prompt. On success, a continue button finishes the
 * activity, first opening onboarding when launched from authentication.
 */
package fr.lantabex.pulsar.login.ui.login.changepassword

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import fr.lantabex.pulsar.comm.errors.NoConnectivityException
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.databinding.SettingsPasswordRenewalActivityBinding
import fr.lantabex.pulsar.login.domain.biometric.BiometricPromptModel
import fr.lantabex.pulsar.login.ui.login.CancelableListener
import fr.lantabex.pulsar.login.ui.login.model.LoginScreen
import fr.lantabex.pulsar.login.ui.login.password.InputPasswordFragment
import fr.lantabex.pulsar.login.ui.login.password.InputPasswordMode
import fr.lantabex.pulsar.login.ui.login.password.NewPasswordFragment
import fr.lantabex.pulsar.login.ui.onboarding.OnBoardingActivity
import fr.lantabex.pulsar.sdk.authentication.ui.LoginAuthentProvider
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.error.getErrorMessage
import fr.lantabex.pulsar.sdk.utils.extension.android.replaceFragment
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import org.koin.android.ext.android.inject
import timber.log.Timber

internal class ChangePasswordActivity :
    MvpActivity<ChangePasswordContract.View, ChangePasswordContract.Presenter>(),
    ChangePasswordContract.View {

    override val presenter: ChangePasswordContract.Presenter by inject()

    override val menuResId: Int? = R.menu.change_password_menu
    private val loginAuthentProvider: LoginAuthentProvider by inject()

    private val binding: SettingsPasswordRenewalActivityBinding by lazy(mode = LazyThreadSafetyMode.NONE) {
        SettingsPasswordRenewalActivityBinding.inflate(layoutInflater)
    }

    /**
     * Last rendered screen. renderScreen ignores a screen that is not different from it, so a
     * repeated state does not replace fragments or request permission again.
     */
    private var currentScreen: LoginScreen? = null

    /**
     * Set by navigateWithListener and cleared only by clearCancelableListener with the same
     * instance.
     */
    private var cancelableListener: CancelableListener? = null

    override val isLoginMandatory: Boolean = false

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(showHome = false, showTitle = false)

        presenter.initialize(isFromAuthent = isFromAuthent())
    }

    override fun renderScreen(loginScreen: LoginScreen) {
        // For example, two Loading states in a row log the repeat and leave the loader untouched.
        if (loginScreen != currentScreen) {
            Timber.d("Login screen is $loginScreen")
            currentScreen = loginScreen
            when {
                loginScreen is LoginScreen.Success -> showSuccess()
                loginScreen is LoginScreen.Loading -> showProgress()
                loginScreen is LoginScreen.Biometry -> manageBiometry()
                loginScreen is LoginScreen.Password -> showPasswordScreen(loginScreen)
                loginScreen is LoginScreen.Error -> showError(loginScreen.throwable)
                else -> Timber.d("Non managed screen is $loginScreen")
            }
        } else {
            Timber.d("Repeated screen is $loginScreen")
        }
    }

    override fun startAuthentication() {
        loginAuthentProvider.showLogin(this, pulsarConfiguration.userParameters)
    }

    override fun showBiometricPrompt(biometricPromptModel: BiometricPromptModel) {
        val biometricPrompt = BiometricPrompt(
            this,
            ContextCompat.getMainExecutor(this),
            biometricPromptModel.callback
        )
        biometricPrompt.authenticate(
            biometricPromptModel.promptInfo,
            biometricPromptModel.cryptoObject
        )
    }

    /**
     * Hides the fragment container and shows the loader with the loading message. showProgress
     * reuses this after resetting the navigation bar.
     */
    override fun onDismiss() {
        setContentVisible(false)
        binding.loader.showMessageResource(R.string.change_password_loading_message)
    }

    public override fun onLoginSuccess() = super<MvpActivity>.onLoginSuccess()

    override fun close() {
        finish()
    }

    private fun manageBiometry() {
        // The permission outcome goes back to the presenter: granted calls onBiometryEnabled,
        // rejection calls onBiometryCancelled. Because alwaysShow is true, the rationale is shown
        // on every request.
        withPermissions(Manifest.permission.USE_FINGERPRINT) {
            withRationale(
                titleExplanation = R.string.biometry_permission_rationale_title,
                explanation = R.string.biometry_permission_rationale_message,
                alwaysShow = true
            )
            onGranted { presenter.onBiometryEnabled() }
            onRejection { presenter.onBiometryCancelled() }
        }
    }

    override fun showProgress() {
        initNavigationBar(showHome = false, showTitle = false)
        onDismiss()
    }

    private fun showError(error: Throwable) {
        setContentVisible(false)
        // Connectivity errors go to the base activity's generic error display. Any other error
        // shows its resolved message in the loader.
        if (error is NoConnectivityException) {
            showGenericError(error)
        } else {
            binding.loader.showError(error.getErrorMessage().resolveString(this))
        }
    }

    private fun showSuccess() {
        setContentVisible(false)
        tagManager.tag(
            tagKey = "connexion_aide:reinitialisermotdepasse:motdepassemodifie__affichageaide:reinitialisermotdepasse:motdepassemodifie"
        )
        // The continue button becomes visible only once the loader's success display runs this
        // block.
        binding.loader.showSuccessRes(R.string.change_password_success_message) {
            with(binding.continueAction) {
                setOnClickListener {
                    // When opened from authentication, onboarding is started before this activity
                    // finishes. Otherwise the button just closes it.
                    if (isFromAuthent()) {
                        navigateToOnBoarding()
                    }
                    finish()
                }
                visibility = View.VISIBLE
            }
        }
    }

    private fun showPasswordScreen(loginScreen: LoginScreen.Password) {
        setContentVisible(true)

        replaceFragment(
            frameId = R.id.login_fragment_container,
            fragment = if (loginScreen.isChange) {
                NewPasswordFragment.newInstance(loginScreen.keys.orEmpty())
            } else {
                InputPasswordFragment.newInstance(
                    keys = loginScreen.keys.orEmpty(),
                    useFallback = loginScreen.isFallback,
                    mode = InputPasswordMode.PasswordChange.ordinal
                )
            }
        )
    }

    private fun navigateToOnBoarding() {
        val startMainScreen = Intent(this, OnBoardingActivity::class.java)
        // FLAG_ACTIVITY_FORWARD_RESULT passes this activity's result target to onboarding, so a
        // result set there reaches the caller of this activity.
        startMainScreen.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        startActivity(startMainScreen, null)
    }

    private fun setContentVisible(visible: Boolean) {
        // The container and the loader are always given opposite visibility.
        binding.loginFragmentContainer.visibility = if (visible) View.VISIBLE else View.GONE
        binding.loader.visibility = if (visible) View.GONE else View.VISIBLE
    }

    /**
     * A missing extras bundle or a missing key both yield false.
     */
    private fun isFromAuthent(): Boolean =
        intent.extras?.getBoolean("ARG_IS_FROM_AUTHENT", false).orFalse()

    // The current cancelable listener may consume the back press first
    override fun handleBackPressed() {
        // A null listener, or one returning false, lets the presenter handle the back press.
        if (cancelableListener?.isBackPressEnabled() != true) {
            presenter.handleBackPress(isFromAuthent())
        }
    }

    override fun handleCloseAction(): Boolean {
        return presenter.handleBackPress(isFromAuthent())
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Close is offered only when the activity was not launched from authentication.
        menu.findItem(R.id.action_close).isVisible =
            !isFromAuthent()
        return true
    }

    override fun navigateWithListener(listener: CancelableListener, showBack: Boolean) {
        cancelableListener = listener
        initNavigationBar(showBack, false)
    }

    override fun clearCancelableListener(listener: CancelableListener) {
        // A listener that has already been replaced is ignored, so it cannot clear the newer one
        // or reset the navigation bar.
        if (cancelableListener == listener) {
            cancelableListener = null
            initNavigationBar(false, false)
        }
    }

    companion object
}
