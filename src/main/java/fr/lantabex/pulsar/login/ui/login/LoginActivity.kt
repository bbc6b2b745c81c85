/*
 * Drives the login user interface: the presenter pushes LoginScreen states into showScreen, which
 * ignores repeats, records the current screen and sends success, third-party redirect or any other
 * state to fragments, dialogs, a web view or other activities. Launch extras read in initContent2
 * seed the presenter before the first login request. Results from the activities it launches
 * (login/forgot-credential flow, password reset, SecurPass confirmation, re-enrolment) are mapped
 * back into presenter calls. Errors end either in a blocking dialog or in finishing with a result
 * code plus an intent carrying error title, message and illustration. The biometric prompt is kept
 * in a field so hideContent can cancel it, onPause/onResume re-show an interrupted Biometry
 * screen, and onStop drops the prompt and disposes pending Rx subscriptions.
 */
package fr.lantabex.pulsar.login.ui.login

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import fr.lantabex.pulsar.comm.extension.android.makeToast
import fr.lantabex.pulsar.comm.extension.android.makeToastFromRes
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.configuration.LoginFeatures
import fr.lantabex.pulsar.login.databinding.LoginActivityBinding
import fr.lantabex.pulsar.login.domain.biometric.BiometricPromptModel
import fr.lantabex.pulsar.login.domain.login.AuthenticationType
import fr.lantabex.pulsar.login.domain.login.ClientType
import fr.lantabex.pulsar.login.ui.controller.startReEnrolmentSecurPass
import fr.lantabex.pulsar.login.ui.login.bankselection.BankSelectionFragment
import fr.lantabex.pulsar.login.ui.login.biometryreset.BiometryResetFragment
import fr.lantabex.pulsar.login.ui.login.email.LoginEmailFragment
import fr.lantabex.pulsar.login.ui.login.emv.LoginEmvFragment
import fr.lantabex.pulsar.login.ui.login.identifier.LoginIdentifierFragment
import fr.lantabex.pulsar.login.ui.login.maintenance.MaintenanceFragment
import fr.lantabex.pulsar.login.ui.login.model.LoginScreen
import fr.lantabex.pulsar.login.ui.login.model.LoginType
import fr.lantabex.pulsar.login.ui.login.password.ForgotPasswordRenewalSuccessFragment
import fr.lantabex.pulsar.login.ui.login.password.InputPasswordFragment
import fr.lantabex.pulsar.login.ui.login.password.InputPasswordMode
import fr.lantabex.pulsar.login.ui.login.password.NewPasswordFragment
import fr.lantabex.pulsar.login.ui.login.professionalredirection.RedirectionFragment
import fr.lantabex.pulsar.login.ui.login.secondaryid.LoginSecondaryIdentifierFragment
import fr.lantabex.pulsar.login.ui.login.securpass.LoginSecurPassFragment
import fr.lantabex.pulsar.login.ui.login.sms.LoginSmsFragment
import fr.lantabex.pulsar.login.ui.login.userselection.ChooseIdentifierFragment
import fr.lantabex.pulsar.login.ui.onboarding.OnBoardingActivity
import fr.lantabex.pulsar.sdk.authentication.datasource.errors.AuthenticationException
import fr.lantabex.pulsar.sdk.authentication.datasource.errors.AuthenticationLockedException
import fr.lantabex.pulsar.sdk.authentication.datasource.errors.AuthenticationTemporaryLockedException
import fr.lantabex.pulsar.sdk.authentication.datasource.errors.SecurpassInactiveException
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.ActionOptions
import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.SessionFrameName
import fr.lantabex.pulsar.sdk.ui.controller.navigation.LoginNavigationProvider
import fr.lantabex.pulsar.sdk.ui.controller.navigation.SecurPassNavigationProvider
import fr.lantabex.pulsar.sdk.ui.controller.navigation.buildContactMainIntent
import fr.lantabex.pulsar.sdk.ui.controller.navigation.startWebViewWithUniversalLink
import fr.lantabex.pulsar.sdk.ui.error.getErrorIconRes
import fr.lantabex.pulsar.sdk.ui.error.getErrorMessage
import fr.lantabex.pulsar.sdk.ui.error.getErrorTitle
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType
import fr.lantabex.pulsar.sdk.utils.extension.android.FragmentAnimationTransaction
import fr.lantabex.pulsar.sdk.utils.extension.android.hideKeyboard
import fr.lantabex.pulsar.sdk.utils.extension.android.launchActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.replaceFragment
import fr.lantabex.pulsar.sdk.utils.extension.android.removeFragmentByTag
import fr.lantabex.pulsar.sdk.utils.extension.android.startModal
import fr.lantabex.pulsar.sdk.utils.extension.rx.addSubscription
import fr.lantabex.pulsar.sdk.utils.haptic.HapticView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.utils.DialogButtons
import fr.lantabex.pulsar.ui.utils.showChoicesResDialog
import fr.lantabex.pulsar.ui.utils.showMajorMinorResDialog
import fr.lantabex.pulsar.ui.utils.showMajorMinorTextDialog
import fr.lantabex.pulsar.ui.utils.showSingleResButtonDialog
import fr.lantabex.pulsar.ui.utils.showSingleTextDialog
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.security.InvalidKeyException
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.inject
import org.koin.core.context.GlobalContext
import timber.log.Timber

