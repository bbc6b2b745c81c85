/*
 * Runs a login flow as a state machine whose states go out on stateSubject, which the UI observes.
 * The start methods reset the flow, check maintenance notices and resolve the bank and the user.
 * They then fetch the user's identification and ask sessionManager to authenticate. Each DacsStep
 * that comes back goes through dispatchStep, which either emits an input state or sends
 * credentials already held in password, pendingOtpCode or pendingEmvCode. The UI's submit methods
 * only store input and emit a *Set state, and onSecurPassRecognized then resumes currentStep with
 * that input. A Success step loads user data, runs the post-login checks and saves the user before
 * Connected is emitted, while any failure goes through onError, which turns the exception's next
 * step into a recoverable input state.
 */
package fr.lantabex.pulsar.login.domain.login

import fr.lantabex.pulsar.comm.extension.rx.runInBackground
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.configuration.LoginFeatures
import fr.lantabex.pulsar.login.configuration.findLoginModule
import fr.lantabex.pulsar.login.configuration.isLastConnectEnabled
import fr.lantabex.pulsar.login.configuration.isModeTestWithoutOnboardingEnabled
import fr.lantabex.pulsar.login.domain.biometric.BiometricAuthenticationManager
import fr.lantabex.pulsar.login.domain.biometric.BiometricPromptModel
import fr.lantabex.pulsar.login.domain.biometric.BiometricState
import fr.lantabex.pulsar.login.domain.repository.LoginRepository
import fr.lantabex.pulsar.promo.domain.usecase.PromoUseCase
import fr.lantabex.pulsar.risk.domain.usecase.RiskAssessmentUseCase
import fr.lantabex.pulsar.sdk.authentication.LoginPhase
import fr.lantabex.pulsar.sdk.authentication.configuration.isForceSimpleAuthFactor
import fr.lantabex.pulsar.sdk.authentication.datasource.AuthenticationRegister
import fr.lantabex.pulsar.sdk.authentication.datasource.Credentials
import fr.lantabex.pulsar.sdk.authentication.datasource.DacsStep
import fr.lantabex.pulsar.sdk.authentication.datasource.Dsp2AuthManager
import fr.lantabex.pulsar.sdk.authentication.datasource.LoginUserManager
import fr.lantabex.pulsar.sdk.authentication.datasource.SessionManager
import fr.lantabex.pulsar.sdk.authentication.datasource.errors.AuthenticationFailedException
import fr.lantabex.pulsar.sdk.authentication.datasource.errors.EIPartBlockedException
import fr.lantabex.pulsar.sdk.authentication.datasource.errors.GenericAuthenticationException
import fr.lantabex.pulsar.sdk.authentication.datasource.model.AuthentRequestParameters
import fr.lantabex.pulsar.sdk.authentication.datasource.model.BpceSta
import fr.lantabex.pulsar.sdk.authentication.datasource.model.TppParameters
import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassInbandStatus
import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassReEnrolmentStatus
import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassRepository
import fr.lantabex.pulsar.sdk.authentication.ui.LoginAuthentProvider
import fr.lantabex.pulsar.sdk.configuration.LegacyConfigurationHelper
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.general.GeneralFeatures
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.datasource.trusteddevice.EcrIdProvider
import fr.lantabex.pulsar.sdk.domain.dao.TagManagerDao
import fr.lantabex.pulsar.sdk.domain.digitalparameter.DigitalParameterManager
import fr.lantabex.pulsar.sdk.domain.model.BpceCode
import fr.lantabex.pulsar.sdk.domain.model.LoginMethod
import fr.lantabex.pulsar.sdk.domain.model.ServiceType
import fr.lantabex.pulsar.sdk.domain.model.SubscribeItem
import fr.lantabex.pulsar.sdk.domain.model.UserIdentification
import fr.lantabex.pulsar.sdk.domain.model.UserInfo
import fr.lantabex.pulsar.sdk.domain.model.UserParameters
import fr.lantabex.pulsar.sdk.domain.model.login.ClassificationType
import fr.lantabex.pulsar.sdk.domain.repository.customer.CustomerSynthesisViewManager
import fr.lantabex.pulsar.sdk.domain.repository.digitalparameter.findBank
import fr.lantabex.pulsar.sdk.domain.repository.user.BapiIdentificationRepository
import fr.lantabex.pulsar.sdk.domain.repository.user.UserBapiRepository
import fr.lantabex.pulsar.sdk.utils.ProbeManager
import fr.lantabex.pulsar.sdk.utils.analytics.performance.ApplicationPerformanceManager
import fr.lantabex.pulsar.sdk.utils.analytics.performance.TimerKey
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.extension.rx.addSubscription
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.securpass.configuration.SecurPassFeatures
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import timber.log.Timber

/**
 * Use case handling authentication flow state and orchestrating login steps.
 */
