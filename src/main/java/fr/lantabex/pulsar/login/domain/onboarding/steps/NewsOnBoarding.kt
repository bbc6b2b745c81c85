/*
 * When the news onboarding flag is on, emits Loading, then fetches news promos, keeps only the
 * News ones, waits 300 ms on the io scheduler and emits a NewsStep for the first one; with the
 * flag off the stream is empty, and with no news it ends after Loading. After the NewsStep the
 * stream stays open on an emitter captured through Observable.create, and completeStep pushes
 * Complete into it, so completeStep needs that emitter to have been set first.
 */
package fr.lantabex.pulsar.login.domain.onboarding.steps

import fr.lantabex.pulsar.promo.configuration.isNewsOnboardingEnabled
import fr.lantabex.pulsar.promo.domain.usecase.PromoFeature
import fr.lantabex.pulsar.promo.domain.usecase.PromoUseCase
import fr.lantabex.pulsar.promo.ui.model.Promo
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.onboarding.Complete
import fr.lantabex.pulsar.sdk.ui.onboarding.FeatureOnboarding
import fr.lantabex.pulsar.sdk.ui.onboarding.Loading
import fr.lantabex.pulsar.sdk.ui.onboarding.OnBoardingStep
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import java.util.concurrent.TimeUnit

internal class NewsOnBoarding(
    private val schedulers: SchedulerProvider,
    private val configuration: PulsarConfiguration,
    private val promoUseCase: PromoUseCase
) : FeatureOnboarding {

    private lateinit var emitter: ObservableEmitter<OnBoardingStep>
    override val id: String = "ONBOARDING_NEWS"

    override fun observeState(): Observable<OnBoardingStep> {
        // defer reads the flag on each subscription rather than once at construction.
        return Observable.defer<OnBoardingStep> {
            if (configuration.isNewsOnboardingEnabled) {
                Observable.concat(
                    Observable.just<OnBoardingStep>(Loading),
                    newsStepObservable()
                )
            } else Observable.empty()
        }
    }

    private fun newsPromoObservable(): Observable<List<Promo.News>> = promoUseCase
        .fetchNewsPromos(PromoFeature.News())
        .map { promos -> promos.filterIsInstance<Promo.News>() }
        .delay(300, TimeUnit.MILLISECONDS, schedulers.ioScheduler())
        .toObservable()

    /**
     * Complete is sent with onNext, not onComplete, so the merged stream never completes on its
     * own.
     */
    private fun newsStepObservable(): Observable<OnBoardingStep> = newsPromoObservable()
        .flatMap { list ->
            list.firstOrNull()?.let { news ->
                Observable.just<OnBoardingStep>(NewsStep(news))
                    .mergeWith(Observable.create<OnBoardingStep> { emit ->
                        emitter = emit
                    })
            } ?: Observable.empty()
        }

    fun completeStep() {
        if (!emitter.isDisposed) {
            emitter.onNext(Complete())
        }
    }

    companion object
}
