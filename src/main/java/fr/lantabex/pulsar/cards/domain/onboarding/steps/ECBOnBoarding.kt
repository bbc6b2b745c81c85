/*
 * Gates the ECB interstitial onboarding and exposes it as an Rx stream. Each subscription runs
 * findStep and either emits ECBOnboardingStep and stays open, or completes immediately. Later,
 * complete() ends the flow and navigateToManageEcb() emits a Complete that targets ECB card
 * management, both through the stored emitter, so they need a prior subscription.
 */
package fr.lantabex.pulsar.cards.domain.onboarding.steps

import fr.lantabex.pulsar.cards.configuration.CardFeatures
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.domain.dao.UserDisplayFeaturesDao
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.onboarding.Complete
import fr.lantabex.pulsar.sdk.ui.onboarding.FeatureOnboarding
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter

class ECBOnBoarding(
    private val configuration: PulsarConfiguration,
    private val userDisplayFeaturesDao: UserDisplayFeaturesDao,
) : FeatureOnboarding {
    override val id: String = "ONBOARDING_ECB"
    val steps: Observable<Any> = Observable.create { emitStep(it) }

    override fun observeState(): Observable<*> = steps
    private lateinit var emitter: ObservableEmitter<Any>

    /**
     * Returns null when the ECB interstitial flag is off or when the displayed marker is already
     * set.
     */
    private fun findStep(): ECBOnboardingStep? = when {
        !configuration.isFeatureEnabled(CardFeatures.CARD_FEATURE_ECB_INTERSTITIAL)
                || userDisplayFeaturesDao.isFeatureEnabled("ECB_ONBOARDING_DISPLAYED") -> null
        else -> ECBOnboardingStep
    }

    private fun emitStep(source: ObservableEmitter<Any>) {
        // Each subscription overwrites this, so later calls reach only the latest subscriber.
        this.emitter = source
        findStep()?.apply { emitter.onNext(this) } ?: emitter.onComplete()
    }

    fun complete() {
        if (emitter.isDisposed.not()) emitter.onComplete()
    }

    fun navigateToManageEcb() {
        if (emitter.isDisposed.not()) emitter.onNext(
            Complete(NavigationKey.CARDS_MANAGE_ECB)
        )
    }

    companion object
}
