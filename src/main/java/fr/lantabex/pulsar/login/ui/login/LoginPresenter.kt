/*
 * Runs a step-by-step login flow for a view. It stores what the user supplies (identifier,
 * secondary identifier, step-up token, authentication type), passes it to LoginUseCase, and turns
 * each LoginState the use case emits into a LoginScreen. start() has to run first, because it
 * subscribes to the login and biometric state streams. Every login state is recorded in
 * loginStates, and each non-null screen is shown and passed to LoginTagManager. The cancellable
 * flag, set by start() and cleared on success, decides whether onCancel() asks the use case to
 * cancel or simply closes the view.
 */
package fr.lantabex.pulsar.login.ui.login

import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.domain.biometric.BiometricAuthenticationManager
import fr.lantabex.pulsar.login.domain.biometric.BiometricState
import fr.lantabex.pulsar.login.domain.login.AuthenticationType
import fr.lantabex.pulsar.login.domain.login.ClientType
import fr.lantabex.pulsar.login.domain.login.LoginPerformanceController
import fr.lantabex.pulsar.login.domain.login.LoginState
import fr.lantabex.pulsar.login.domain.login.LoginUseCase
import fr.lantabex.pulsar.login.ui.login.model.LoginScreen
import fr.lantabex.pulsar.login.ui.login.model.LoginType
import fr.lantabex.pulsar.risk.domain.usecase.RiskAssessmentUseCase
import fr.lantabex.pulsar.sdk.authentication.datasource.errors.SecurpassInactiveException
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.date.DateFormatter
import fr.lantabex.pulsar.sdk.utils.date.TimeFormatter
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import timber.log.Timber
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit

