/*
 * Registers the biometry step and any extra steps with OnBoardingUseCase, mandatory steps first,
 * and starts the run. The started flag blocks a second start until a Complete step arrives from
 * the use case. Biometry choices are passed to biometryOnBoarding.
 */
package fr.lantabex.pulsar.login.domain.onboarding

import fr.lantabex.pulsar.login.domain.onboarding.steps.BiometryOnBoarding
import fr.lantabex.pulsar.sdk.ui.onboarding.Complete
import fr.lantabex.pulsar.sdk.ui.onboarding.FeatureOnboarding
import fr.lantabex.pulsar.sdk.ui.onboarding.MandatoryOnboarding
import fr.lantabex.pulsar.sdk.ui.onboarding.OnBoardingStepManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import io.reactivex.rxjava3.core.Observable
import fr.lantabex.pulsar.sdk.ui.onboarding.OnBoardingStep
import timber.log.Timber

internal class PulsarOnBoardingStepManager(
	private val schedulers: SchedulerProvider,
	private val biometryOnBoarding: BiometryOnBoarding,
	private val onBoardingUseCase: OnBoardingUseCase
) : OnBoardingStepManager {

	/**
	 * Set in startOnboarding and cleared by the Complete subscription made in registerSteps.
	 */
	private var started = false

	init {
		registerSteps(
			extraSteps = emptyList()
		)
	}

	private fun addSteps(extraSteps: List<FeatureOnboarding>) {
		val orderedSteps = listOf(biometryOnBoarding) + extraSteps
		// partition keeps the order inside each group. For example, biometry (non-mandatory) plus
		// mandatory X gives the order X, biometry.
		val (mandatoryOnBoardings, nonMandatoryOnBoardings) = orderedSteps.partition {
			it is MandatoryOnboarding
		}

		(mandatoryOnBoardings + nonMandatoryOnBoardings).forEach(this.onBoardingUseCase::addFeature)
	}

	override fun registerSteps(extraSteps: List<FeatureOnboarding>) {
		// Clears first, so that registering again replaces the steps instead of adding to them.
		onBoardingUseCase.clearFeatures()
		addSteps(extraSteps)

		onBoardingUseCase
			.getSteps()
			.subscribeOn(schedulers.ioScheduler())
			.filter {
				// Any Complete resets the flag, including one sent by completeOnboarding.
				it is Complete
			}.subscribe {
				started = false
				Timber.d("Onboarding process completed")
			}
	}

	fun disableBiometry() {
		biometryOnBoarding.completeOnBoarding(
			skipped = true,
		)
	}

	fun completeOnboarding() {
		onBoardingUseCase.completeOnboarding()
	}

	fun getSteps(): Observable<OnBoardingStep> {
		return onBoardingUseCase.getSteps()
	}

	fun startOnboarding(featureId: String?) {
		if (!started) {
			Timber.d("Starting onboarding process")
			started = true
			// Runs only when a new run actually starts, not on repeated calls.
			biometryOnBoarding.countConnection()
			onBoardingUseCase.initOnBoarding(featureId)
		}
	}

	fun enableBiometry() {
		biometryOnBoarding.completeOnBoarding(true)
	}
}
