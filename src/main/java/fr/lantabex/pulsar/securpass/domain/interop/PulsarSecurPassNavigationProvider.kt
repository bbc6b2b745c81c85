/*
 * Answers the SDK's securpass navigation requests by building intents and launching screens.
 * prepareEnrolmentView waits for the fetched securpass state, picks an enrolment origin when the
 * caller gives none, and turns it into an enrolment intent. openSecurPass asks the marketing
 * handler, on the I/O scheduler, whether digital marketing is due and, if so, opens the home
 * screen with the marketing onboarding entry. Its subscriptions go into one shared
 * CompositeDisposable that finalize disposes. Confirm and cancel both return a navigator
 * transaction intent built from the same arguments.
 */
package fr.lantabex.pulsar.securpass.domain.interop

import android.app.Activity
import android.content.Intent

import fr.lantabex.pulsar.sdk.authentication.securpass.log.addLogPrefix
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.model.securpass.EnrolmentOriginType
import fr.lantabex.pulsar.sdk.domain.model.securpass.ProcessContextType
import fr.lantabex.pulsar.sdk.ui.controller.navigation.SecurPassNavigationProvider
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.securpass.domain.digitalmarketing.InBandDigitalMarketingHandler
import fr.lantabex.pulsar.securpass.domain.usecase.state.SecurPassStateUseCase
import fr.lantabex.pulsar.securpass.ui.SecurPassNavigator
import fr.lantabex.pulsar.securpass.ui.controller.createEnrolmentIntent
import fr.lantabex.pulsar.securpass.ui.controller.navigateToHomeWithOnBoarding
import fr.lantabex.pulsar.securpass.ui.onboarding.adapter.SecurPassOnBoardingEntry

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable

import timber.log.Timber

internal class PulsarSecurPassNavigationProvider(
    private val securPassNavigator: SecurPassNavigator,
    private val securPassStateUseCase: SecurPassStateUseCase,
    private val inBandDigitalMarketingHandler: InBandDigitalMarketingHandler,
    private val pulsarConfiguration: PulsarConfiguration,
    private val schedulers: SchedulerProvider
) : SecurPassNavigationProvider {
    /**
     * Collects the openSecurPass subscriptions so they can be disposed together when this object
     * is finalized.
     */
    private val disposables = CompositeDisposable()

    override fun prepareEnrolmentView(
        activity: Activity,
        enrolmentOriginType: EnrolmentOriginType?,
        processContextType: ProcessContextType
    ): Single<Intent> =
        securPassStateUseCase.fetchState()
            .map { state ->
                val type = enrolmentOriginType ?: run {
                    // An origin passed by the caller wins; otherwise reinstall-loss is tested
                    // before enrolment elsewhere, so a state matching both yields REINSTALLATION.
                    when {
                        state.hasUserReinstallAndLooseSecurpass() -> EnrolmentOriginType.REINSTALLATION
                        state.isUserEnrolledElsewhere() -> EnrolmentOriginType.TRANSFER
                        else -> EnrolmentOriginType.DEFAULT
                    }
                }

                createEnrolmentIntent(activity, type, processContextType)
            }

    override fun openSecurPass(activity: Activity) {
        Timber.d("PulsarSecurPassNavigationProvider openSecurPass method called".addLogPrefix())
        // The result is not handed back to the caller: on error the failure is only logged and no
        // screen opens.
        inBandDigitalMarketingHandler.shouldDisplay()
            .subscribeOn(schedulers.ioScheduler)
            .subscribe(
                { displayDigitalMarketing -> showDigitalMarketing(displayDigitalMarketing, activity) },
                { error -> Timber.e(error, "Error getting digital marketing need".addLogPrefix()) },
                disposables
            )
    }

    /**
     * The intent is built eagerly when this method is called, before Single.just wraps it, so the
     * navigator runs even if nobody subscribes.
     */
    override fun confirmTransaction(activity: Activity, transactionId: String, fallbackAvailable: Boolean): Single<Intent> =
        Single.just(securPassNavigator.createTransactionIntent(activity, transactionId, fallbackAvailable = fallbackAvailable))

    override fun cancelTransaction(activity: Activity, transactionId: String, fallbackAvailable: Boolean): Single<Intent> =
        Single.just(securPassNavigator.createTransactionIntent(activity, transactionId, fallbackAvailable = fallbackAvailable))

    private fun showDigitalMarketing(displayMarketing: Boolean, activity: Activity) {
        if (displayMarketing) {
            navigateToHomeWithOnBoarding(pulsarConfiguration, activity, SecurPassOnBoardingEntry.MARKETING_DIGITAL)
        } else {
            Timber.d("No digital marketing needed".addLogPrefix())
        }
    }

    @Suppress("unused")
    protected fun finalize() {
        // This is the only call to dispose, so subscriptions added by openSecurPass stay in the
        // container until this object is garbage-collected.
        disposables.dispose()
    }
}
