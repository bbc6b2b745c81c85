package fr.lantabex.pulsar.login.domain.onboarding

import fr.lantabex.pulsar.sdk.ui.onboarding.Complete
import fr.lantabex.pulsar.sdk.ui.onboarding.FeatureOnboarding
import fr.lantabex.pulsar.sdk.ui.onboarding.MandatoryOnboarding
import fr.lantabex.pulsar.sdk.ui.onboarding.OnBoardingStep
import fr.lantabex.pulsar.sdk.utils.extension.rx.addSubscription
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import timber.log.Timber

/**
 * Use case responsible of running the onboarding process.
 */
class OnBoardingUseCase(
	private val scheduler: SchedulerProvider
) {
	/**
	 * A PublishSubject keeps no history, so steps emitted before subscription are lost.
	 */
	private val stepSubject: PublishSubject<OnBoardingStep> = PublishSubject.create()
	private val features: MutableList<FeatureOnboarding> = mutableListOf()

	private val disposables = CompositeDisposable()

	/**
	 * Initializes the onboarding process.
	 *
	 * If the feature id is provided, then [OnBoardingUseCase] will start the on boarding with the corresponding step only
	 *
	 * @param featureId If this parameter is provided, will only start the onboarding for this step
	 */
	fun initOnBoarding(featureId: String?) {

		// With no features, Complete is emitted at once on the calling thread.
		if (features.isEmpty()) {
			stepSubject.onNext(
				Complete()
			)
		} else {
			// Disposes any previous run so two runs never emit at the same time.
			disposables.clear()

			// In a full run, an error ends only that feature. A single-feature run keeps its
			// errors.
			val steps = buildFeatureSteps(featureId)
				?: features
					.map { feature ->
						processSteps(feature)
							.onErrorComplete()
					}

			// Features run one after another, and each must complete before the next starts. The
			// trailing Complete guarantees an end, and takeUntil stops at the first Complete,
			// including one emitted by a non-mandatory feature.
			disposables.addSubscription(
				Observable.concat(steps + Observable.just(Complete()))
					.takeUntil {
						it is Complete
					}
					.doOnError { Timber.e(it, "OnBoardingUseCase - Uncaught error during Onboarding: $it") }
					.subscribeOn(scheduler.ioScheduler())
					.subscribe({
						stepSubject.onNext(it)
					}, {
						stepSubject.onNext(Complete())
					})
			)
		}
	}

	private fun buildFeatureSteps(
		id: String?
	): List<Observable<OnBoardingStep>>? {
		var result: List<Observable<OnBoardingStep>>? = null

		if (id != null) {
			val feature = features.find { feature ->
				feature.id == id
			}

			if (feature != null) {
				feature.show()
				result = listOf(
					processSteps(feature)
				)
			} else {
				// An unknown id runs no feature, so only Complete is emitted.
				result = listOf()
			}
		}

		return result
	}

	private fun processSteps(feature: FeatureOnboarding): Observable<OnBoardingStep> {
		var observable = feature.observeState().cast(OnBoardingStep::class.java)

		if (feature is MandatoryOnboarding) {
			// Dropping Complete here keeps a mandatory step from ending the whole run through
			// takeUntil.
			observable = observable.takeWhile { it !is Complete }
		}

		return observable
	}

	/**
	 * Adds a feature onboarding step
	 */
	fun addFeature(feature: FeatureOnboarding) {
		features.add(feature)
	}

	/**
	 * Clear all registered onboarding steps
	 */
	fun clearFeatures() {
		features.clear()
	}

	/**
	 * Manually notify the completion of onboarding process
	 */
	fun completeOnboarding() {
		stepSubject.onNext(Complete())
	}

	/**
	 * Returns the list of available features in the onboarding
	 */
	fun getFeatures(): List<FeatureOnboarding> = features

	/**
	 * Subscribe to observe the onboarding process step by step
	 */
	fun getSteps(): Observable<OnBoardingStep> = stepSubject

}
