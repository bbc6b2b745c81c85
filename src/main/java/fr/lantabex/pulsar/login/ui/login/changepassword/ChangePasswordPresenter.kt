/*
 * Drives the password-change flow by turning each state from the login use case's observable into
 * a screen for the view. initialize starts the flow: it renews authentication, subscribes to login
 * states, and shows the loading screen. When the user is connected and biometry is available, the
 * presenter also subscribes to the biometric manager. Every biometric outcome that is handled ends
 * on the same success screen. A cancelled or failed enrollment first flags biometry to be
 * suggested again. Back press resets the login state, then either logs out and restarts
 * authentication, or closes the view.
 */
package fr.lantabex.pulsar.login.ui.login.changepassword

import fr.lantabex.pulsar.login.domain.biometric.BiometricAuthenticationManager
import fr.lantabex.pulsar.login.domain.biometric.BiometricState
import fr.lantabex.pulsar.login.domain.login.LoginState
import fr.lantabex.pulsar.login.domain.login.LoginUseCase
import fr.lantabex.pulsar.login.domain.onboarding.steps.BiometryOnBoarding
import fr.lantabex.pulsar.login.ui.login.model.LoginScreen
import fr.lantabex.pulsar.sdk.authentication.datasource.LoginUserManager
import fr.lantabex.pulsar.sdk.authentication.datasource.SessionManager
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

import timber.log.Timber

internal class ChangePasswordPresenter(
    scheduler: SchedulerProvider,
    private val config: PulsarConfiguration,
    private val loginUseCase: LoginUseCase,
    private val sessionManager: SessionManager,
    private val onBoardingUseCase: BiometryOnBoarding,
    private val biometricManager: BiometricAuthenticationManager,
    private val loginUserManager: LoginUserManager,
    private val tagManager: TagManager
) : AbstractPresenter<ChangePasswordContract.View>(scheduler), ChangePasswordContract.Presenter {

    private fun handleLoginState(loginState: LoginState, isFromAuthent: Boolean) {
        Timber.d("Login state is $loginState")
        // A null screen leaves the current screen in place. This happens for recoverable errors
        // and for any state not listed here.
        val screen = when (loginState) {
            is LoginState.Connected ->
                if (loginUseCase.isBiometryAvailable()) {
                    // Biometric outcomes arrive later through handleBiometricState. That method,
                    // not this one, renders the final success screen for this path.
                    subscribeToBiometricState()
                    LoginScreen.Biometry
                } else {
                    // Only this path passes isFromAuthent as isOnboarding. The success screens
                    // reached through biometry always pass false.
                    LoginScreen.Success(
                        isOnboarding = isFromAuthent,
                        loginMethod = config.userParameters.loginMethod,
                        isChangedPassword = true
                    )
                }
            is LoginState.Connecting -> {
                LoginScreen.Loading
            }

            is LoginState.InputPassword -> {
                tagManager.tag(
                    "connexion_aide:nouveaumotdepasse:entrezmotdepasseactuel__affichageaide:nouveaumotdepasse:entrezmotdepasseactuel",
                    "parcoursMdp" to "changement mdp volontaire",
                    "fonctionnalite" to "reglages"
                )
                // For the current-password step, isChange is false. The new-password step below
                // uses the same screen with isChange true.
                LoginScreen.Password(
                    keys = loginState.keys,
                    isChange = false,
                    isFallback = false
                )
            }

            is LoginState.NewPassword -> {
                tagManager.tag(
                    "connexion_aide:nouveaumotdepasse:entreznouveaumotdepasse__affichageaide:nouveaumotdepasse:entreznouveaumotdepasse",
                    "parcoursMdp" to "changement mdp volontaire",
                    "fonctionnalite" to "reglages"
                )
                LoginScreen.Password(
                    keys = loginState.keys,
                    isChange = true,
                    isFallback = false
                )
            }

            is LoginState.Error -> {
                // Only non-recoverable errors are rendered
                if (!loginState.recoverable) {
                    LoginScreen.Error(loginState.error, null)
                } else {
                    null
                }
            }

            else -> {
                Timber.w("Unexpected state: $loginState")
                null
            }
        }
        if (screen != null) {
            view.renderScreen(screen)
        }
    }

    private fun subscribeToBiometricState() {
        // Each call adds a subscription, and this runs whenever a Connected state is handled while
        // biometry is available.
        biometricManager.stateObservable.handleSubscription(::handleBiometricState)
    }

    private fun handleBiometricState(biometricState: BiometricState) {
        // States other than success, error, cancel and failure render nothing.
        when (biometricState) {
            is BiometricState.EnrollmentSuccess -> {
                view.renderScreen(
                    LoginScreen.Success(
                        isOnboarding = false,
                        loginMethod = config.userParameters.loginMethod,
                        isChangedPassword = true
                    )
                )

            }

            is BiometricState.Error,
            BiometricState.Cancelled,
            BiometricState.Failed -> {
                onBiometryCancelled()

            }

            else -> {}
        }
    }

    override fun onBiometryEnabled() {
        // The password held by the login use case is used for enrollment. If no prompt is created,
        // nothing is shown.
        biometricManager.createRegistrationPrompt(loginUseCase.getPassword())
            ?.let(view::showBiometricPrompt)
    }

    /**
     * Besides the explicit cancel from the view, this also handles biometric error and failure. It
     * records that biometry should be suggested at the next login, then shows success, since the
     * password change itself has already succeeded.
     */
    override fun onBiometryCancelled() {
        loginUserManager.updateSuggestAtNextLogin()
        onBoardingUseCase.setSuggestion(true)

        view.renderScreen(
            LoginScreen.Success(
                isOnboarding = false,
                loginMethod = config.userParameters.loginMethod,
                isChangedPassword = true
            )
        )
    }

    override fun initialize(isFromAuthent: Boolean) {
        loginUseCase.renewAuthentication()
        subscribeToLoginState(isFromAuthent)
        view.renderScreen(LoginScreen.Loading)
    }

    private fun subscribeToLoginState(isFromAuthent: Boolean) {
        // An error on the login state stream ends on an error screen with no second argument, the
        // same form used for non-recoverable login errors.
        loginUseCase.stateObservable.handleSubscription(
            { loginState -> handleLoginState(loginState, isFromAuthent) },
            {},
            onError = { view.renderScreen(LoginScreen.Error(it, null)) }
        )
    }

    override fun handleBackPress(isFromAuthent: Boolean): Boolean {
        loginUseCase.resetLoginState()
        if (isFromAuthent) {
            view.showProgress()
            // onErrorComplete turns a logout failure into completion, so startAuthentication runs
            // whether or not logout succeeded.
            sessionManager
                .logout()
                .onErrorComplete()
                .handleSubscription(onSuccess = { view.startAuthentication() })
        } else {
            view.close()
        }
        // True is returned on both paths.
        return true
    }
}
