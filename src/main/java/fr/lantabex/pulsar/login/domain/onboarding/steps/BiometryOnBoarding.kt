/*
 * Decides whether the biometry suggestion step is offered and keeps its counters in the user
 * parameters held by the configuration. observeState emits at most one BiometryStep, or completes
 * at once when no step applies, and it stores the emitter so completeOnBoarding can end the stream
 * later. show() marks the next emitted step for immediate display. countConnection and
 * setSuggestion each copy the user parameters, write them back, then call
 * updateSuggestAtNextLogin.
 */
package fr.lantabex.pulsar.login.domain.onboarding.steps

import fr.lantabex.pulsar.login.configuration.LoginFeatures
import fr.lantabex.pulsar.login.domain.biometric.BiometricAuthenticationManager
import fr.lantabex.pulsar.sdk.authentication.datasource.LoginUserManager
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.domain.model.UserParameters
import fr.lantabex.pulsar.sdk.ui.onboarding.MandatoryOnboarding
import fr.lantabex.pulsar.sdk.ui.onboarding.OnBoardingStep
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter

private const val ONBOARDING_ID = "ONBOARDING_BIOMETRY"

internal class BiometryOnBoarding(
    private val biometricManager: BiometricAuthenticationManager,
    private val pulsarConf: PulsarConfiguration,
    private val loginUserManager: LoginUserManager
) : MandatoryOnboarding {

    /**
     * Replaced on every subscription; calling completeOnBoarding before observeState has been
     * subscribed throws, because this lateinit is still unset.
     */
    private lateinit var emitter: ObservableEmitter<OnBoardingStep>

    /**
     * Set by show() and read and reset by nextStep, so only one emitted step carries immediate
     * display.
     */
    private var onBoardingPending = false

    override val id: String = ONBOARDING_ID

    /**
     * Returns null, which ends the stream, unless there is a current user flag, the prompting rule
     * holds, biometry is usable or has nothing enrolled, and the feature is enabled.
     */
    private fun nextStep() = if (
        shouldShowOnBoarding()
        && (biometricManager.isBiometryUsable() || biometricManager.hasNoEnrolledBiometrics())
        && pulsarConf.isFeatureEnabled(LoginFeatures.BIOMETRY)
    ) {
        // immediateDisplay reads the flag before also resets it, so this step keeps true while
        // later ones get false.
        BiometryStep(
            isPasswordUpdate = userParameters.shouldSuggestPasswordUpdate,
            immediateDisplay = onBoardingPending
        ).also {
            // Show only once
            onBoardingPending = false
        }
    } else null

    /**
     * Every read goes back to the configuration, so each copy-and-assign below writes the whole
     * updated value through the setter.
     */
    private var userParameters: UserParameters
        get() = pulsarConf.userParameters
        set(value) {
            pulsarConf.userParameters = value
        }

    private fun shouldShowOnBoarding(): Boolean =
        loginUserManager.hasCurrentUserFlag() && shouldPromptBiometry()

    /**
     * Either suggestion flag is enough; otherwise, for a user not logging in with biometry, a
     * count of 30 prompts and 29 does not.
     */
    private fun shouldPromptBiometry(): Boolean {
        return userParameters.shouldSuggestBiometry
            || userParameters.shouldSuggestPasswordUpdate
            || (!userParameters.shouldUseBiometryToLogin
                && userParameters.numConnectionSinceLastBiometryOnBoarding >= SUGGESTION_CONNECTION_THRESHOLD)
    }

    override fun show() {
        onBoardingPending = true
    }

    override fun observeState(): Observable<OnBoardingStep> = Observable
        .create { newEmitter ->
            emitter = newEmitter
            // run returns Unit, which is never null, so onComplete runs only when nextStep gave no
            // step.
            nextStep()?.run(emitter::onNext) ?: emitter.onComplete()
        }

    fun completeOnBoarding(skipped: Boolean) {
        // A skip clears both suggestion flags and resets the counter, so the prompt only returns
        // after the connection threshold is reached again.
        if (skipped) {
            setSuggestion(false)
        }
        // Skips the completion when the subscriber has already disposed the stream.
        if (!emitter.isDisposed) {
            emitter.onComplete()
        }
    }

    /**
     * Each call adds one, so a stored 29 becomes 30 and meets the threshold on the next check.
     */
    fun countConnection() {
        userParameters = userParameters.copy(
            numConnectionSinceLastBiometryOnBoarding =
            userParameters.numConnectionSinceLastBiometryOnBoarding + 1
        )
        loginUserManager.updateSuggestAtNextLogin()
    }

    fun setSuggestion(shouldSuggest: Boolean) {
        // Any explicit choice also drops the password-update suggestion and restarts the
        // connection count at 0.
        userParameters = userParameters.copy(
            // password update obviously...
            shouldSuggestPasswordUpdate = false,
            shouldSuggestBiometry = shouldSuggest,
            numConnectionSinceLastBiometryOnBoarding = 0
        )
        loginUserManager.updateSuggestAtNextLogin()
    }

    companion object {
        // Connections without biometric login after which biometry is suggested again
        private const val SUGGESTION_CONNECTION_THRESHOLD = 30
    }
}
