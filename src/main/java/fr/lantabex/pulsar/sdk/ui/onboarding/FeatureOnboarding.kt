package fr.lantabex.pulsar.sdk.ui.onboarding

import io.reactivex.rxjava3.core.Observable

/**
 * Feature onboarding interface.
 */
interface FeatureOnboarding {

    /**
     * Show feature onboarding
     */
    fun show() {}

    /**
     * Uniq feature id
     */
    val id: String

    /**
     * OnBoarding complete observable
     */
    fun observeState(): Observable<*>
}
