/*
 * Decides whether to show the card onboarding step and exposes it as an Rx stream. Each
 * subscription runs findStep and either emits CardOnboardingStep and stays open, or completes at
 * once. Later, complete() ends the flow and navigateToManage() redirects it, both through the
 * stored emitter, so they must run only after a subscription.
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

class CardOnBoardingUseCase(
    private val configuration: PulsarConfiguration,
    private val userDisplayFeaturesDao: UserDisplayFeaturesDao,
) : FeatureOnboarding {
    override val id: String = "ONBOARDING_CARDS"
    val steps: Observable<Any> = Observable.create { emitStep(it) }

    override fun observeState(): Observable<*> = steps
    private lateinit var emitter: ObservableEmitter<Any>

    /**
     * No step is returned when autopromotion is disabled or when the displayed marker is already
     * set.
     */
    private fun findStep(): CardOnboardingStep? = when {
        !configuration.isFeatureEnabled(CardFeatures.CARD_FEATURE_AUTOPROMOTION)
                || userDisplayFeaturesDao.isFeatureEnabled("CARD_ONBOARDING_DISPLAYED") -> null
        else -> CardOnboardingStep
    }

    private fun emitStep(source: ObservableEmitter<Any>) {
        // This is replaced on every subscription, so only the latest subscriber receives later
        // events.
        this.emitter = source
        findStep()?.apply { emitter.onNext(this) } ?: emitter.onComplete()
    }

    fun complete() {
        if (emitter.isDisposed.not()) emitter.onComplete()
    }

    fun navigateToManage() {
        if (emitter.isDisposed.not()) emitter.onNext(
            Complete(NavigationKey.CARDS_MANAGE)
        )
    }

    companion object
}
