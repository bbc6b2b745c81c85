/*
 * Drives performance timers from the login state flow. Each LoginState it receives starts or stops
 * timers keyed by TimerKey on the shared ApplicationPerformanceManager. Setting the password opens
 * both the overall and the password timers. Each OTP or SecurPass prompt closes the step timers
 * and opens an input timer, and submitting the code swaps that input timer for a
 * strong-authentication timer. Connected closes everything, including the overall AUTHENTICATION
 * timer.
 */
package fr.lantabex.pulsar.login.domain.login

import fr.lantabex.pulsar.sdk.utils.analytics.performance.ApplicationPerformanceManager
import fr.lantabex.pulsar.sdk.utils.analytics.performance.TimerKey

internal class LoginPerformanceController(
    private val applicationPerformanceManager: ApplicationPerformanceManager,
) {
    private fun startTimer(timerKey: TimerKey) {
        applicationPerformanceManager.startTimer(timerKey)
    }

    /**
     * Stops all four step timers whichever factor was used, so callers need not track which one is
     * open.
     */
    private fun stopAuthenticationTimers() {
        listOf(
            TimerKey.AUTHENTICATION_PASSWORD,
            TimerKey.STRONG_AUTHENTICATION_SMS,
            TimerKey.STRONG_AUTHENTICATION_EMAIL,
            TimerKey.STRONG_AUTHENTICATION_SP
        ).forEach(::stopTimer)
    }

    private fun stopTimer(timerKey: TimerKey) {
        applicationPerformanceManager.stopTimer(timerKey)
    }

    fun onLoginStateChanged(state: LoginState) {
        when (state) {
            LoginState.UserSet -> startTimer(TimerKey.DISPLAY_PASSWORD)
            is LoginState.InputPassword -> stopTimer(TimerKey.DISPLAY_PASSWORD)
            LoginState.PasswordSet -> {
                startTimer(TimerKey.AUTHENTICATION)
                startTimer(TimerKey.AUTHENTICATION_PASSWORD)
            }
            is LoginState.InputOtpSms -> {
                // Closes the password timer, or a previous factor's timer, before the SMS input
                // timer starts.
                stopAuthenticationTimers()

                startTimer(TimerKey.INPUT_SMS)
            }
            LoginState.OtpSmsSet -> {
                stopTimer(TimerKey.INPUT_SMS)
                startTimer(TimerKey.STRONG_AUTHENTICATION_SMS)
            }
            is LoginState.InputOtpEmail -> {
                stopAuthenticationTimers()

                startTimer(TimerKey.INPUT_EMAIL)
            }
            LoginState.OtpEmailSet -> {
                stopTimer(TimerKey.INPUT_EMAIL)
                startTimer(TimerKey.STRONG_AUTHENTICATION_EMAIL)
            }
            is LoginState.InputSecurPass -> {
                stopAuthenticationTimers()

                startTimer(TimerKey.INPUT_SP)
            }
            is LoginState.SecurPassSet -> {
                stopTimer(TimerKey.INPUT_SP)
                startTimer(TimerKey.STRONG_AUTHENTICATION_SP)
            }
            is LoginState.Connected -> {
                stopAuthenticationTimers()
                stopTimer(TimerKey.AUTHENTICATION)
            }
            // These states stop the step timers but leave AUTHENTICATION running, since only
            // Connected stops it.
            LoginState.Init,
            is LoginState.WaitSecurPass,
            LoginState.SecurPassReinstall,
            is LoginState.NewPassword,
            is LoginState.InputEmv -> {
                stopAuthenticationTimers()
            }
            else -> {
            }
        }
    }
}
