/*
 * Turns a step-building lambda into an onboarding stream: subscribing stores the emitter, emitStep
 * pushes the built step or completes when there is none, and complete ends the stream. With
 * immediate false, the caller must call emitStep after subscribing, since both methods need the
 * emitter set.
 */
package fr.lantabex.pulsar.login.domain.onboarding.steps

import fr.lantabex.pulsar.sdk.ui.onboarding.FeatureOnboarding
import fr.lantabex.pulsar.sdk.ui.onboarding.OnBoardingStep
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter

internal class StepController(
    private val immediate: Boolean,
    override val id: String,
    private val buildStep: () -> OnBoardingStep?
) : FeatureOnboarding {

    private lateinit var emitter: ObservableEmitter<OnBoardingStep>

    override fun observeState(): Observable<OnBoardingStep> {
        // Each new subscription replaces the stored emitter, so emitStep and complete reach only
        // the latest subscriber.
        return Observable.create { emitter ->
            this.emitter = emitter
            if (immediate) emitStep()
        }
    }

    fun complete() {
        if (!emitter.isDisposed) {
            emitter.onComplete()
        }
    }

    // Emits the built step, or completes when there is no step to show.
    fun emitStep() {
        if (!emitter.isDisposed) {
            val step = buildStep()
            if (step != null) {
                emitter.onNext(step)
            } else {
                emitter.onComplete()
            }
        }
    }
}
