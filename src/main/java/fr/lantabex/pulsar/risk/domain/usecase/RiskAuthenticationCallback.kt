/*
 * Connects app lifecycle and authentication events to RiskAssessmentUseCase. After the app has
 * been in background once, each return to foreground re-runs sessionCreation on the io scheduler
 * and observes it on the main thread. Authentication start destroys the risk session and clears
 * the ECR id, and session end schedules the post-authentication collect.
 */
package fr.lantabex.pulsar.risk.domain.usecase

import fr.lantabex.pulsar.risk.domain.logMessage
import fr.lantabex.pulsar.sdk.authentication.datasource.callbacks.AuthenticationCallback
import fr.lantabex.pulsar.sdk.datasource.trusteddevice.EcrIdProvider
import fr.lantabex.pulsar.sdk.utils.lifecycle.PulsarApplicationLifeCycleCallback
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

import io.reactivex.rxjava3.core.Completable

internal class RiskAuthenticationCallback(
    private val schedulerProvider: SchedulerProvider,
    private val riskAssessmentUseCase: RiskAssessmentUseCase,
    private val ecrIdProvider: EcrIdProvider
) : AuthenticationCallback, PulsarApplicationLifeCycleCallback {

    /**
     * False until the first onBackground, so the first foreground does nothing. Nothing here
     * resets it, so every later foreground triggers session creation.
     */
    private var isFirstCreationAfterBackground = false

    override fun onForeground() {
        if (isFirstCreationAfterBackground) {
            riskAssessmentUseCase.sessionCreation
                .subscribeOn(schedulerProvider.ioScheduler())
                .observeOn(schedulerProvider.mainThreadScheduler())
                .doOnComplete {
                    logBackgroundCreateOk()
                }
                .doOnError { logMessage("TAS after background create failed") }
                .subscribe({}, {})
        }
    }

    override fun onBackground() {
        isFirstCreationAfterBackground = true
    }

    // The ECR id is cleared right away, not when the returned Completable runs
    override fun onAuthenticationStart() = riskAssessmentUseCase.destroySession()
        .also { ecrIdProvider.clear() }

    /**
     * The collect is scheduled only when the returned Completable is subscribed, not when this
     * method is called.
     */
    override fun onSessionEnd() = Completable.fromAction {
        triggerPostAuthentCollect()
    }

    private fun triggerPostAuthentCollect() {
        riskAssessmentUseCase.launchPostAuthentCollect()
    }

    private fun logBackgroundCreateOk() {
        logMessage("TAS after background create OK")
    }
}
