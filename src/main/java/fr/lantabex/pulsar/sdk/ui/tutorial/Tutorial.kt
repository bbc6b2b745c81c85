/*
 * Drives a multi-step onboarding as an Rx stream. A subscription shows it only if the feature is
 * configured, not yet seen or re-requested through show, and no screen reader is active; it then
 * marks the feature seen and emits step 0. Callers push later steps with emitNextStep, go back to
 * step 0 with restart, or end with finish, which emits Complete and completes the stream. Step
 * state and the emitter are shared fields, so a newer subscription replaces the one being driven.
 */
package fr.lantabex.pulsar.sdk.ui.tutorial

import fr.lantabex.pulsar.sdk.configuration.ConfigurationKey
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.domain.dao.UserDisplayFeaturesDao
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.onboarding.Complete
import fr.lantabex.pulsar.sdk.ui.onboarding.DisplayableStep
import fr.lantabex.pulsar.sdk.ui.onboarding.FeatureOnboarding
import fr.lantabex.pulsar.sdk.utils.accessibility.AccessibilityManager
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter

abstract class Tutorial<T : DisplayableStep>(
        private val userPrefs: UserDisplayFeaturesDao,
        private val conf: PulsarConfiguration,
        private val accessibilityManager: AccessibilityManager,
        private val stepCount: Int,
        override val id: String,
        private val featureId: ConfigurationKey
) : FeatureOnboarding {

    private var currentStep = 0
    private var dismissed = false

    /**
     * Set only when a subscription starts; calling finish, emitNextStep or restart before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var emitter: ObservableEmitter<Any>

    /**
     * defer re-checks shouldShow on every subscription rather than once at creation.
     */
    override fun observeState(): Observable<Any> = Observable.defer { createSource(this) }

    private fun createSource(tutorial: Tutorial<T>): Observable<Any> =
            if (tutorial.shouldShow()) tutorial.createStepsObservable() else Observable.empty()

    private fun createStepsObservable(): Observable<Any> =
            Observable.create<Any> { startEmitting(this@Tutorial, it) }

    private fun startEmitting(tutorial: Tutorial<T>, it: ObservableEmitter<Any>) {
        tutorial.userPrefs.setFeatureEnabled(tutorial.id, true)
        tutorial.dismissed = false
        tutorial.currentStep = 0
        tutorial.emitter = it
        tutorial.emitNextStep()
    }

    private fun shouldShow(): Boolean =
            conf.isFeatureEnabled(featureId) &&
                    (dismissed || !userPrefs.isFeatureEnabled(id)) &&
                    !accessibilityManager.isScreenReaderActive()

    override fun show() {
        dismissed = true
    }

    fun finish(target: NavigationKey? = null) {
        emitter.onNext(Complete(target))
        emitter.onComplete()
        currentStep = 0
    }

    fun emitNextStep() {
        // Calls past the last step do nothing; with stepCount 3, a fourth call emits nothing.
        if (currentStep < stepCount) {
            emitter.onNext(createStep(currentStep))
            currentStep++
        }
    }

    fun restart() {
        currentStep = 0
        emitNextStep()
    }

    abstract fun createStep(index: Int): T
}