internal class LoginUseCase(
    private val sessionManager: SessionManager,
    private val userRepository: UserBapiRepository,
    private val digitalParameterManager: DigitalParameterManager,
    private val loginUserManager: LoginUserManager,
    private val identRepository: BapiIdentificationRepository,
    private val loginRepository: LoginRepository,
    private val securPassRepository: SecurPassRepository,
    private val pulsarConf: PulsarConfiguration,
    private val biometricManager: BiometricAuthenticationManager,
    private val authentSso: AuthenticationRegister,
    private val loginAuthentProvider: LoginAuthentProvider,
    private val riskAssessmentUseCase: RiskAssessmentUseCase,
    private val scheduler: SchedulerProvider,
    private val ecrIdProvider: EcrIdProvider,
    private val legacyConfigurationHelper: LegacyConfigurationHelper,
    private val maintenanceNoticeManager: MaintenanceNoticeManager,
    private val tagManagerDao: TagManagerDao,
    private val customerSynthesisViewManager: CustomerSynthesisViewManager,
    private val applicationPerformanceManager: ApplicationPerformanceManager,
    private val promoUseCase: PromoUseCase,
    private val userBapiRepository: UserBapiRepository,
    private val probeManager: ProbeManager,
    private val brand: String
) {

    /**
     * Exposed as an Observable so callers can only read states. Because the backing subject is a
     * BehaviorSubject, each new subscriber first receives the latest state, which starts as Init.
     */
    val stateObservable: Observable<LoginState>
        get() = stateSubject

    /**
     * Holds the step requests, the promo fetch, the biometric state subscription and the
     * post-login chains. Both onSecurPassRecognized and getBiometricPromptModel clear it, which
     * disposes every subscription still in flight, including any pending step request.
     */
    private val disposables = CompositeDisposable()
    /**
     * Read only when authenticate builds the request parameters. It is dropped when a non-TPP flow
     * starts, on clearSession, on cancelLogin, on errors other than AuthenticationFailedException
     * and after a TPP success.
     */
    private var tppParameters: TppParameters? = null
    /**
     * Holds the typed or biometric password until a password step consumes it. An empty value
     * makes the password handlers ask the user instead of sending. It is cleared by onError,
     * resetLoginState and on a ChangePassword step.
     */
    private var password = ""

    /**
     * Init is the default value and also the marker that resetLoginState uses to decide there is
     * nothing to reset.
     */
    private val stateSubject = BehaviorSubject.createDefault<LoginState>(LoginState.Init)
    /**
     * The last step received from sessionManager. onSecurPassRecognized resumes it, and onError
     * replaces it with the exception's next step.
     */
    private var currentStep: DacsStep? = null
    /**
     * Set only by submitPassword. When true, a failed authentication disables biometric login, the
     * error texts change, and startLoginAfterCheck returns without doing anything.
     */
    private var useBiometry = false
    /**
     * Becomes true in prepareBiometricLogin and false after a password is submitted, after an
     * error or on reset. Its value is passed on as isTemporary in InputPassword and as the flag of
     * Connected.
     */
    private var authenticating = false
    /**
     * Public and mutable, and it decides most branches: step-up skips identification and logout,
     * TPP types keep tppParameters, and only LOGIN runs the customer synthesis refresh and the SSO
     * notification.
     */
    var authenticationType = AuthenticationType.LOGIN
    private var reauthRequested = false
    /**
     * Decides which branch updateLoginUser takes after success. persistIdentification resets it to
     * false once it has been used.
     */
    private var memorizeCredentials = false
    /**
     * Shared by the SMS and email steps. The matching handler sends it and then clears it, and an
     * empty value means the OTP input screen is shown.
     */
    private var pendingOtpCode = ""
    private var pendingEmvCode = ""
    /**
     * Passed as is in the authentication request. It is cleared on reset and replaced by each
     * startLogin call.
     */
    private var jwtToken: String? = null
    /**
     * Set together with each emitted Error that goes through onError or a state check, then read
     * by getErrorMessage and errorStringRes through failedStep. consumeErrorMessage clears it
     * after reading.
     */
    private var lastError: LoginState.Error? = null

    /**
     * User parameters stored in the configuration.
     */
    var userParameters: UserParameters
        get() = pulsarConf.userParameters
        set(value) {
            // Writes go straight to the configuration, so every copy(...) assignment in this class
            // replaces the stored object, and later reads, including pulsarConf.userParameters,
            // see the new values.
            pulsarConf.userParameters = value
        }

    /**
     * Starts the default login flow.
     */
    fun startDefaultLogin() {
        // The type is set before the maintenance check because shouldSkipAuthentication depends on
        // it through isProbeAllowed. Unlike startNewLogin, the current userParameters are kept.
        authenticationType = AuthenticationType.LOGIN
        prepareBiometricLogin()
        // Either stops on a national maintenance state or moves on to bank selection or
        // configuration, which then identifies the stored user or asks for one.
        checkMaintenanceAndStart()
    }

    /**
     * Starts the password reset flow with secure pass verification.
     */
    fun startPasswordReset() {
        // Password reset skips the maintenance checks and goes straight to configuration and
        // refreshSession with the stored user.
        authenticationType = AuthenticationType.RESET_PASSWORD_SECURPASS
        prepareBiometricLogin()
        initLegacyConfiguration()
    }

    /**
     * Starts a login flow of the given type, optionally for a known user.
     */
    fun startLogin(
        userId: String?,
        secondaryIdentifier: String?,
        jwtToken: String?,
        authenticationType: AuthenticationType
    ) {
        // The default argument means memorizeCredentials is reset to false, unless the state is
        // already Init, in which case nothing is cleared at all.
        resetLoginState()
        reauthRequested = false
        this.authenticationType = authenticationType
        // TPP types keep whatever setTppParameters stored, so that call has to happen before
        // authentication builds its request.
        if (!authenticationType.isTpp()) {
            tppParameters = null
        }
        this.jwtToken = jwtToken
        // Deep link, universal link and TPP flows show ChooseUser whenever users are saved for the
        // configured bank, and in that case the userId argument is ignored.
        if (listOf(
                AuthenticationType.DEEP_LINK,
                AuthenticationType.UNIVERSAL_LINK,
                AuthenticationType.TPP_AISP,
                AuthenticationType.TPP_PISP
            ).contains(this.authenticationType) &&
            loginUserManager.hasUsersForBank(pulsarConf.environment.bankCode)
        ) {
            emitState(LoginState.ChooseUser)
        } else if (isStepUpMode()) {
            // Step-up authenticates at once with the current userParameters, with no
            // identification, bank selection or maintenance check.
            subscribeToStepMaybe(authenticate(BpceSta.ActionType.AUTHENTICATION))
        } else {
            // A null or blank userId starts a fresh login, which replaces userParameters with an
            // empty instance. Any other value looks the user up first.
            userId?.takeUnless { it.isBlank() }
                ?.let { startUserLogin(it, secondaryIdentifier) }
                ?: startNewLogin()
        }
    }

    /**
     * Whether the current flow is STEP UP.
     */
    fun isStepUpMode(): Boolean = authenticationType == AuthenticationType.STEP_UP

    /**
     * Whether the current flow is reset password.
     */
    fun isPasswordResetMode(): Boolean = authenticationType == AuthenticationType.RESET_PASSWORD_SECURPASS

    /**
     * Whether the current flow is login.
     */
    fun isLoginMode(): Boolean = authenticationType == AuthenticationType.LOGIN

    /**
     * Whether the current flow is a login that does not skip the maintenance checks.
     */
    fun isRegularLogin(): Boolean = isLoginMode() && !shouldSkipAuthentication()

    /**
     * Returns the authentication type of the current flow.
     */
    @JvmName("currentAuthenticationType")
    fun getAuthenticationType() = authenticationType

    fun isUseBiometry() = useBiometry

    /**
     * Set once the user has confirmed the SecurPass re-enrolment offered on this device.
     */
    var isReEnrolmentConfirmed = false
        /**
         * The setter is private and the only write sets true, so once confirmed the flag stays
         * true for the lifetime of this instance.
         */
        private set

    fun onReEnrolmentConfirmed() {
        isReEnrolmentConfirmed = true
    }

    /**
     * Returns whether biometry can be used to log in.
     */
    fun isBiometryAvailable(): Boolean =
        biometricManager.isBiometryUsable() && userParameters.shouldUseBiometryToLogin

    /**
     * Sets the third party parameters
     */
    fun setTppParameters(tppParameters: TppParameters) {
        // Only stored here; it takes effect when authenticate next builds a request.
        this.tppParameters = tppParameters
    }

    /**
     * Clears user session.
     */
    fun clearSession(): Completable {
        tppParameters = null
        // Step-up keeps the existing session, so nothing is logged out and the Completable
        // finishes at once.
        return if (isStepUpMode()) {
            Completable.complete()
        } else {
            sessionManager.logout()
        }
    }

    /**
     * Clears the cached session data.
     */
    fun clearSessionCache() {
        sessionManager.reset()
    }

    /**
     * Emits the SecurPass set state for the given inband flag.
     */
    fun computeSecurPassStateFor(isInband: Boolean) {
        // onSecurPassRecognized later reads the inband flag back from this state when it resumes a
        // Cloudcard step.
        emitState(LoginState.SecurPassSet(isInband))
    }

    /**
     * Checks that a credential has been set and proceeds with the pending authentication step.
     */
    fun onSecurPassRecognized() {
        val securPassSet = currentState() as? LoginState.SecurPassSet
        // Outside SecurPassSet the flag falls back to false, so a Cloudcard step resumed from
        // another state is sent as not inband.
        val inband: Boolean = securPassSet?.isInband.orFalse()
        // Instances are built only to get their classes. The check compares classes, so the field
        // values of the current state never matter, and the placeholder values here have no
        // effect.
        val allowedPasswordStates = listOf(
            LoginState.PasswordSet,
            LoginState.OtpSmsSet,
            LoginState.OtpEmailSet,
            LoginState.WaitSecurPass(
                friendlyName = "",
                fallbackAvailable = false
            ),
            LoginState.SecurPassSet(inband),
            LoginState.EmvPasswordSet
        ).map { it::class.java }
        // Any other state, such as Init or Connecting, produces a non-recoverable Error whose
        // failedStep is the rejected state, and no request is sent.
        if (allowedPasswordStates.none { it == currentState()?.javaClass }) {
            lastError = LoginState.Error(
                error = RuntimeException("Invalid state ${currentState()?.javaClass} is not in the allowed list: $allowedPasswordStates"),
                recoverable = false,
                failedStep = currentState()
            )
            emitState(lastError!!)
        } else {
            // Connecting wraps the *Set state that triggered it. If the request fails, onError
            // reads connectionType back as failedStep, for example Connecting(OtpSmsSet) makes
            // getErrorMessage choose the OTP text.
            emitState(nextState = LoginState.Connecting(connectionType = currentState()))
            // Disposes the biometric subscription and any step request still running before the
            // stored step is resumed.
            disposables.clear()
            // With no stored step nothing is sent and the state stays Connecting.
            currentStep?.let { step ->
                when (step) {
                    is DacsStep.Login -> handleLoginStep()
                    is DacsStep.LoginPassword -> handleLoginPasswordStep(step)
                    is DacsStep.Password -> handlePasswordStep(step)
                    is DacsStep.ChangePassword -> handleChangePasswordStep(step)
                    is DacsStep.Sms -> handleSmsStep(step)
                    is DacsStep.Email -> handleEmailStep(step)
                    is DacsStep.Cloudcard -> handleSecurPassStep(inband)
                    is DacsStep.Success -> handleSuccess(step)
                    is DacsStep.EMV -> handleEmvStep(step)
                    // A Failure step sends nothing and emits nothing.
                    DacsStep.Failure -> Unit
                }
            }
        }
    }

    /**
     * Skips the current step and continues with the next one.
     */
    fun refreshSessionCompletable() {
        // Asks the session for its fallback step and dispatches the result like any other step.
        // handleEmvStep uses it to skip an EMV fallback.
        subscribeToStepMaybe(sessionManager.fallback())
    }

    /**
     * Proceeds with the authentication request.
     */
    fun launchAuthentication() {
        // Uses the AUTHENTICATION action, which also starts the promo fetch when its feature is
        // enabled.
        subscribeToStepMaybe(authenticate())
    }

    /**
     * Propagates errors to the observable.
     */
    fun onError(e: Throwable) {
        // Inputs are cleared first so that a resumed step asks the user again instead of sending
        // the rejected value.
        password = ""
        pendingOtpCode = ""
        pendingEmvCode = ""
        val resultState = when (e) {
            is AuthenticationFailedException -> {
                // A rejected biometric password turns biometric login off for this user and saves
                // that, except when the failure happens while on an SMS step.
                if (useBiometry && currentStep !is DacsStep.Sms) {
                    userParameters = userParameters.copy(shouldUseBiometryToLogin = false)
                    loginUserManager.saveCurrentUser()
                }
                // The next step comes from the exception and becomes currentStep, so a later
                // onSecurPassRecognized resumes it.
                currentStep = e.nextStep
                with(currentStep) {
                    if (this is DacsStep.Login) {
                        // Both identifier steps ask for the user again, prefilled with the current
                        // userId.
                        LoginState.InputUser(userParameters.userId)
                    } else if (this is DacsStep.LoginPassword) {
                        LoginState.InputUser(userParameters.userId)
                    } else if (this is DacsStep.Password) {
                        // The secondary identifier prompt is chosen only when the user is a CeNet
                        // client, has a saved flag and the secondary identifier feature is on.
                        // Otherwise the password is asked again.
                        if (userParameters.isCeNetClient(pulsarConf.isFeatureEnabled(GeneralFeatures.REQUIRE_USER_CE)) &&
                            loginUserManager.hasUserFlag(userParameters) &&
                            pulsarConf.isFeatureEnabled(LoginFeatures.SECONDARY_IDENTIFIER)
                        ) {
                            LoginState.SecondaryIdentifierInput
                        } else {
                            // Only the second element of each key pair reaches the UI. The first
                            // element is kept for mapPasswordKeys.
                            LoginState.InputPassword(
                                keys = keys?.map { it.second },
                                fallback = fallback,
                                shouldMemorizeLogin = memorizeCredentials,
                                isTemporary = authenticating
                            )
                        }
                    } else if (this is DacsStep.ChangePassword) {
                        LoginState.NewPassword(keys?.map { it.second })
                    } else if (this is DacsStep.Sms) {
                        LoginState.InputOtpSms(
                            safePhoneNumber,
                            minSize,
                            maxSize,
                            fallback
                        )
                    } else if (this is DacsStep.Email) {
                        LoginState.InputOtpEmail(
                            emailAddress,
                            minSize,
                            maxSize,
                            fallback
                        )
                    } else if (this is DacsStep.Cloudcard) {
                        LoginState.WaitSecurPass(
                            friendlyName,
                            fallback
                        )
                    } else if (this is DacsStep.EMV) {
                        LoginState.InputEmv(
                            fallback = fallback,
                            mode = mode,
                            challenge = challenge
                        )

                    } else {
                        // Success, Failure and a null next step have no input state, which makes
                        // the error non-recoverable.
                        null
                    }
                }
            }
            else -> {
                // Any other exception ends TPP handling and gives no input state, so the error is
                // non-recoverable.
                tppParameters = null
                null
            }
        }
        // failedStep is set only when the error happens while Connecting. For example,
        // Connecting(PasswordSet) gives PasswordSet, and any other current state gives null.
        lastError = LoginState.Error(
            error = e,
            recoverable = resultState != null,
            failedStep = currentState()?.let { it as? LoginState.Connecting }?.connectionType
        )
        // The Error is emitted before the input state, so observers see the failure first and the
        // subject then holds the input state.
        emitState(lastError!!)
        resultState?.let { emitState(it) }
        authenticating = false
    }

    /**
     * Returns the message of the last error, then clears it.
     */
    fun consumeErrorMessage(): StringFactory? {
        // Maps known message keys to resources. The FAILED_AUTHENTICATION key is handled by
        // getErrorMessage, which reads lastError, so it must run before lastError is cleared
        // below. An unknown message is shown as text, and a null message gets the generic
        // resource.
        val factory = lastError?.let { error ->
            when (val localizedMessage = error.error.localizedMessage) {
                "EnrollPasswordInvalidPassword" -> fromResources(R.string.n2)
                "EnrollPasswordCharacterRepetition" -> fromResources(R.string.j2)
                "EnrollPasswordAscOrDescPassword" -> fromResources(R.string.h2)
                "FAILED_AUTHENTICATION" -> getErrorMessage()
                "EnrollPasswordBlacklistedPassword" -> fromResources(R.string.i2)
                "EnrollPasswordAlreadyUsedPassword" -> fromResources(R.string.g2)
                "FALLBACK_INTERNAL_ERROR" -> fromResources(R.string.v2)
                "EnrollPasswordWrongPassword" -> fromResources(R.string.o2)
                "EnrollPasswordInputMismatch" -> fromResources(R.string.l2)
                "EnrollPasswordInvalidCharacter" -> fromResources(R.string.m2)
                "EnrollCertificateUnauthorizedNotification",
                "EnrollPasswordTooShortPassword",
                "EnrollCertificateOutOfValidityPeriodNotification",
                "EnrollCertificateRevokedNotification",
                "EnrollCertificateBusinessInvalidNotification",
                "EnrollPasswordTooLongPassword",
                "EnrollCertificateInvalidNotification" -> fromResources(R.string.k2)

                else -> localizedMessage?.let { fromText(it) } ?: fromResources(R.string.v2)
            }
        }
        // The message can be consumed only once, so a second call returns null until another error
        // is recorded.
        lastError = null
        return factory
    }

    /**
     * Returns the current cached password.
     */
    fun getPassword(): String = password

    /**
     * Returns the minimum and maximum password length.
     */
    fun getCurrentCredentials() = when (val step = currentStep) {
        is DacsStep.Password -> step.minSize to step.maxSize
        is DacsStep.ChangePassword -> step.minSize to step.maxSize
        else -> Dsp2AuthManager.DEFAULT_SIZE_RANGE
    }

    /**
     * Renews the authentication flow.
     */
    fun renewAuthentication() {
        // Uses the RENEWAL action. Since loadPromoItems runs only for AUTHENTICATION, no promos
        // are fetched here.
        resetLoginState()
        subscribeToStepMaybe(authenticate(BpceSta.ActionType.RENEWAL))
    }

    /**
     * Resets the login state.
     */
    fun resetLoginState(shouldMemorize: Boolean = false) {
        // On Init nothing is cleared, so a shouldMemorize argument given in that state is not
        // applied.
        if (currentState() != LoginState.Init) {
            password = ""
            currentStep = null
            memorizeCredentials = shouldMemorize
            pendingOtpCode = ""
            pendingEmvCode = ""
            jwtToken = null
            lastError = null
            authenticating = false
            // Init is emitted last, after every field has been cleared.
            emitState(LoginState.Init)
        }
    }

    /**
     * Indicates whether a reauthentication was requested.
     */
    fun isReauthRequested() = reauthRequested

    /**
     * Submits the password typed by the user with a flag indicating if biometry was used.
     */
    fun submitPassword(pwd: String, useBiometryToAuthenticate: Boolean = false) {
        // Nothing is sent yet. The PasswordSet state lets onSecurPassRecognized resume the stored
        // step, which then sends this password.
        this.password = pwd
        this.useBiometry = useBiometryToAuthenticate
        emitState(LoginState.PasswordSet)
        authenticating = false
    }

    /**
     * Submits the OTP code received by email.
     */
    fun submitEmailCode(emailCode: String) {
        // Sent by handleEmailStep once onSecurPassRecognized resumes the Email step.
        pendingOtpCode = emailCode
        emitState(LoginState.OtpEmailSet)
    }

    /**
     * Submits the EMV code.
     */
    fun submitEmvCode(code: String) {
        // Sent by handleEmvStep once onSecurPassRecognized resumes the EMV step.
        pendingEmvCode = code
        emitState(LoginState.EmvPasswordSet)
    }

    /**
     * Submits the OTP code received by SMS.
     */
    fun submitSmsCode(smsCode: String) {
        // Sent by handleSmsStep once onSecurPassRecognized resumes the Sms step.
        pendingOtpCode = smsCode
        emitState(LoginState.OtpSmsSet)
    }

    /**
     * Stores the selected bank and continues the login.
     */
    fun onBankSelected(bankId: String, bankCode: String) {
        // The bank is stored first, because applying the configuration and then refreshSession
        // rely on it.
        userParameters = userParameters.copy(bankId = bankId, bankCode = bankCode)
        legacyConfigurationHelper.apply()
        refreshSession()
    }

    /**
     * Stores the secondary identifier and continues the login.
     */
    fun submitSecondaryIdentifier(secondaryIdentifier: String) {
        // The identifier is stored padded on the current loginConfiguration, so later
        // identification and authentication read the padded value.
        userParameters.loginConfiguration.secondaryIdentifier =
            userParameters.paddedSecondaryId(secondaryIdentifier)
        // PISP does not authenticate here. It shows the user input state with both identifiers
        // instead.
        if (authenticationType == AuthenticationType.TPP_PISP) {
            emitState(
                LoginState.InputUserPISP(
                    userParameters.userId,
                    userParameters.loginConfiguration.secondaryIdentifier
                )
            )
        } else {
            // Loads the digital parameters, checks regional maintenance and then authenticates
            // with the current userParameters.
            subscribeToStepMaybe(setUserAndAuthenticate(BpceSta.ActionType.AUTHENTICATION))
        }
    }

    /**
     * Continues the login with the service type chosen by the user.
     */
    fun selectServiceType(type: ServiceType) {
        // Protected persons are logged out and redirected, and no authentication request is made.
        if (type == ServiceType.PROTECTED_PERSON) {
            showRedirection(LoginState.ProtectedPersonRedirection)
        } else {
            subscribeToStepMaybe(
                handleServiceSelection(type, userParameters.loginConfiguration.secondaryIdentifier)
            )
        }
    }

    /**
     * Resolves the service type from the user's legal situation.
     */
    private fun resolveServiceType(legalSituationLabel: String?, legalSituationCode: String?) = with(pulsarConf.userParameters.serviceType) {
        // Refines the configured service type with the user data, checked in order. For example,
        // PROFESSIONAL with label "PM" gives MORAL_PERSON, and COMPANY with label "EI" gives
        // EI_CE_NET even when the code is "1". Any other combination keeps the current type.
        when {
            this == ServiceType.PROFESSIONAL && legalSituationLabel == "PM" -> {
                ServiceType.MORAL_PERSON
            }

            this == ServiceType.COMPANY && legalSituationLabel == "EI" -> {
                ServiceType.EI_CE_NET
            }

            this == ServiceType.COMPANY && legalSituationCode == "1" -> {
                ServiceType.EI_SUBSCRIPTION_PRO
            }

            this == ServiceType.PRIVATE && legalSituationCode == "1" -> {
                ServiceType.EI_SUBSCRIPTION_PART
            }

            else -> {
                this
            }
        }
    }

    /**
     * Starts the user login flow with a specific identifier.
     */
    fun startLoginWithUser(userId: String, shouldMemorize: Boolean) {
        // Classes are compared, so InputUser is accepted whatever userId it carries.
        val allowedStates = listOf(
            LoginState.ChooseUser,
            LoginState.InputUser()
        ).map { it::class.java }
        // Outside ChooseUser or InputUser the call is rejected with a non-recoverable Error, and
        // memorizeCredentials is left unchanged.
        if (allowedStates.none { it == currentState()?.javaClass }) {
            lastError = LoginState.Error(
                error = RuntimeException("Invalid state ${currentState()?.javaClass} is not in the allowed list: $allowedStates"),
                recoverable = false,
                failedStep = currentState()
            )
            emitState(lastError!!)
        } else {
            // The flag is stored before identification so that updateLoginUser can use it after a
            // successful login.
            memorizeCredentials = shouldMemorize
            loginWithUserId(userId)
        }
    }

    /**
     * Starts the login flow for the given user.
     */
    fun startUserLogin(userId: String, secondaryIdentifier: String?) {
        // A saved entry matching both identifiers is reused. Otherwise a new UserParameters with
        // only the identifier replaces the current one.
        userParameters = loginUserManager.findUser(
            userId,
            secondaryIdentifier
        ) ?: UserParameters(userId)
        when (authenticationType) {
            // Password reset overrides the user's bank code with the configured one and skips the
            // maintenance checks.
            AuthenticationType.RESET_PASSWORD_SECURPASS -> {
                // Use the configured bank code when there is one.
                pulsarConf.environment.bankCode?.let { brand ->
                    userParameters = userParameters.copy(bankCode = brand)
                }
                initLegacyConfiguration()
            }

            else -> checkMaintenanceAndStart()
        }
    }

    /**
     * Restores the last password input state when resetting biometry from the password alert page.
     */
    fun restoreFromBiometryReset() {
        (currentState() as? LoginState.BiometryReset)?.let { state ->
            emitState(state.passwordState.copy(shouldUseBiometry = false))
        }
    }

    /**
     * Shows the biometric reset alert. Only allowed from the password input screen.
     */
    fun resetBiometry() {
        // Works only from InputPassword. BiometryReset keeps that state so
        // restoreFromBiometryReset can emit it again with biometry turned off.
        val inputPassword = currentState() as? LoginState.InputPassword ?: return
        emitState(LoginState.BiometryReset(inputPassword))
    }

    /**
     * Returns the BiometricPrompt model while subscribing to biometric state changes.
     */
    fun getBiometricPromptModel(): BiometricPromptModel {
        // Clearing first stops repeated calls from stacking biometric handlers. It also disposes
        // any step request that is still pending.
        disposables.clear()
        disposables.addSubscription(
            biometricManager.stateObservable.subscribe(::onBiometricState)
        )
        return biometricManager.createAuthenticationPrompt()
    }

    /**
     * Cancels the pending authentication and restarts the login flow, unless biometry is used.
     */
    fun startLoginAfterCheck() {
        // With biometry in use the call does nothing at all.
        if (useBiometry) return
        // Ends the session in the background without waiting. The flag passed is false only for
        // step-up.
        sessionManager.endSession(authenticationType != AuthenticationType.STEP_UP)
            .runInBackground(scheduler.ioScheduler())
        // Starts over with empty userParameters.
        startNewLogin()
    }

    /**
     * Restarts the login flow and displays maintenance messages when needed.
     */
    fun restartLogin() {
        startNewLogin()
    }

    /**
     * Cancels the current login flow on the session side.
     */
    fun cancelLogin(): Maybe<*> {
        // Clears the biometry suggestion and saves it before ending the session.
        tppParameters = null
        if (userParameters.shouldSuggestBiometry) {
            userParameters = userParameters.copy(shouldSuggestBiometry = false)
            loginUserManager.saveCurrentUser()
        }
        // Errors from ending the session are swallowed, so the returned Maybe always completes
        // empty.
        return sessionManager.endSession(authenticationType != AuthenticationType.STEP_UP)
            .doOnError { }
            .onErrorComplete()
            .toMaybe<LoginState>()
    }

    /**
     * Marks that reauthentication is requested.
     */
    fun markReauthRequested() {
        reauthRequested = true
    }

    /**
     * Returns a deferred Maybe that checks maintenance conditions before authenticating.
     */
    private fun authenticateDeferred(actionType: BpceSta.ActionType): Maybe<DacsStep> =
        Maybe.defer<DacsStep> {
            // The check is deferred so it runs at subscription time, after setUserAndAuthenticate
            // has loaded the digital parameters the notices may depend on. A notice gives an empty
            // Maybe, so no step is dispatched.
            when {
                shouldSkipAuthentication().not() && maintenanceNoticeManager.hasAnyNotice() -> {
                    emitState(LoginState.RegionalMaintenanceMessages)
                    Maybe.empty()
                }
                else -> authenticate(actionType)
            }
        }

    /**
     * Maps a subscribe item to the service type used for authentication.
     */
    private fun subscribeItemToServiceType(subscribeItem: SubscribeItem) =
        when (subscribeItem.bpceCode) {
            // Codes not listed here, including Private, map to PRIVATE.
            BpceCode.Professional -> ServiceType.PROFESSIONAL
            BpceCode.ProtectedPerson -> ServiceType.PROTECTED_PERSON
            BpceCode.PublicSector -> ServiceType.PUBLIC_SECTOR
            BpceCode.Corporation -> ServiceType.COMPANY
            BpceCode.LegalPerson -> ServiceType.LEGAL_PERSON
            else -> ServiceType.PRIVATE
        }

    /**
     * Loads promo items when conditions are met.
     */
    private fun loadPromoItems(actionType: BpceSta.ActionType): Single<out List<*>> {
        // Promos are fetched only for AUTHENTICATION and only when the enriched data layer feature
        // is on. Every other case returns an empty list.
        return if (actionType == BpceSta.ActionType.AUTHENTICATION && pulsarConf.isFeatureEnabled(GeneralFeatures.ENRICHED_DATA_LAYER_ENABLED)) {
            promoUseCase.fetchClientPromos()
        } else {
            Single.just(listOf<Any>())
        }
    }

    /**
     * Initializes the legacy configuration and then start the login.
     */
    private fun initLegacyConfiguration() {
        // Any throwable raised while applying the configuration or by the synchronous part of
        // refreshSession becomes a non-recoverable Error. lastError is not set, so
        // consumeErrorMessage does not return it.
        try {
            legacyConfigurationHelper.apply()
            refreshSession()
        } catch (error: Throwable) {
            emitState(LoginState.Error(error, false, null))
        }
    }

    /**
     * Proceeds with the authentication request.
     */
    private fun authenticate(actionType: BpceSta.ActionType = BpceSta.ActionType.AUTHENTICATION): Maybe<DacsStep> {
        // The promo fetch starts as soon as this method is called, not when the returned Maybe is
        // subscribed. Its result is discarded and errors are only logged, so authentication never
        // waits for it.
        disposables.addSubscription(
            loadPromoItems(actionType).subscribe(
                { },
                { Timber.e(it) }
            )
        )
        // The parameters are built inside flatMapMaybe, so they use userParameters, jwtToken and
        // tppParameters as they stand when the status arrives.
        return securPassRepository.getStatus().flatMapMaybe { isInband: SecurPassInbandStatus ->
            val parameters = AuthentRequestParameters(
                userParameters.bankCode,
                userParameters.getUserIdForAuthRequest(pulsarConf.isFeatureEnabled(GeneralFeatures.REQUIRE_USER_CE)),
                jwtToken,
                ecrIdProvider.getEcrId(),
                userParameters.serviceType,
                actionType,
                userParameters.getAuthMode(pulsarConf.isForceSimpleAuthFactor()),
                isInband,
                if (authenticationType == AuthenticationType.RESET_PASSWORD_SECURPASS) {
                    // Only the password reset type uses the forgot-password phase, and every other
                    // type uses DEFAULT.
                    LoginPhase.FORGOT_PASSWORD_WITH_SECURPASS
                } else {
                    LoginPhase.DEFAULT
                },
                pulsarConf.authenticationConfiguration.dsp2Credentials.clientId,
                tppParameters,
                null
            )
            sessionManager.authenticate(parameters)
        }
    }

    /**
     * Checks whether the EI profile is blocked and raises an error when it is.
     */
    private fun checkEiProfile(): Completable {
        // With the feature off the check always passes.
        return if (pulsarConf.findLoginModule().isFeatureEnabled(LoginFeatures.EI_PROFILE_IDENTIFICATION)) {
            // A failure to load the capacities counts as not blocked, so login goes on.
            userBapiRepository.loadUserCapacities()
                .map { it.classificationType == ClassificationType.INDIVIDUAL_ENTERPRISE_DOUBLE_SUBSCRIPTION_PART_CODE }
                .onErrorReturn(::returnFalseOnError)
                .doOnSuccess {
                    // When the user is blocked and carries a saved flag, the current user is
                    // switched before the error is thrown. The exception carries that flag, and
                    // completeAuthentication routes it to onError.
                    if (it) {
                        val unicityCheckError =
                            loginUserManager.hasCurrentUserFlag()
                        if (unicityCheckError) {
                            loginUserManager.switchUser(
                                pulsarConf.userParameters.userId,
                                pulsarConf.userParameters.loginConfiguration.secondaryIdentifier,
                                pulsarConf.userParameters.bankCode
                            )
                        }
                        throw EIPartBlockedException(unicityCheckError)
                    }
                }
                .ignoreElement()
        } else {
            Completable.complete()
        }
    }

    /**
     * Restarts login session using the stored identifier.
     */
    fun refreshSession() {
        // With no stored identifier the user is asked for one. Otherwise identification restarts
        // with the stored identifiers.
        if (userParameters.userId.isEmpty()) {
            emitState(LoginState.InputUser())
        } else {
            loginWithUserId(
                userParameters.userId,
                userParameters.loginConfiguration.secondaryIdentifier
            )
        }
    }

    /**
     * Updates the stored user after a successful authentication.
     */
    private fun updateLoginUser() {
        // The saved entry is always removed first, then one of three branches decides what is
        // written back.
        loginUserManager.deleteUser(
            userParameters.userId,
            userParameters.loginConfiguration.secondaryIdentifier
        )
        when {
            memorizeCredentials -> {
                // persistIdentification has to run first, because it sets the biometry suggestion
                // and resets the memorize flag before saveUser stores the result.
                persistIdentification()
                loginUserManager.saveUser(userParameters)
            }

            loginUserManager.hasUserFlag(userParameters) -> {
                loginUserManager.saveCurrentUser()
                loginUserManager.saveUser(userParameters)
            }

            else -> {
                // Users who neither chose to be memorized nor carry a flag end with a null saved
                // user.
                loginUserManager.saveUser(null)
            }
        }
    }

    /**
     * Returns false when an identification request fails.
     */
    private fun returnFalseOnError(it: Throwable): Boolean {
        // Used as an onErrorReturn handler, so any error is treated as a negative result.
        return false
    }

    /**
     * Filters subscribe items according to redirection rules.
     */
    private fun filterItems(items: List<SubscribeItem>): List<SubscribeItem> {
        // Corporation items are kept unless professional redirection is on. Private and
        // Professional items are kept unless private redirection is on, and all other codes are
        // dropped here. For example, with private redirection on, [Private, Corporation] gives
        // kept [Corporation], so Private is not offered. With both redirections on, kept is empty
        // and both redirected items are returned.
        val kept = items.filter { item ->
            if (item.bpceCode == BpceCode.Corporation) {
                !pulsarConf.isFeatureEnabled(LoginFeatures.REDIRECT_PROFESSIONAL_USERS)
            } else {
                (item.bpceCode == BpceCode.Private || item.bpceCode == BpceCode.Professional) &&
                    !pulsarConf.isFeatureEnabled(LoginFeatures.REDIRECT_PRIVATE_USERS)
            }
        }
        // Protected person items are always returned, whatever the redirection features say.
        val protectedPersons = items.filter { item -> item.bpceCode == BpceCode.ProtectedPerson }
        val redirected = items.filter { item ->
            if (item.bpceCode == BpceCode.Corporation) {
                pulsarConf.isFeatureEnabled(LoginFeatures.REDIRECT_PROFESSIONAL_USERS)
            } else {
                (item.bpceCode == BpceCode.Private || item.bpceCode == BpceCode.Professional) &&
                    pulsarConf.isFeatureEnabled(LoginFeatures.REDIRECT_PRIVATE_USERS)
            }
        }
        // Redirected items are only offered when no other item remains
        return kept + protectedPersons + (redirected.takeIf { kept.isEmpty() } ?: emptyList())
    }

    /**
     * Fetches user identification and stores it in the user parameters.
     */
    private fun fetchUserIdentification(userId: String): Single<UserIdentification> =
        identRepository.getIdentification(
            brand,
            userId,
            resolveBankCode(userId),
            isStepUpMode()
        ).doOnSuccess { userIdent ->
            userParameters = userParameters.copy(
                userId = userId,
                connectionId = userIdent.connectionId,
                bankId = pulsarConf.findBank()?.shortEntityCode,
                bankCode = resolveBankCode(userId, userIdent.bankCode),
                identification = userIdent
            )
        }

    /**
     * Identifies the given user and continues the login with the matching service type.
     */
    private fun loginWithUserId(userId: String, secondaryId: String? = null) {
        // A saved user replaces userParameters, so its stored bank code takes priority in
        // resolveBankCode.
        loginUserManager.findUser(userId, secondaryId)?.let { userParameters = it }
        // The timer is stopped in doFinally, so it stops on completion, on error and on dispose.
        applicationPerformanceManager.startTimer(TimerKey.COLLECT_ECR)
        // Order: collect first, then fetch the identification, which stores the identifier,
        // connection id, bank and identification in userParameters, then choose a service type
        // from the filtered items. When subscribeItems is null the chain fails with a
        // GenericAuthenticationException.
        val maybe = riskAssessmentUseCase.launchSecurpassEcrCollect().doFinally {
            applicationPerformanceManager.stopTimer(TimerKey.COLLECT_ECR)
        }.andThen(
            fetchUserIdentification(userId)
                .flatMapMaybe<DacsStep> { identification ->
                    identification
                        .subscribeItems?.let(::filterItems)
                        ?.let { items: List<SubscribeItem> ->
                            when {
                                // When filtering leaves nothing, the chain fails and onError
                                // handles the failure.
                                items.isEmpty() -> {
                                    Maybe.error(GenericAuthenticationException("Aucune identification"))
                                }

                                // A single item, or any non-blank secondary identifier, uses the
                                // first filtered item without asking. For example, two items with
                                // secondary identifier "x" use the first one in filterItems order.
                                items.size == 1 || !secondaryId.isNullOrBlank() -> {
                                    handleServiceSelection(
                                        subscribeItemToServiceType(items.first()),
                                        secondaryId
                                    )
                                }

                                else -> Maybe.fromAction { showClientTypeSelection(items) }
                            }
                        } ?: Maybe.error(GenericAuthenticationException("Service indisponible"))
                }
        )
        // Goes through the shared subscription, so the resulting step or error reaches
        // dispatchStep or onError.
        subscribeToStepMaybe(maybe)
    }

    /**
     * Displays the client type selection list.
     */
    private fun showClientTypeSelection(items: List<SubscribeItem>) {
        // The list is sorted by item code for display. Each entry's action resolves its own item's
        // service type and calls selectServiceType, which repeats the protected person check.
        emitState(
            LoginState.ClientTypeSelection(
                isUserSaved = loginUserManager.hasCurrentUserFlag(),
                profiles = items
                    .sortedBy { it.bpceCode }
                    .map { item ->
                        ClientType(
                            type = item,
                            action = {
                                selectServiceType(subscribeItemToServiceType(it.type))
                            },
                        )
                    }
            )
        )
    }

    /**
     * Returns whether the login flow requires selecting a bank first.
     */
    private fun requiresBankSelection(): Boolean {
        // Bank selection is needed only when the feature is on and neither the user nor the
        // environment supplies a bank code.
        val needsSelection = pulsarConf.isFeatureEnabled(LoginFeatures.REQUIRE_BANK_SELECTION)
        val missingBank = userParameters.bankCode.isEmpty()
        val noConfiguredBank = pulsarConf.environment.bankCode.isNullOrEmpty()
        return needsSelection &&
            missingBank &&
            noConfiguredBank
    }

    /**
     * Returns whether the maintenance checks are skipped for this login.
     */
    private fun shouldSkipAuthentication(): Boolean =
        pulsarConf.isFeatureEnabled(LoginFeatures.FAST_AUTHENT) && isProbeAllowed() || pulsarConf.isModeTestWithoutOnboardingEnabled

    /**
     * Loads the user data and runs the post-authentication checks before finishing the login.
     */
    private fun completeAuthentication() {
        // The steps run in a fixed order: user data, then SSO and authentication provider, then
        // the EI check. Any error goes to onError and the user is not saved. The last-connection
        // call starts in the background without delaying finishAuthentication.
        if (!isPasswordResetMode()) {
            disposables.addSubscription(
                loadUserInfo()
                    .andThen(startAuthentication())
                    .andThen(checkEiProfile())
                    .doOnComplete { postAuthCompletable().runInBackground(scheduler.ioScheduler()) }
                    .subscribe({ finishAuthentication() }, ::onError)
            )
        } else {
            // Password reset only marks the user as authenticated and emits Connected. No user
            // data is loaded and the saved user is not updated.
            userParameters = userParameters.copy(authenticated = true)
            notifyConnected()
        }
    }

    /**
     * Runs common post-login completions.
     */
    private fun finishAuthentication() {
        // The saved user is updated before Connected is emitted.
        updateLoginUser()
        notifyConnected()
        if (isLoginMode()) {
            // Only the LOGIN type refreshes the customer synthesis and notifies the SSO register,
            // in the background.
            refreshCustomerSynthesis()
                .andThen(authentSso.notifyLogin())
                .runInBackground(scheduler.ioScheduler())
        }
    }

    /**
     * Emits the connected state after a successful authentication.
     */
    private fun notifyConnected() {
        // Carries the authenticating flag as it stands at that moment.
        emitState(LoginState.Connected(authenticating))
        pendingOtpCode = ""
    }

    /**
     * Returns whether the startup probe validates normal authentication.
     */
    private fun isProbeAllowed(): Boolean {
        // Every non-LOGIN type counts as allowed, and LOGIN counts only for probe users. In
        // shouldSkipAuthentication the && binds tighter than ||, so test mode alone also skips the
        // maintenance checks.
        return authenticationType != AuthenticationType.LOGIN || probeManager.isProbeUser()
    }

    /**
     * Returns completion steps after a successful authentication.
     */
    private fun postAuthCompletable(): Completable {
        // Execute when Last Connect is enabled,
        // except during a Step Up or a password reset
        return if (pulsarConf.isLastConnectEnabled && !isStepUpMode() && !isPasswordResetMode()) {
            // Errors from sending the last connection are ignored.
            loginRepository.sendLastConnection().onErrorComplete()
        } else {
            Completable.complete()
        }
    }

    /**
     * Refreshes customer synthesis data when required.
     */
    private fun refreshCustomerSynthesis(): Completable {
        // Errors are ignored so that the following SSO notification still runs.
        return customerSynthesisViewManager.fetchCompletable().onErrorComplete()
    }

    /**
     * Fetches user information and updates the local state.
     */
    private fun loadUserInfo(): Completable {
        // A failed user data load is replaced by an empty UserInfo so authentication can go on.
        // The three assignments each write through, and the info tile is built after the name and
        // service type have been stored.
        return userRepository.loadUserData()
            .onErrorReturn(::emptyUserInfoOnError)
            .subscribeOn(scheduler.ioScheduler())
            .doOnSuccess { userInfo ->
                userParameters = userParameters.updateName(userInfo)
                userParameters = userParameters.copy(
                    authenticated = true,
                    serviceType = resolveServiceType(
                        userInfo.legalSituationLabel,
                        userInfo.legalSituationCode
                    )
                )
                userParameters = userParameters.updateInfoTile(
                    if (userParameters.isCompanyClient) userParameters.labelCompanyName else userParameters.fullName,
                    if (userParameters.isCompanyClient) userParameters.initialsCompanyName else userParameters.initials
                )
            }
            .flatMapCompletable { userInfo ->
                if (pulsarConf.findLoginModule().isFeatureEnabled(LoginFeatures.USER_REPORT)) {
                    // With the user report feature on, the connection is closed and errors are
                    // ignored.
                    userRepository.closeConnection().onErrorComplete()
                } else {
                    Completable.complete()
                }
            }
    }

    /**
     * Returns an empty user info object to continue authentication after a failure.
     */
    private fun emptyUserInfoOnError(it: Throwable): UserInfo {
        // Used as an onErrorReturn handler, so any error becomes an empty UserInfo.
        return UserInfo()
    }

    /**
     * Stores the identification of the memorized user.
     */
    private fun persistIdentification() {
        // Resetting the flag means this is done once per memorize request.
        memorizeCredentials = false
        // Biometry is suggested only when a password was used. An OTP-only login leaves password
        // empty and so gives false.
        userParameters = userParameters.copy(
            shouldSuggestBiometry = password.isNotEmpty(),
        )
        // forceSave is passed only from this path in the shown code.
        loginUserManager.saveCurrentUser(forceSave = true)
        // With no identification nothing is saved to the identification repository.
        userParameters.identification?.let { identification ->
            identRepository.saveIdentification(
                userParameters.userId,
                userParameters.bankCode,
                identification,
            )
        }
    }

    /**
     * Logs out, then routes the flow to the selected redirection state.
     */
    private fun showRedirection(redirection: LoginState) {
        // Logout errors are swallowed, so the redirection state is emitted once the logout call
        // finishes, whether it succeeded or failed.
        disposables.addSubscription(
            sessionManager.logout().onErrorComplete().subscribe {
                emitState(redirection)
            }
        )
    }

    /**
     * Processes the DSP2 step emitted by the authentication manager.
     */
    private fun dispatchStep(step: DacsStep) {
        // Stored first so that onError and onSecurPassRecognized work on this step.
        currentStep = step
        when (step) {
            is DacsStep.Login -> handleLoginStep()
            is DacsStep.LoginPassword -> handleLoginPasswordStep(step)
            is DacsStep.Password -> handlePasswordStep(step)
            is DacsStep.ChangePassword -> {
                // The old password is dropped so that the value sent for the change is the one
                // typed after NewPassword, which reaches handleChangePasswordStep through
                // onSecurPassRecognized.
                password = ""
                emitState(LoginState.NewPassword(step.keys?.map { it.second }))
            }

            is DacsStep.Sms -> handleSmsStep(step)
            is DacsStep.Email -> handleEmailStep(step)
            is DacsStep.Success -> handleSuccess(step)
            is DacsStep.Cloudcard -> computeSecurPassState(step)
            is DacsStep.EMV -> {
                handleEmvStep(step)
            }
            // A Failure step produces no state.
            DacsStep.Failure -> Unit
        }
    }

    /**
     * Updates state according to the SecurPass inband and reinstall check results.
     */
    private fun computeSecurPassState(step: DacsStep.Cloudcard) {
        // The re-enrolment status is read only for statuses other than INBAND, and a failure there
        // counts as NOT_AVAILABLE. An error in reading the inband status goes to onError.
        securPassRepository.getStatus()
            .flatMap { isInband ->
                when {
                    isInband != SecurPassInbandStatus.INBAND -> {
                        securPassRepository.getReEnrolmentStatus()
                            .onErrorReturn { SecurPassReEnrolmentStatus.NOT_AVAILABLE }
                            .map { reEnrolmentStatus -> isInband to reEnrolmentStatus }
                    }

                    else -> Single.just(isInband to SecurPassReEnrolmentStatus.NOT_AVAILABLE)
                }
            }
            .subscribeOn(scheduler.ioScheduler())
            .subscribe(
                { (isInband, reinstallStatus) ->
                    if (isInband == SecurPassInbandStatus.OTHER &&
                        pulsarConf.isFeatureEnabled(
                            SecurPassFeatures.SECURPASS_EXTRA_LOG_USAGE
                        )
                    ) {
                        // Logged only when the status is OTHER and the extra log feature is on.
                        // Routing continues either way.
                        val error = Throwable("isInband : Keyring not found for ${step.transactionId}")
                        Timber.e(error)
                    }
                    routeSecurPassState(
                        isInband = isInband == SecurPassInbandStatus.INBAND,
                        isReinstall = reinstallStatus == SecurPassReEnrolmentStatus.REINSTALLATION,
                        step = step
                    )
                },
                ::onError
            )
            .also(disposables::addSubscription)
    }

    /**
     * Routes the UI based on SecurPass status flags.
     */
    private fun routeSecurPassState(
        isInband: Boolean,
        isReinstall: Boolean,
        step: DacsStep.Cloudcard
    ) {
        // Priority: inband shows the input state, then reinstallation, and otherwise the wait
        // state.
        when {
            isInband -> emitState(
                LoginState.InputSecurPass(
                    transactionId = step.transactionId,
                    fallbackAvailable = step.fallback
                )
            )

            isReinstall -> emitState(LoginState.SecurPassReinstall)

            else -> emitState(
                LoginState.WaitSecurPass(
                    friendlyName = step.friendlyName,
                    fallbackAvailable = step.fallback
                )
            )
        }
    }

    /**
     * Handles the login step when only the user identifier is required.
     */
    private fun handleLoginStep() {
        // A missing identifier leads to bank selection or configuration. Otherwise only the
        // identifier is sent.
        when {
            userParameters.userId.isEmpty() -> showBankSelectionOrInit()
            else -> {
                subscribeToStepMaybe(
                    sessionManager.login(Credentials.Login(userParameters.userId))
                )
            }
        }
    }

    /**
     * Starts the bank selection flow or configuration.
     */
    private fun showBankSelectionOrInit() {
        when {
            // When selection is not needed, configuration is applied and refreshSession either
            // asks for the user or identifies the stored one.
            requiresBankSelection() -> emitState(LoginState.BankSelection)
            else -> initLegacyConfiguration()
        }
    }

    /**
     * Returns the password keys of a password step.
     */
    private fun getPasswordKeys(step: DacsStep?): List<Pair<String, String>>? = (step as? DacsStep.Password)?.keys

    /**
     * Resolves the user bank code.
     */
    private fun resolveBankCode(userId: String, userBank: String? = null): String {
        // Priority: stored bank code, then the configured forced code, then the code from
        // identification, then the code stored for that user id. Example: stored "" and forced null
        // with identification "X" gives "X".
        return userParameters.bankCode.ifEmpty {
            // Lookup is done by identifier alone, so any saved entry for that identifier can
            // supply the code. The method runs twice per identification, once before the request
            // and once with the returned bank code.
            pulsarConf.environment.bankCode ?: userBank
            ?: loginUserManager.findUser(userId, null)?.bankCode.orEmpty()
        }
    }

    /**
     * Handles the login password step when the user needs to provide password material.
     */
    private fun handleLoginPasswordStep(step: DacsStep.LoginPassword) {
        // The login method is recorded before the branch is chosen, even when the user is only
        // asked for input.
        userParameters = userParameters.copy(loginMethod = LoginMethod.Password)
        when {
            userParameters.userId.isEmpty() -> {
                showBankSelectionOrInit()
            }

            // Without a stored password the input screen is shown with no keys.
            password.isEmpty() -> {
                emitState(
                    LoginState.InputPassword(
                        keys = null,
                        shouldUseBiometry = isBiometryAvailable(),
                        fallback = step.fallback,
                        shouldMemorizeLogin = memorizeCredentials,
                        isTemporary = authenticating
                    )
                )
            }

            else -> {
                // Identifier and password go out together, and the password is not mapped through
                // keys.
                subscribeToStepMaybe(
                    sessionManager.login(
                        Credentials.LoginPassword(
                            identifier = userParameters.userId,
                            password = password
                        )
                    )
                )
            }
        }
    }

    /**
     * Handles the password step and prepares credentials.
     */
    private fun handlePasswordStep(step: DacsStep.Password) {
        // The login method is recorded before the branch is chosen.
        userParameters = userParameters.copy(loginMethod = LoginMethod.Password)
        when {
            password.isEmpty() -> {
                // Offers biometry only when it is usable and enabled for this user.
                emitState(
                    LoginState.InputPassword(
                        keys = step.keys?.map { it.second },
                        shouldUseBiometry = isBiometryAvailable(),
                        fallback = step.fallback,
                        shouldMemorizeLogin = memorizeCredentials,
                        isTemporary = authenticating
                    )
                )
            }

            else -> {
                // Each typed character is replaced by its key, as done in mapPasswordKeys.
                subscribeToStepMaybe(
                    sessionManager.login(
                        Credentials.Password(
                            mapPasswordKeys(password, step.keys)
                        )
                    )
                )
            }
        }
    }

    /**
     * Sends the new password for a change password step.
     */
    private fun handleChangePasswordStep(step: DacsStep.ChangePassword) {
        // Sends the password typed after the NewPassword state, mapped with this step's keys.
        subscribeToStepMaybe(
            sessionManager.login(
                Credentials.Password(
                    mapPasswordKeys(password, step.keys)
                )
            )
        )
    }

    /**
     * Returns the localized password error message.
     */
    fun getErrorMessage(): StringFactory {
        // Checked in order. For example, a biometric password failure gives w2. A failed SMS or
        // email OTP goes to errorStringRes, which gives e0 with biometry and B2 without. Then come
        // flagged users, CeNet and professional CeNet users, and finally the generic text.
        return when {
            useBiometry && (lastError?.failedStep == LoginState.PasswordSet) -> fromResources(R.string.w2)
            lastError?.failedStep == LoginState.OtpSmsSet || lastError?.failedStep == LoginState.OtpEmailSet -> fromResources(
                errorStringRes()
            )

            loginUserManager.hasUserFlag(userParameters) -> fromResources(errorStringRes())
            userParameters.isCeNetClient(pulsarConf.isFeatureEnabled(GeneralFeatures.REQUIRE_USER_CE)) -> fromResources(
                R.string.v2
            )

            userParameters.isProfessionalCeNetwork(pulsarConf.isFeatureEnabled(GeneralFeatures.REQUIRE_USER_CE)) -> fromResources(
                R.string.y2, R.string.x
            )

            else -> fromResources(R.string.v2)
        }
    }

    /**
     * Returns the localized error string depending on the step.
     */
    private fun errorStringRes() = when {
        // Biometry is checked before the EMV failure.
        useBiometry -> R.string.e0
        lastError?.failedStep == LoginState.EmvPasswordSet -> R.string.A2
        else -> R.string.B2
    }

    /**
     * Returns the secondary identifier for the given service type.
     */
    private fun resolveSecondaryId(serviceType: ServiceType) = with(userParameters.loginConfiguration.secondaryIdentifier.orEmpty()) {
        // Only PROFESSIONAL with no stored identifier falls back to the default secondary
        // identifier. Otherwise the stored value, or an empty string, is used.
        if (serviceType == ServiceType.PROFESSIONAL && isEmpty()) {
            userParameters.defaultSecondaryId
        } else {
            this
        }
    }

    /**
     * Resets state before a new login attempt.
     */
    private fun prepareBiometricLogin() {
        // Resets the flow while keeping the current memorize choice, then marks it as
        // authenticating.
        resetLoginState(memorizeCredentials)
        authenticating = true
        if (userParameters.shouldUseBiometryToLogin) {
            // Users who log in with biometry stop getting the suggestion at their next login.
            loginUserManager.updateSuggestAtNextLogin(false)
        }
    }

    /**
     * Creates a fresh user parameters instance and checks maintenance.
     */
    private fun startNewLogin() {
        // Starting from an empty UserParameters means the next step asks for the user or a bank.
        userParameters = UserParameters()
        checkMaintenanceAndStart()
    }

    /**
     * Checks maintenance conditions before starting authentication.
     */
    private fun checkMaintenanceAndStart() {
        when {
            // A critical national message stops the flow on its state unless the checks are
            // skipped.
            shouldSkipAuthentication().not() && maintenanceNoticeManager.hasCriticalNationalMessage() -> emitState(
                LoginState.NationalMaintenanceMessages
            )

            else -> showBankSelectionOrInit()
        }
    }

    /**
     * Runs the post-authentication registration when needed.
     */
    fun startAuthentication(): Completable {
        return when {
            // Step-up and TPP flows need no registration. Otherwise legacy SSO errors are ignored,
            // while errors from the authentication provider fail the chain.
            isStepUpMode() || authenticationType.isTpp() -> Completable.complete()
            else -> authentSso.startLegacySso()
                .onErrorResumeNext { Completable.complete() }
                .andThen(loginAuthentProvider.authenticate())
        }

    }

    /**
     * Emits the user set state, loads the digital parameters and authenticates.
     */
    private fun setUserAndAuthenticate(actionType: BpceSta.ActionType): Maybe<DacsStep> {
        // UserSet is emitted when this method is called, not when the returned Maybe is
        // subscribed.
        emitState(LoginState.UserSet)
        // The digital parameters are loaded before the deferred maintenance check and the
        // authentication.
        return digitalParameterManager.loadConfiguration().andThen(authenticateDeferred(actionType))
    }

    /**
     * Handles the service selection step and updates user parameters.
     */
    private fun handleServiceSelection(serviceType: ServiceType, secondaryIdentifier: String?): Maybe<DacsStep> {
        // The chosen service type is stored before any branch, so the CeNet check and the
        // authentication use it.
        userParameters = userParameters.copy(serviceType = serviceType)
        return when {
            userParameters.isCeNetClient(pulsarConf.isFeatureEnabled(GeneralFeatures.REQUIRE_USER_CE)) && pulsarConf.isFeatureEnabled(
                LoginFeatures.SECONDARY_IDENTIFIER
            ) -> {
                // With an identifier already known, submitSecondaryIdentifier starts its own
                // authentication or PISP state, so this Maybe stays empty to avoid a second
                // request.
                if (secondaryIdentifier != null) {
                    submitSecondaryIdentifier(secondaryIdentifier)
                } else {
                    emitState(LoginState.SecondaryIdentifierInput)
                }
                Maybe.empty()
            }

            // PISP shows the user input state with a resolved secondary identifier and does not
            // authenticate.
            authenticationType == AuthenticationType.TPP_PISP -> {
                emitState(
                    LoginState.InputUserPISP(
                        userParameters.userId,
                        secondaryIdentifier = resolveSecondaryId(serviceType)
                    )
                )
                Maybe.empty()
            }

            else -> {
                setUserAndAuthenticate(BpceSta.ActionType.AUTHENTICATION)
            }
        }
    }

    /**
     * Maps digits entered on a virtual keypad to the expected authentication keys.
     */
    private fun mapPasswordKeys(password: String, keys: List<Pair<String, String>>?) = when {
        // Each character has to match some key's second value, and the result joins the first
        // values with spaces. For example, keys [("K7","1"),("K3","2")] and password "21" give "K3
        // K7". Without keys the password is sent unchanged.
        keys != null -> password.map { char ->
            keys.first { key ->
                key.second == char.toString()
            }.first
        }.joinToString(separator = " ")

        else -> password
    }

    /**
     * Handles the EMV step and waits for the OTP, or requests the next step if EMV is disabled.
     */
    private fun handleEmvStep(step: DacsStep.EMV) {
        // The login method is recorded before the branch is chosen.
        userParameters = userParameters.copy(loginMethod = LoginMethod.Emv)
        when {
            // On an EMV fallback without the EMV feature, move on to the next step
            step.fallback && pulsarConf.isFeatureEnabled(LoginFeatures.EMV).not() -> refreshSessionCompletable()

            // If there is no otp code submitted, we must wait for it to be submitted to proceed
            pendingEmvCode.isEmpty() -> {
                // No code yet, so the challenge is shown and the flow waits for submitEmvCode.
                emitState(LoginState.InputEmv(step.fallback, step.mode, step.challenge))
            }

            // If an otpcode has been submitted, continue as usual
            else -> {
                subscribeToStepMaybe(
                    sessionManager.login(
                        Credentials.EMV(
                            mapPasswordKeys(
                                password = pendingEmvCode,
                                keys = null
                            )
                        )
                    )
                )
                // The credentials were built when login was called, so clearing the code
                // afterwards does not change the request.
                pendingEmvCode = ""
            }
        }
    }

    /**
     * Handles the SMS OTP step.
     */
    private fun handleSmsStep(step: DacsStep.Sms) {
        // The login method is recorded before the branch is chosen.
        userParameters = userParameters.copy(loginMethod = LoginMethod.Sms)
        when {
            // If there is no otp code submitted, we must wait for it to be submitted to proceed
            pendingOtpCode.isEmpty() -> {
                emitState(LoginState.InputOtpSms(step.safePhoneNumber, step.minSize, step.maxSize, step.fallback))
            }

            // If an otpcode has been submitted, continue as usual
            else -> {
                subscribeToStepMaybe(
                    sessionManager.login(Credentials.SMS(pendingOtpCode))
                )
                // The request already holds the code, so clearing it only stops it from being sent
                // again.
                pendingOtpCode = ""
            }
        }
    }

    /**
     * Handles the email OTP step.
     */
    private fun handleEmailStep(step: DacsStep.Email) {
        // The login method is recorded before the branch is chosen.
        userParameters = userParameters.copy(loginMethod = LoginMethod.Email)
        when {
            // If there is no otp code submitted, we must wait for it to be submitted to proceed
            pendingOtpCode.isEmpty() -> {
                emitState(LoginState.InputOtpEmail(step.emailAddress, step.minSize, step.maxSize, step.fallback))
            }

            // If an otpcode has been submitted, continue as usual
            else -> {
                subscribeToStepMaybe(
                    sessionManager.login(Credentials.Email(pendingOtpCode))
                )
                // The request already holds the code, so clearing it only stops it from being sent
                // again.
                pendingOtpCode = ""
            }
        }
    }

    /**
     * Sends the SecurPass credentials.
     */
    private fun handleSecurPassStep(isInband: Boolean) {
        // Step-up keeps the login method it already had.
        if (!isStepUpMode())
            userParameters = userParameters.copy(loginMethod = LoginMethod.SecurPass)
        // The credential receives the inverse of the inband flag.
        subscribeToStepMaybe(
            sessionManager.login(Credentials.CloudCard(!isInband))
        )
    }

    /**
     * Subscribes to a Maybe step containing the next DacsStep.
     */
    private fun subscribeToStepMaybe(maybe: Maybe<DacsStep>) {
        // Every step request goes through here: it runs on the io scheduler, steps go to
        // dispatchStep and errors to onError, and an empty Maybe produces nothing. No observeOn is
        // applied, so the handlers run on the thread the source emits on.
        disposables.addSubscription(
            maybe.subscribeOn(scheduler.ioScheduler())
                .subscribe(::dispatchStep, ::onError)
        )
    }

    /**
     * Handles successful authentication endpoints and redirection cases.
     */
    private fun handleSuccess(step: DacsStep.Success) {
        // The tag manager's last connection date is updated on every successful step, before the outcome is chosen.
        tagManagerDao.updateLastConnectionDate()
        // The token decides whether authentication completes, and the URL is used only for TPP
        // success.
        val result = step.token
        val url = step.redirectUrl
        // Checked in order. A URL without a token is a TPP success. A redirection then wins over
        // completion, even when a token is present. With no URL, no token and no redirection
        // nothing happens.
        when {
            url != null && result == null -> showTppSuccess(url)
            shouldRedirectProfessional() -> showRedirection(LoginState.ProfessionalRedirection)
            shouldRedirectPrivate() -> showRedirection(LoginState.PrivateRedirection)
            result != null -> completeAuthentication()
        }
    }

    /**
     * Displays a third-party provider success screen and clears parameters.
     */
    private fun showTppSuccess(result: String) {
        // TPP parameters are dropped once the success state is out.
        emitState(LoginState.TppSuccess(result))
        tppParameters = null
    }

    /**
     * With professional redirection on, any company service type is logged out and redirected
     * instead of completing.
     */
    private fun shouldRedirectProfessional(): Boolean {
        return userParameters.serviceType.isCompany
            && pulsarConf.isFeatureEnabled(LoginFeatures.REDIRECT_PROFESSIONAL_USERS)
    }

    /**
     * The exact opposite of the company check, gated by the private redirection feature.
     */
    private fun shouldRedirectPrivate(): Boolean {
        return !userParameters.serviceType.isCompany
            && pulsarConf.isFeatureEnabled(LoginFeatures.REDIRECT_PRIVATE_USERS)
    }

    /**
     * Called when the login biometric prompt receives a new state.
     */
    private fun onBiometricState(biometricState: BiometricState) {
        // Every biometric state is logged at debug level, including the ones that are ignored.
        Timber.d("Biometry state change: $biometricState")
        when (biometricState) {
            is BiometricState.RecognitionSuccess -> {
                // The recognized password is stored as a biometric submission, then the stored
                // step is resumed at once.
                submitPassword(biometricState.password, true)
                onSecurPassRecognized()
            }
            is BiometricState.Cancelled -> emitState(
                LoginState.InputPassword(
                    keys = getPasswordKeys(currentStep)?.map { it.second },
                    fallback = false
                )
            )
            is BiometricState.Lockout -> emitState(LoginState.Warning(R.string.B1))

            else -> Timber.d("Ignored biometry state: $biometricState")
        }
    }

    /**
     * Logs and emits the next login state.
     */
    private fun emitState(nextState: LoginState) {
        // Every state is logged, and errors are also logged with their throwable before being
        // emitted.
        Timber.d("LoginUseCase state is $nextState ${this@LoginUseCase}")
        if (nextState is LoginState.Error) Timber.e(nextState.error)
        stateSubject.onNext(nextState)
    }

    private fun currentState(): LoginState? {
        // Reads the latest value held by the BehaviorSubject.
        return stateSubject.value
    }
}