internal class LoginPresenter(
    scheduler: SchedulerProvider,
    private val loginUseCase: LoginUseCase,
    private val riskAssessmentUseCase: RiskAssessmentUseCase,
    private val biometricManager: BiometricAuthenticationManager,
    private val pulsarConfiguration: PulsarConfiguration,
    private val loginTagManager: LoginTagManager,
    private val performanceController: LoginPerformanceController,
) : AbstractPresenter<LoginContract.View>(scheduler),
    LoginContract.Presenter {

    /**
     * Set to true by start() and onBackPressed(), and to false when a Connected state builds the
     * success screen. While it is false, onCancel() only closes the view.
     */
    private var cancellable: Boolean = false

    private var identifier: String? = null

    private var secondaryIdentifier: String? = null

    /**
     * Written only by onTokenReceived(), which also switches the type to STEP_UP. It is sent with
     * every startLogin() call.
     */
    private var stepUpToken: String? = null

    /**
     * Holds the last non-null screen shown. onCancel() reads it and keeps the risk session when
     * that screen is the login input screen.
     */
    private var currentScreen: LoginScreen? = null

    private var deepLink: Boolean = false

    /**
     * Grows with every emitted state, in arrival order. createSuccessScreen() scans it to learn
     * whether a new-password step took place.
     */
    private val loginStates: MutableList<LoginState> = ArrayList()

    /**
     * Starts as LOGIN and is overwritten by deep links, universal links, step-up tokens, back
     * presses and explicit selection. The last write wins when startLogin() runs.
     */
    private var authenticationType = AuthenticationType.LOGIN

    /**
     * Reset by start(), so the performance controller is subscribed at most once per start.
     */
    private var performanceSubscribed: Boolean = false

    override fun onCreateAccountClicked() {
        // Computes the SecurPass state with true before signalling recognition, in that order.
        loginUseCase.computeSecurPassStateFor(true)
        loginUseCase.onSecurPassRecognized()
    }

    override fun onLoginButtonClicked() {
        // Sends whatever credentials and token were stored earlier. Any value not yet submitted is
        // sent as null.
        loginUseCase.startLogin(
            identifier, secondaryIdentifier, stepUpToken, authenticationType
        )

        // Only in login mode, and only once. Without the flag, each click would add another
        // subscription that receives every state.
        if (loginUseCase.isLoginMode() && !performanceSubscribed) {
            performanceSubscribed = true
            loginUseCase.stateObservable.handleSubscription(
                { performanceController.onLoginStateChanged(it) },
            )
        }
    }

    override fun onBackPressed() {
        // The type is switched before the reset starts, so a later startLogin() carries
        // RESET_PASSWORD_SECURPASS.
        cancellable = true
        authenticationType = AuthenticationType.RESET_PASSWORD_SECURPASS
        loginUseCase.startPasswordReset()
    }

    override fun onViewResumed() {
        loginUseCase.resetBiometry()
    }

    override fun handleDeepLink(fromDeepLink: Boolean) {
        deepLink = fromDeepLink
        if (fromDeepLink) {
            authenticationType = AuthenticationType.DEEP_LINK
        }
    }

    /**
     * Back is handled only in step-up mode. onCancel() also uses this to decide whether to apply a
     * timeout.
     */
    override fun canHandleBack(): Boolean {
        return loginUseCase.isStepUpMode()
    }

    override fun onViewAttached() {
        view.showLoader()
    }

    override fun onLoginRequested() {
        view.showBiometricPrompt(loginUseCase.getBiometricPromptModel())
    }

    override fun onAuthenticationTypeSelected(type: AuthenticationType) {
        authenticationType = type
    }

    override fun abort() {
        Timber.d("Operation aborted due to SecurPass reset")
        view.finishWithSecurPassError()
    }

    override fun onCredentialsSubmitted(identifier: String, secondaryIdentifier: String?) {
        this.identifier = identifier
        this.secondaryIdentifier = secondaryIdentifier
    }

    override fun loadClientData(showLoader: Boolean, typeClient: ClientType) {
        if (showLoader) {
            view.showProgress()
        }
        typeClient.invokeAction()
    }

    override fun onOtpCodeEntered(code: String?) {
        // Replaces the environment with a copy whose bankCode is the entered code. A null code is
        // stored as null.
        pulsarConfiguration.environment = pulsarConfiguration.environment.copy(bankCode = code)
    }

    override fun onError(throwable: Throwable) {
        // The error is shown whether clearing the session succeeds or fails. The failure path also
        // logs.
        loginUseCase.clearSession().handleSubscription(
            { view.showError(throwable) },
            { Timber.d("Failed to clear session"); view.showError(throwable) }
        )
    }

    override fun onRetry() {
        loginUseCase.startDefaultLogin()
    }

    override fun onSecurPassConfigured(securPassConf: LoginScreen.SecurPassInBand) {
        // In step-up mode, in-band SecurPass is shown as a transaction confirmation using the
        // transaction id and fallback.
        if (loginUseCase.isStepUpMode()) {
            view.showTransactionConfirmation(securPassConf.transactionId, securPassConf.fallback)
        } else {
            view.showSecurPass(securPassConf)
        }
    }

    override fun onUniversalLinkReceived(universalLink: Boolean) {
        if (universalLink) {
            authenticationType = AuthenticationType.UNIVERSAL_LINK
        }
    }

    override fun onCancel() {
        view.showProgress()
        Timber.d("TAS Cancel authentication")
        if (cancellable) {
            var maybe = loginUseCase.cancelLogin()
            if (!canHandleBack()) {
                // Outside step-up mode, a cancellation that takes longer than 5 seconds fails the
                // Maybe with a timeout.
                maybe = maybe.timeout(5, TimeUnit.SECONDS)
            }
            // A TppSuccess emitted during cancellation still goes through handleLoginState() so
            // its redirect screen appears. Any other state closes the view.
            maybe.handleSubscription(
                { loginState ->
                    when (loginState) {
                        is LoginState.TppSuccess -> handleLoginState(loginState)
                        else -> view.finishView()
                    }
                },
                { view.finishView() },
                { view.cancelAndClose(it) }
            )
            // Runs right after subscribing, without waiting for the cancel result. The risk
            // session is destroyed unless the last screen was the login input.
            if (currentScreen !is LoginScreen.Login) {
                riskAssessmentUseCase.destroySession()
            }
        } else {
            // For example, after a Connected state, cancel just finishes the view.
            view.finishView()
        }
    }

    override fun clearSession() {
        loginUseCase.refreshSession()
    }

    override fun start() {
        super.start()
        cancellable = true
        // Clearing the flag lets the next login click subscribe the performance controller again.
        performanceSubscribed = false
        // An error on the login stream becomes an Error screen with no login type.
        loginUseCase.stateObservable.handleSubscription(
            this::handleLoginState,
            {},
            { view.showLoginError(LoginScreen.Error(it, null)) }
        )
        // Completion and errors from the biometric stream are ignored.
        biometricManager.stateObservable.handleSubscription(
            this::handleBiometricManagerState,
            {},
            {}
        )
    }

    override fun onDateSelected(date: String?) {
        var screenMessage: StringFactory
        // Starts as true so that a parse failure is also shown as an error.
        var isScreenError = true
        try {
            // Parses an ISO instant in the system zone. A null or malformed string throws, which
            // the catch turns into the f3 message.
            val zonedDate =
                ZonedDateTime.parse(date, DateTimeFormatter.ISO_INSTANT.withZone(ZoneId.systemDefault()))
            // Dates more than two minutes in the future count as errors. With now at 10:00, 10:03
            // gives e3 and 10:01 gives d3.
            isScreenError = zonedDate.isAfter(ZonedDateTime.now().plusMinutes(2))
            screenMessage = fromResources(
                if (isScreenError) {
                    R.string.e3
                } else {
                    R.string.d3
                },
                zonedDate.format(DateFormatter.slashDate),
                zonedDate.format(TimeFormatter.hFormatter)
            )
        } catch (e: Exception) {
            Timber.e("Error during date parsing")
            screenMessage = fromResources(R.string.f3)
        }

        view.showMessage(screenMessage, isScreenError)
    }

    override fun onTokenReceived(token: String) {
        stepUpToken = token
        authenticationType = AuthenticationType.STEP_UP
    }

    private fun handleBiometricManagerState(biometricState: BiometricState) {
        when (biometricState) {
            // Cancel and error hide the content, recognition success shows progress, and every
            // other state is ignored.
            BiometricState.Cancelled -> view.hideContent()
            is BiometricState.Error -> view.hideContent()
            is BiometricState.RecognitionSuccess -> view.showProgress()
            else -> Unit
        }
    }

    private fun handleLoginState(loginState: LoginState) {
        // The state is recorded before mapping, even when it maps to no screen.
        loginStates.add(loginState)
        // A null result leaves currentScreen, the view and the tags untouched.
        val screen: LoginScreen? = when (loginState) {
            is LoginState.Connected -> createSuccessScreen(loginState.isTemporary)
            LoginState.ChooseUser -> LoginScreen.UserSelection
            is LoginState.TppSuccess -> LoginScreen.Tpp(
                loginState.redirect,
                pulsarConfiguration.userParameters.loginMethod
            )
            LoginState.BankSelection -> LoginScreen.BankSelection
            LoginState.NationalMaintenanceMessages, LoginState.RegionalMaintenanceMessages -> {
                LoginScreen.ServiceMessages
            }
            is LoginState.InputUser -> LoginScreen.Login(loginState.userId)
            is LoginState.InputUserPISP -> LoginScreen.LoginPISP(
                loginState.userId,
                loginState.secondaryIdentifier,
            )
            is LoginState.InputPassword -> LoginScreen.Password(
                loginState.keys,
                false,
                loginState.shouldUseBiometry,
                loginState.fallback,
                loginState.shouldMemorizeLogin,
                loginState.isTemporary,
            )
            is LoginState.BiometryReset -> {
                // Password reuses one screen type: InputPassword passes false as the second flag
                // and copies its own flags, while NewPassword passes true and sets the other four
                // to false.
                LoginScreen.BiometryReset
            }
            is LoginState.NewPassword -> LoginScreen.Password(
                loginState.keys,
                true,
                false,
                false,
                false,
                false
            )
            is LoginState.InputOtpSms -> LoginScreen.Sms(
                loginState.safePhoneNumber,
                loginState.minSize,
                loginState.maxSize,
                loginState.fallback
            )
            is LoginState.InputOtpEmail -> LoginScreen.Email(
                loginState.emailAddress,
                loginState.minSize,
                loginState.maxSize,
                loginState.fallback,
            )

            is LoginState.ClientTypeSelection -> {
                // Needs at least two profiles, or indexing throws. The first flag is the inverse
                // of isUserSaved.
                LoginScreen.ClientTypeSelection(
                    !loginState.isUserSaved,
                    loginState.profiles[0],
                    loginState.profiles[1],
                )
            }

            is LoginState.SecondaryIdentifierInput -> {
                LoginScreen.UserNumberInput
            }
            is LoginState.InputEmv -> LoginScreen.Emv(
                loginState.fallback,
                loginState.mode,
                loginState.challenge,
            )
            is LoginState.ProfessionalRedirection -> LoginScreen.RedirectionPro
            is LoginState.PrivateRedirection -> LoginScreen.RedirectionPrivate
            is LoginState.ProtectedPersonRedirection -> {
                // No screen is shown for this state, the view finishes with result code 4.
                // currentScreen keeps its previous value and no tags are sent.
                view.finishForProtectedPersonRedirection()
                null
            }

            is LoginState.WaitSecurPass -> {
                LoginScreen.SecurPassOutBand(
                    loginState.friendlyName,
                    loginState.fallbackAvailable
                )
            }
            LoginState.SecurPassReinstall -> {
                LoginScreen.SecurPassReinstall
            }
            is LoginState.InputSecurPass -> {
                // Can return null, and then nothing is shown.
                createSecurPassInBand(loginState)
            }
            is LoginState.Error -> mapError(loginState)
            is LoginState.Warning -> mapWarning(loginState)
            else -> null
        }

        if (screen != null) {
            // A flow counts as temporary for any Warning, and for a Password screen marked
            // temporary.
            val isTemporaryFlow = when (screen) {
                is LoginScreen.Warning -> true
                is LoginScreen.Password -> screen.isTemporary

                else -> false
            }
            currentScreen = screen

            view.showScreen(screen, isTemporaryFlow)
            // Tags use the use case's authenticationType, not the presenter's field.
            loginTagManager.handleTags(screen, loginUseCase.authenticationType)
        }
    }

    private fun createSuccessScreen(isTemporaryPassword: Boolean): LoginScreen.Success {
        // After success, cancelling no longer calls cancelLogin() and only closes the view.
        cancellable = false
        val canAutoLogin = loginUseCase.isRegularLogin()
        val loginMethod = pulsarConfiguration.userParameters.loginMethod
        // True if any earlier state in this presenter's history was NewPassword.
        val hasNewPassword = loginStates.any { it is LoginState.NewPassword }
        return LoginScreen.Success(canAutoLogin, loginMethod, hasNewPassword, isTemporaryPassword)
    }

    private fun createSecurPassInBand(loginState: LoginState.InputSecurPass): LoginScreen.SecurPassInBand? {
        // The first InputSecurPass marks reauth as requested and yields a screen. While that mark
        // stays set, later ones yield null.
        return if (loginUseCase.isReauthRequested()) {
            null
        } else {
            loginUseCase.markReauthRequested()
            LoginScreen.SecurPassInBand(loginState.transactionId, loginState.fallbackAvailable)
        }
    }

    private fun mapError(error: LoginState.Error): LoginScreen {
        // For recoverable errors, the failed step picks the login type, so a failed OtpSmsSet
        // gives SMS. Unknown steps give null.
        return if (error.recoverable) {
            val loginType = when (error.failedStep) {
                is LoginState.PasswordSet -> LoginType.PASSWORD
                is LoginState.OtpSmsSet -> LoginType.SMS
                is LoginState.SecurPassSet -> LoginType.SECURPASS
                is LoginState.OtpEmailSet -> LoginType.EMAIL
                else -> null
            }
            LoginScreen.Error(error.error, loginType)
        } else if (error.error is SecurpassInactiveException) {
            LoginScreen.Error(error.error, LoginType.SECURPASS)
        } else {
            // Every other non-recoverable error becomes a FatalError.
            LoginScreen.FatalError(error.error)
        }
    }

    private fun mapWarning(warning: LoginState.Warning): LoginScreen {
        return LoginScreen.Warning(warning.message)
    }

    companion object
}