/**
 * Acts as the MVP view and as login, biometry and haptic callback; the haptic methods are
 * delegated to an injected HapticView rather than implemented here.
 */
internal class LoginActivity : MvpActivity<LoginContract.View, LoginContract.Presenter>(),
    LoginContract.View, LoginCallback, BiometryCallback, HapticView {

    companion object {

        /**
         * Result code used by setResultAndFinish when SecurPass is inactive, and also matched in
         * results from the SecurPass and reinstall launchers, where it leads to presenter.abort().
         */
        private const val CODE_SECURPASS_ERROR = 3
        /**
         * Matched only in handleBiometryResult, where it makes the presenter clear the session.
         */
        private const val CODE_SECURPASS_RE_ENROLMENT = 5
        /**
         * Values of the forgot_credential_result extra read by onLoginResult; any other value, or
         * the -1 default when the extra is missing, is ignored.
         */
        private const val FORGOT_CREDENTIAL_RESULT_BACK = 100
        private const val FORGOT_CREDENTIAL_RESULT_RETRY = 101

        /**
         * Each helper reads one launch extra; the string variants fall back to an empty string, so
         * callers never receive null.
         */
        private fun LoginActivity.getPispAction() = intent.getStringExtra("PISP_ACTION")
            .orEmpty()

        private fun LoginActivity.getPispActionCancelPayment() =
            intent.getStringExtra("PISP_ACTION_CANCEL_PAYMENT").orEmpty()

        /**
         * Returns 0 when the extra is absent; initContent2 treats 0 as no preselected
         * authentication type.
         */
        private fun LoginActivity.getAuthenticationType() =
            intent.getIntExtra("EXTRA_AUTHENTICATION_TYPE", 0)

        private fun LoginActivity.getEncodedSession() =
            intent.getStringExtra("PISP_ENCODED_SESSION").orEmpty()

        private fun LoginActivity.getNonce() =
            intent.getStringExtra("PISP_NONCE").orEmpty()

        private fun LoginActivity.getSecurPassType() = intent.getStringExtra("PISP_SECURPASS_TYPE")
            .orEmpty()

        private fun LoginActivity.getUrlRedirection() = intent.getStringExtra("PISP_URL_REDIRECTION")
            .orEmpty()
    }

    override var isNavigationEnabled: Boolean = false
    /**
     * Resolved eagerly from the global Koin container when the activity is constructed, unlike the
     * lazily injected presenter and navigation providers.
     */
    private val hapticView: HapticView = GlobalContext.get().get()
    override val presenter: LoginContract.Presenter by inject()
    override val menuResId: Int? = R.menu.b
    /**
     * LazyThreadSafetyMode.NONE skips locking, so the binding must only be touched from one
     * thread; the first access, which inflates the layout, happens in initContent2 through
     * setContentView.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { LoginActivityBinding.inflate(layoutInflater) }
    override val sessionFrame = SessionFrameName.AUTHENT
    /**
     * Set by navigateWithListener and cleared only by clearCancelableListener with the same
     * listener; read by handleCloseAction and onPrepareOptionsMenu.
     */
    private var cancelableListener: CancelableListener? = null
    /**
     * Last screen accepted by showScreen; used to drop repeats, to decide menu visibility, to
     * retry biometry on resume and as the Success screen cast in onPasswordRenewalConfirmed.
     */
    private var currentScreen: LoginScreen? = null
    private val securPassNavigation: SecurPassNavigationProvider by inject()
    /**
     * Holds the SecurPass intent subscriptions created by launchSecurPass; cleared in onStop.
     */
    private val disposables = CompositeDisposable()
    private val loginNavigation: LoginNavigationProvider by inject()
    /**
     * Prompt currently shown; set in showBiometricPrompt, cancelled and nulled in hideContent,
     * nulled in onStop.
     */
    private var biometricPrompt: BiometricPrompt? = null

    /**
     * Set in onPause when the Biometry screen had a live prompt and consumed once in onResume to
     * force that screen to be shown again.
     */
    private var biometryRetryPending: Boolean = false

    /**
     * Receives the result of the activity started by launchLoginFlow.
     */
    private val loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onLoginResult(it)
    }

    /**
     * Only RESULT_OK is acted on, and both known outcomes put the loading fragment in place before
     * handing control to the presenter. Example: extra 101 sends a tag, shows loading and calls
     * onRetry; 100 shows loading and calls onBackPressed; a missing extra yields -1 and nothing
     * happens.
     */
    private fun onLoginResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            when (result.data?.getIntExtra("forgot_credential_result", -1)) {
                FORGOT_CREDENTIAL_RESULT_RETRY -> {
                    trackForgotPasswordHelp()
                    replaceFragment(LoginLoadingFragment.newInstance())
                    presenter.onRetry()
                }
                FORGOT_CREDENTIAL_RESULT_BACK -> {
                    replaceFragment(LoginLoadingFragment.newInstance())
                    presenter.onBackPressed()
                }
            }
        }
    }

    private fun trackForgotPasswordHelp() {
        // Sends one tag event with two key/value attributes through tagManager.
        tagManager.tag(
            "connexion_aide:nouveaumotdepasse:entrezmotdepasseactuel__affichageaide:nouveaumotdepasse:entrezmotdepasseactuel",
            "parcoursMdp" to "mdp oublie",
            "fonctionnalite" to "reglages"
        )
    }

    /**
     * Result of the reset-password-with-SecurPass activity: RESULT_OK retries login in the
     * presenter, any other code closes this activity without setting a result.
     */
    private val resetPasswordLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            presenter.onRetry()
        } else {
            finish()
        }
    }

    /**
     * Permanent-lock dialog reached from handleLoginError. Because it passes true to
     * getForgotPasswordAction, only the LOST_PASSWORD feature flag decides between the two-button
     * dialog (restart login plus cancel) and the cancel-only one.
     */
    private fun showBlockedInfo() {
        tagManager.tag(
            "connexion_blocage:definitif__affichageblocage:definitif",
            "typeErreur" to "blocage definitif : [plusieurs essais infructueux]"
        )

        // The dialog is built inside the lambda given to toaster.dismiss, after the loader is
        // dismissed; isCancelable false forces the user to press a button.
        binding.toaster.dismiss {
            val responseAction = getForgotPasswordAction(true)
            if (responseAction != null) {
                showMajorMinorResDialog(
                    context = this,
                    title = R.string.J2,
                    message = R.string.I2,
                    buttons = DialogButtons.MajorMinor(
                        responseAction.first,
                        responseAction.second,
                        getString(R.string.G2),
                        ::cancelFromDialog
                    ),
                    isCancelable = false
                ).show()
            } else {
                showSingleResButtonDialog(
                    context = this,
                    title = R.string.J2,
                    message = R.string.I2,
                    buttons = DialogButtons.Single(
                        getString(R.string.G2),
                        ::cancelFromDialog
                    ),
                    isCancelable = false
                ).show()
            }
        }
    }

    /**
     * Finishes with RESULT_CANCELED and then dismisses the dialog whose button triggered it.
     */
    private fun cancelFromDialog(dialog: BottomSheetDialog) {
        setResultAndFinish(RESULT_CANCELED)
        dialog.dismiss()
    }

    /**
     * Lock dialog used instead of showBlockedInfo when presenter.canHandleBack() is true; the
     * major button calls presenter.onViewAttached, the minor one cancels and finishes.
     */
    private fun showBlockedStepUp() {
        tagManager.tag(
            "connexion_connexion:authentificationforte:blocageotpsms__affichageconnexion:authentificationforte:blocageotpsms"
        )

        binding.toaster.dismiss {
            showMajorMinorResDialog(
                context = this,
                title = R.string.Y3,
                message = R.string.X3,
                buttons = DialogButtons.MajorMinor(
                    getString(R.string.F2),
                    {
                        presenter.onViewAttached()
                        dismiss()
                    },
                    getString(R.string.N)
                ) {
                    setResultAndFinish(RESULT_CANCELED)
                    dismiss()
                },
                isCancelable = false
            ).show()
        }
    }

    /**
     * Non-cancelable choice between two client types labelled by their labelRes; either button
     * passes the chosen type, with the same showLoader flag, to presenter.loadClientData.
     */
    private fun showClientTypePopup(
        showLoader: Boolean,
        primary: ClientType,
        secondary: ClientType
    ) {
        tagManager.tag("connexion_application_Pageload_connexion:doublerelation")

        showChoicesResDialog(
            context = this,
            title = R.string.N1,
            buttons = DialogButtons.Choices(
                topTitle = getString(primary.labelRes),
                topAction = {
                    presenter.loadClientData(showLoader, primary)
                    dismiss()
                },
                bottomTitle = getString(secondary.labelRes),
                bottomAction = {
                    presenter.loadClientData(showLoader, secondary)
                    dismiss()
                }
            ),
            isCancelable = false
        ).show()
    }

    private fun showPasswordRenewalSuccess() {
        replaceFragment(ForgotPasswordRenewalSuccessFragment())
    }

    /**
     * Opens the redirection URL from the launch extras in a stateless web view, posting the
     * encoded session, nonce, given action, user hint and SecurPass type. A null secondary
     * identifier is posted as an empty string; back and close on TPP_PISP call this with empty
     * user values and the cancel-payment action.
     */
    private fun openWebView(userId: String, secondaryIdentifier: String?, action: String) {
        startWebViewWithUniversalLink(
            configuration = pulsarConfiguration,
            url = getUrlRedirection(),
            type = WebViewType.STATELESS_WEB_VIEW,
            postParams = mapOf(
                "encodedSession" to getEncodedSession(),
                "nonce" to getNonce(),
                "action" to action,
                "login_hint" to userId,
                "loginHintUserNumber" to (secondaryIdentifier ?: ""),
                "securpass_type" to getSecurPassType()
            )
        )
    }

    /**
     * Starts the intent from createLogoutIntent with loginLauncher, so its result lands in
     * onLoginResult. warnNotActivatedSecurPass passes true to add the
     * extra_skip_choice_securpass_or_normal flag; the lost-password and restart paths pass false.
     */
    private fun launchLoginFlow(skipChoiceRoute: Boolean) {
        val intent = loginNavigation.createLogoutIntent(this).apply {
            if (skipChoiceRoute) {
                putExtra("extra_skip_choice_securpass_or_normal", true)
            }
        }
        hideKeyboard()
        launchActivity(intent, loginLauncher)
    }

    /**
     * The success value is cast to Intent and launched with securPassLauncher, so the Single must
     * emit an Intent for the cast to succeed; errors are logged and shown as a generic error.
     * Keeping the subscription in disposables means it is dropped if the activity stops before the
     * Single emits.
     */
    private fun launchSecurPass(intentSingle: Single<*>) {
        val disposable = intentSingle.subscribe(
            {
                launchActivity(it as Intent, securPassLauncher)
            },
            {
                Timber.e(it, "Erreur SecurPass")
                showGenericError(it, it.getErrorTitle(), it.getErrorMessage())
            }
        )
        disposables.addSubscription(disposable)
    }

    /**
     * Shown for an AuthenticationException on the SecurPass login type; its action restarts the
     * login flow with the choice-skip extra.
     */
    private fun warnNotActivatedSecurPass() {
        showGenericMessage(
            MessageOptions(message = fromResources(R.string.E2)),
            ActionOptions({ dialog ->
                launchLoginFlow(true)
                dialog.dismiss()
            })
        )
    }

    /**
     * Common exit path: stores the result code and optional data, finishes, then applies the exit
     * animation pair a/b also used by other exits.
     */
    internal fun setResultAndFinish(result: Int, intentResult: Intent? = null) {
        setResult(result, intentResult)
        finish()
        @Suppress("DEPRECATION")
        overridePendingTransition(R.anim.a, R.anim.b)
    }

    /**
     * Puts title, message and illustration resource into extras and finishes with errorType as the
     * result code: 2 from showError, RESULT_CANCELED from cancelAndClose, CODE_SECURPASS_ERROR
     * from finishWithSecurPassError.
     */
    private fun finishWithError(title: String, message: String, errorType: Int, illustration: Int) {
        val data = Intent().apply {
            putExtra("AUTHENTICATION_LOGIN_ERROR_TITLE", title)
            putExtra("AUTHENTICATION_LOGIN_ERROR_MESSAGE", message)
            putExtra("AUTHENTICATION_LOGIN_ERROR_ILLUSTRATION", illustration)
        }

        hideKeyboard()
        setResultAndFinish(errorType, data)
    }

    /**
     * Used when the password screen demands a change; the dialog's only button replaces the
     * content with NewPasswordFragment built from the screen keys, or an empty value when they are
     * null.
     */
    private fun displayTemporaryPasswordDescription(passwordScreen: LoginScreen.Password) {
        showSingleTextDialog(
            context = this,
            title = getString(R.string.G1),
            message = getString(R.string.F1),
            buttons = DialogButtons.Single(
                getString(R.string.H1),
                {
                    replaceFragment(NewPasswordFragment.newInstance(passwordScreen.keys.orEmpty()))
                    dismiss()
                }
            ),
            isCancelable = false
        ).show()
    }

    /**
     * Onboarding success hands over to OnBoardingActivity; any other success finishes with
     * RESULT_OK.
     */
    private fun handleSuccessScreen(screen: LoginScreen.Success) {
        if (screen.isOnboarding) {
            startOnBoarding()
        } else {
            finishWithSuccess()
        }
    }

    /**
     * Returns the label and action of the restart-login button only when the caller allows it and
     * LOST_PASSWORD is enabled; null tells the caller to show a single-button dialog instead.
     */
    private fun getForgotPasswordAction(
        shouldDisplayUnlockButton: Boolean
    ): Pair<String, (BottomSheetDialog) -> Unit>? = when {
        shouldDisplayUnlockButton && pulsarConfiguration.isFeatureEnabled(LoginFeatures.LOST_PASSWORD
        ) -> getString(R.string.H2) to {
            restartLoginFlow()
            it.dismiss()
        }
        else -> null
    }

    /**
     * Side effect: for a biometry-enabled password screen it starts the biometry request first,
     * yet still builds and returns the password fragment. The mode is sent by ordinal, so
     * reordering InputPasswordMode changes the number the fragment receives.
     */
    private fun buildPasswordFragment(screen: LoginScreen.Password): InputPasswordFragment {
        if (screen.isBiometry) {
            onBiometryAction()
        }

        val passwordMode = when {
            screen.isTemporary -> InputPasswordMode.TemporaryPassword
            else -> InputPasswordMode.Default
        }

        return InputPasswordFragment.newInstance(
            screen.keys.orEmpty(),
            screen.isFallback,
            passwordMode.ordinal
        )
    }

    /**
     * Result of SecurPass re-enrolment started for the SecurPassReinstall screen.
     */
    private val reinstallLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        handleSecurPassResult(it.resultCode)
    }

    /**
     * Result of the SecurPass confirmation activity started by launchSecurPass.
     */
    private val securPassLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        handleBiometryResult(it.resultCode)
    }

    /**
     * Reached from a Success screen flagged as temporary password; the reset activity reports back
     * to resetPasswordLauncher.
     */
    private fun startResetPasswordWithSecurPass() {
        val destination = pulsarConfiguration.prepareIntent(
            this,
            NavigationKey.RESET_PASSWORD_WITH_SECURPASS
        )

        launchActivity(destination, resetPasswordLauncher)
    }

    /**
     * A screen requiring a change goes through the explanatory dialog first; otherwise the
     * password fragment replaces the content directly.
     */
    private fun showPassword(screen: LoginScreen.Password) {
        if (screen.isChange) {
            displayTemporaryPasswordDescription(screen)
        } else {
            val loginPasswordFragment = buildPasswordFragment(screen)
            replaceFragment(loginPasswordFragment)
        }
    }

    private fun handlePasswordUpdateComplete() {
        // The renewal-success fragment replaces the content only after the loader is dismissed.
        binding.toaster.dismiss {
            showPasswordRenewalSuccess()
        }
    }

    /**
     * Mapping of SecurPass confirmation results: RESULT_OK calls onCreateAccountClicked, 3 aborts,
     * 5 clears the session, and any other code, RESULT_CANCELED included, calls onCancel.
     */
    private fun handleBiometryResult(resultCode: Int) {
        when (resultCode) {
            RESULT_OK -> {
                presenter.onCreateAccountClicked()
            }
            CODE_SECURPASS_ERROR -> {
                presenter.abort()
            }
            CODE_SECURPASS_RE_ENROLMENT -> {
                presenter.clearSession()
            }
            else -> {
                presenter.onCancel()
            }
        }
    }

    /**
     * Re-enrolment results: cancel behaves like the back action, 3 aborts, and every other code,
     * RESULT_OK included, is ignored.
     */
    private fun handleSecurPassResult(resultCode: Int) {
        when (resultCode) {
            RESULT_CANCELED -> {
                handleBackPressed()
            }
            CODE_SECURPASS_ERROR -> {
                presenter.abort()
            }
            else -> {
                // Do nothing
            }
        }
    }

    /**
     * Plays the success haptic and hides the keyboard before branching. Precedence matters: a
     * Success with both isChangedPassword and isTemporaryPassword true takes only the
     * changed-password branch.
     */
    private fun handleSuccessState(successScreen: LoginScreen.Success) {
        playResultHaptic(true)
        hideKeyboard()

        when {
            successScreen.isChangedPassword -> handlePasswordUpdateComplete()
            successScreen.isTemporaryPassword -> startResetPasswordWithSecurPass()
            else -> handleSuccessScreen(successScreen)
        }
    }

    /**
     * Returns the redirect to the caller in EXTRA_REDIRECT with RESULT_OK; unlike
     * setResultAndFinish, no exit animation is set.
     */
    private fun handleTppRedirect(tppScreen: LoginScreen.Tpp) {
        hideKeyboard()
        Timber.d("TPP redirect uri is ${tppScreen.redirect}")

        val data = Intent().apply {
            putExtra("EXTRA_REDIRECT", tppScreen.redirect)
        }
        setResult(RESULT_OK, data)
        finish()
    }

    /**
     * Does nothing when the haptic feature is disabled; success uses the alert pattern, failure
     * the repeated one.
     */
    private fun playResultHaptic(isSuccessTactile: Boolean) {
        if (pulsarConfiguration.isFeatureEnabled(LoginFeatures.AUTHENT_HAPTIC_FEEDBACK)) {
            if (isSuccessTactile) {
                vibrateAlert()
            } else {
                vibrateRepeated()
            }
        }
    }

    /**
     * Every routing below runs in the callback of toaster.dismiss, after the loader is gone. Both
     * redirection screens show the same fragment, and any screen not matched falls to else and
     * does nothing.
     */
    private fun processNonSuccessState(screen: LoginScreen) {
        binding.toaster.dismiss {
            when (screen) {
                LoginScreen.UserSelection -> replaceFragment(ChooseIdentifierFragment.newInstance())
                LoginScreen.BankSelection -> replaceFragment(BankSelectionFragment.newInstance())
                LoginScreen.ServiceMessages -> replaceFragment(MaintenanceFragment.newInstance())
                is LoginScreen.Login -> replaceFragment(LoginIdentifierFragment.newInstance(screen.userId))
                is LoginScreen.LoginPISP -> openWebView(screen.userId, screen.secondaryIdentifier, getPispAction())
                is LoginScreen.Password -> showPassword(screen)
                is LoginScreen.ClientTypeSelection -> showClientTypePopup(screen.showLoader, screen.primary, screen.secondary)
                is LoginScreen.RedirectionPro -> replaceFragment(RedirectionFragment.newInstance())
                is LoginScreen.RedirectionPrivate -> replaceFragment(RedirectionFragment.newInstance())
                is LoginScreen.UserNumberInput -> replaceFragment(LoginSecondaryIdentifierFragment.newInstance())
                is LoginScreen.Emv -> replaceFragment(LoginEmvFragment.newInstance(screen.fallback, screen.mode.code, screen.challenge))
                is LoginScreen.Sms -> replaceFragment(LoginSmsFragment.newInstance(screen.phoneNumber, screen.otpSizeMin, screen.otpSizeMax, screen.fallback))
                is LoginScreen.Email -> replaceFragment(LoginEmailFragment.newInstance(screen.emailAddress, screen.otpSizeMin, screen.otpSizeMax, screen.fallback))
                is LoginScreen.SecurPassOutBand -> replaceFragment(LoginSecurPassFragment.newInstance(screen.friendlyName, screen.fallback))
                // Re-enrolment result comes back through reinstallLauncher and
                // handleSecurPassResult.
                LoginScreen.SecurPassReinstall -> startReEnrolmentSecurPass(launcher = reinstallLauncher)
                is LoginScreen.SecurPassInBand -> presenter.onSecurPassConfigured(screen)
                // Starts the permission-gated biometry request; onPause later uses this screen
                // value to detect an interrupted prompt.
                LoginScreen.Biometry -> onBiometryAction()
                is LoginScreen.BiometryReset -> replaceFragment(BiometryResetFragment())
                is LoginScreen.Warning -> makeToastFromRes(screen.message)
                is LoginScreen.Error -> showLoginError(screen)
                is LoginScreen.FatalError -> presenter.onError(screen.throwable)
                else -> Unit
            }
        }
    }

    /**
     * All content goes into container U0 with no animation, tagged with the fragment's simple
     * class name; removeFragmentByTag relies on that tag to remove the loading and identifier
     * fragments.
     */
    private fun replaceFragment(fragment: Fragment) {
        replaceFragment(
            frameId = R.id.U0,
            fragment = fragment,
            animation = FragmentAnimationTransaction(0, 0, 0, 0),
            tag = fragment::class.simpleName
        )
    }

    /**
     * Hides the loader and any biometric prompt first. Branch order decides the outcome: SecurPass
     * inactive, then a lock the presenter can step back from, then a plain lock, then a temporary
     * lock whose message goes to the presenter, then IllegalStateException with fixed texts and no
     * illustration. Example: finishWithSecurPassError passes null, which reaches the last branch
     * and finishes with result 3.
     */
    private fun handleLoginError(throwable: Throwable?, errorType: Int) {
        hideContent()

        when {
            throwable is SecurpassInactiveException -> {
                setResultAndFinish(CODE_SECURPASS_ERROR)
            }
            throwable is AuthenticationLockedException && presenter.canHandleBack() -> {
                showBlockedStepUp()
            }
            throwable is AuthenticationLockedException -> {
                showBlockedInfo()
            }
            throwable is AuthenticationTemporaryLockedException -> {
                presenter.onDateSelected(throwable.message)
            }
            throwable is IllegalStateException -> {
                finishWithError(getString(R.string.g0), getString(R.string.f0), errorType, 0)
            }
            else -> {
                // A null throwable becomes a bare Exception so the error title, message and icon
                // helpers always have a receiver.
                val error = throwable ?: Exception()
                finishWithError(
                    error.getErrorTitle().resolveString(this),
                    error.getErrorMessage().resolveString(this),
                    errorType,
                    error.getErrorIconRes()
                )
            }
        }
    }

    /**
     * Registers the listener that close and menu handling consult, and shows the back button when
     * asked.
     */
    override fun navigateWithListener(listener: CancelableListener, showBack: Boolean) {
        this.cancelableListener = listener
        initNavigationBar(showBack, false)
    }

    /**
     * Seeds the presenter from launch extras: authentication type when non-zero, user login with
     * optional secondary id, step-up token, bank code (possibly null), then deep-link and
     * universal-link flags. onLoginButtonClicked runs only on a fresh start, not on recreation,
     * while the loading fragment is placed in both cases.
     */
    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(false, false)

        if (getAuthenticationType() != 0) {
            presenter.onAuthenticationTypeSelected(
                AuthenticationType.fromIndex(getAuthenticationType())
            )
        }

        intent.getStringExtra("EXTRA_USER_LOGIN")?.let {
            presenter.onCredentialsSubmitted(it, intent.getStringExtra("EXTRA_SECONDARY_ID_LOGIN"))
        }

        intent.getStringExtra("AUTHENTICATION_STEP_UP_TOKEN_HINT")?.let {
            presenter.onTokenReceived(it)
        }

        presenter.onOtpCodeEntered(intent.getStringExtra("EXTRA_BANK_CODE"))
        presenter.handleDeepLink(intent.getBooleanExtra("EXTRA_FROM_DEEPLINK", false))
        presenter.onUniversalLinkReceived(intent.getBooleanExtra("EXTRA_FROM_UNIVERSAL_LINK", false))

        if (savedInstanceState == null) {
            presenter.onLoginButtonClicked()
        }

        replaceFragment(LoginLoadingFragment.newInstance())
    }

    override fun finishForProtectedPersonRedirection() {
        // Result code 4 is a literal, distinct from the SecurPass codes 3 and 5.
        setResultAndFinish(4)
    }

    /**
     * Temporary-block dialog with the same structure as showBlockedInfo, but the unlock button
     * also depends on the caller's flag, and its cancel button leaves through finishAndLeave,
     * which sets no result.
     */
    override fun showMessage(message: StringFactory, shouldDisplayUnlockButton: Boolean) {
        tagManager.tag(
            "connexion_blocage:temporaire__affichageblocage:temporaire",
            "typeErreur" to "blocage temporaire : [plusieurs essais infructueux]"
        )

        binding.toaster.dismiss {
            val responseAction = getForgotPasswordAction(shouldDisplayUnlockButton)
            if (responseAction != null) {
                showMajorMinorTextDialog(
                    context = this,
                    title = getString(R.string.g3),
                    message = message.resolveString(this),
                    buttons = DialogButtons.MajorMinor(
                        responseAction.first,
                        responseAction.second,
                        getString(R.string.G2)
                    ) {
                        finishAndLeave(this)
                    },
                    isCancelable = false
                ).show()
            } else {
                showSingleTextDialog(
                    context = this,
                    title = getString(R.string.g3),
                    message = message.resolveString(this),
                    buttons = DialogButtons.Single(
                        getString(R.string.G2),
                        ::finishAndLeave
                    ),
                    isCancelable = false
                ).show()
            }
        }
    }

    /**
     * Hides the keyboard, finishes with the a/b exit animation and dismisses the dialog; no result
     * code is set.
     */
    private fun finishAndLeave(bottomSheetDialog: BottomSheetDialog) {
        hideKeyboard()
        finish()
        @Suppress("DEPRECATION")
        overridePendingTransition(R.anim.a, R.anim.b)
        bottomSheetDialog.dismiss()
    }

    override fun onLostPasswordClick() {
        launchLoginFlow(false)
    }

    /**
     * Clears only when the passed listener equals the registered one, so an older listener cannot
     * remove a newer one; the navigation bar goes back to no back button.
     */
    override fun clearCancelableListener(listener: CancelableListener) {
        if (cancelableListener == listener) {
            cancelableListener = null
            initNavigationBar(false, false)
        }
    }

    /**
     * FLAG_ACTIVITY_FORWARD_RESULT passes this activity's caller on to OnBoardingActivity, so
     * onboarding's result reaches whoever started login; the optional step extra is copied when
     * present.
     */
    fun startOnBoarding() {
        Timber.d("Calling OnBoarding activity")
        val onBoardingStep = intent.getStringExtra("EXTRA_ONBOARDING_STEP")
        val onBoardingIntent = Intent(this, OnBoardingActivity::class.java)
        onBoardingIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        if (onBoardingStep != null) {
            onBoardingIntent.putExtra("EXTRA_ONBOARDING_STEP", onBoardingStep)
        }
        startActivity(onBoardingIntent, null)
        finish()
        @Suppress("DEPRECATION")
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override val isKeepAliveEnabled = false

    /**
     * Precondition: currentScreen must be a LoginScreen.Success, as it is after the
     * changed-password branch of handleSuccessState.
     */
    override fun onPasswordRenewalConfirmed() {
        handleSuccessScreen(currentScreen as LoginScreen.Success)
    }

    override fun finishWithSecurPassError() {
        // Passing null routes to the last branch of handleLoginError, finishing with result 3 and
        // texts derived from a bare Exception.
        handleLoginError(null, CODE_SECURPASS_ERROR)
    }

    /**
     * Shows the toaster with resource u1; nothing is finished here.
     */
    override fun finishView() = binding.toaster.showMessageResource(R.string.u1)

    override fun onDismiss() = binding.toaster.showMessageResource(R.string.u1)

    /**
     * Finishes with RESULT_OK and the a/b exit animation; no result data is attached.
     */
    fun finishWithSuccess() {
        setResult(RESULT_OK)
        finish()
        @Suppress("DEPRECATION")
        overridePendingTransition(R.anim.a, R.anim.b)
    }

    /**
     * Opens the contact screen built from the configuration, then finishes this activity.
     */
    fun showCls() {
        hideKeyboard()
        startActivity(buildContactMainIntent(pulsarConfiguration))
        @Suppress("DEPRECATION")
        overridePendingTransition(R.anim.a, R.anim.b)
        finish()
    }

    /**
     * Plays the failure haptic, then finishes through handleLoginError with result code 2 unless a
     * dialog branch applies.
     */
    override fun showError(throwable: Throwable?) {
        playResultHaptic(false)
        handleLoginError(throwable, 2)
    }

    /**
     * Removes the loading fragment by tag, shows the toaster loader and launches SecurPass
     * confirmation, whose result returns through securPassLauncher.
     */
    override fun showTransactionConfirmation(transactionId: String, fallback: Boolean) {
        removeFragmentByTag(LoginLoadingFragment::class.java.simpleName)
        binding.toaster.showMessageResource()
        launchSecurPass(securPassNavigation.confirmTransaction(this, transactionId, fallback))
    }

    /**
     * A non-authentication error gets a generic error whose retry closes the activity; an
     * AuthenticationException produces UI here only for the SecurPass login type.
     */
    override fun showLoginError(error: LoginScreen.Error) {
        if (error.throwable !is AuthenticationException) {
            playResultHaptic(false)
            showGenericError(error.throwable, retryAction = {
                finish()
            })
        } else if (error.loginType == LoginType.SECURPASS) {
            warnNotActivatedSecurPass()
        }
    }

    /**
     * Same launch as showTransactionConfirmation, but removes the identifier fragment and takes
     * transaction id and fallback from the screen.
     */
    override fun showSecurPass(securPassConf: LoginScreen.SecurPassInBand) {
        removeFragmentByTag(LoginIdentifierFragment::class.java.simpleName)
        binding.toaster.showMessageResource()
        launchSecurPass(securPassNavigation.confirmTransaction(this, securPassConf.transactionId, securPassConf.fallback))
    }

    override fun cancelAndClose(throwable: Throwable?) {
        // Finishes with RESULT_CANCELED unless one of the dialog branches of handleLoginError
        // applies.
        handleLoginError(throwable, RESULT_CANCELED)
    }

    /**
     * Repeats are detected with LoginScreen equality, so an equal screen pushed again is ignored
     * unless forceRebind is set; onResume uses forceRebind to re-show Biometry. The menu is
     * invalidated after each accepted screen because onPrepareOptionsMenu depends on
     * currentScreen.
     */
    override fun showScreen(loginScreen: LoginScreen, forceRebind: Boolean) {
        if (!forceRebind && loginScreen == currentScreen) {
            Timber.d("Repeated screen is $loginScreen")
            return
        }
        Timber.d("Login screen is $loginScreen")
        currentScreen = loginScreen

        when (loginScreen) {
            is LoginScreen.Success -> handleSuccessState(loginScreen)
            is LoginScreen.Tpp -> handleTppRedirect(loginScreen)
            else -> processNonSuccessState(loginScreen)
        }
        invalidateOptionsMenu()
    }

    /**
     * Asks for the fingerprint permission with a rationale and calls presenter.onLoginRequested
     * only once granted. An InvalidKeyException sends the presenter to onViewResumed; an
     * IllegalStateException is only logged and leaves the screen unchanged.
     */
    override fun onBiometryAction() {
        try {
            withPermissions(Manifest.permission.USE_FINGERPRINT) {
                withRationale(R.string.A1, R.string.z1, true)
                onGranted {
                    presenter.onLoginRequested()
                }
            }
        } catch (keyPermanentlyInvalidatedException: InvalidKeyException) {
            Timber.e(keyPermanentlyInvalidatedException, "Invalid key, redirect to password")
            presenter.onViewResumed()
        } catch (exception: IllegalStateException) {
            Timber.e(
                exception,
                "Error accessing key, possibly because biometric authentication has been disabled on the phone since last time"
            )
        }
    }

    /**
     * Callbacks run on the main executor; the prompt is stored so hideContent can cancel it and
     * onPause can see that a biometry step was live.
     */
    override fun showBiometricPrompt(biometricPromptModel: BiometricPromptModel) {
        val biometricPrompt = BiometricPrompt(this, ContextCompat.getMainExecutor(this), biometricPromptModel.callback)
        biometricPrompt.authenticate(biometricPromptModel.promptInfo, biometricPromptModel.cryptoObject)
        this.biometricPrompt = biometricPrompt
    }

    /**
     * A Biometry screen with a live prompt marks a retry so onResume can show it again.
     */
    override fun onPause() {
        super.onPause()
        val currentScreen = this.currentScreen
        if (currentScreen is LoginScreen.Biometry && biometricPrompt != null) {
            biometryRetryPending = true
        }
    }

    /**
     * The flag is cleared before showScreen runs, so the retry happens once per interruption.
     */
    override fun onResume() {
        super.onResume()
        if (biometryRetryPending) {
            biometryRetryPending = false
            currentScreen?.let {
                showScreen(loginScreen = it, forceRebind = true)
            }
        }
    }

    /**
     * onPause runs before onStop, so the retry flag is already set before the prompt reference is
     * dropped here; pending SecurPass subscriptions are disposed.
     */
    override fun onStop() {
        super.onStop()
        this.biometricPrompt = null
        disposables.clear()
    }

    override fun showLoader() = binding.toaster.showMessageResource()

    override fun showProgress() = binding.toaster.showMessageResource()

    /**
     * Dismisses the loader and cancels any running biometric authentication before dropping the
     * reference.
     */
    override fun hideContent() {
        binding.toaster.dismiss()
        biometricPrompt?.cancelAuthentication()
        this.biometricPrompt = null
    }

    override fun vibrateClick() {
        hapticView.vibrateClick()
    }

    override fun vibrateAlert() {
        hapticView.vibrateAlert()
    }

    override fun vibrateRepeated() {
        hapticView.vibrateRepeated()
    }

    /*
     * Retourne un boolean pour bloquer ou autoriser la fermeture de l'activité
     */
    override fun handleCloseAction(): Boolean {
        // Cancels through the presenter unless a registered listener reports it is dismissible;
        // true is returned on every path.
        val listener = this.cancelableListener
        if (listener == null || !listener.isDismissible()) {
            presenter.onCancel()
        }
        return true
    }

    /**
     * For TPP_PISP the cancel-payment action goes to the web view instead of closing; other types
     * use handleCloseAction and ignore its return value.
     */
    override fun handleBackPressed() {
        when (AuthenticationType.fromIndex(getAuthenticationType())) {
            AuthenticationType.TPP_PISP -> openWebView("", "", getPispActionCancelPayment())
            else -> handleCloseAction()
        }
    }

    /**
     * Returning false hides the menu: while the Biometry screen is current or a registered
     * listener is not cancelable. With no listener the comparison with false fails, so the menu
     * shows.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        return !(LoginScreen.Biometry == currentScreen ||
                cancelableListener?.isCancelable() == false)
    }

    /**
     * The close item L follows the same logic as handleBackPressed and always reports the item as
     * consumed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.L -> {
            when (AuthenticationType.fromIndex(getAuthenticationType())) {
                AuthenticationType.TPP_PISP -> openWebView("", "", getPispActionCancelPayment())
                else -> handleCloseAction()
            }
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * Restarts login without the choice-skip extra and applies the a/b transition; this activity
     * stays open to receive the result in onLoginResult.
     */
    fun restartLoginFlow() {
        launchLoginFlow(false)
        @Suppress("DEPRECATION")
        overridePendingTransition(R.anim.a, R.anim.b)
    }
}
