/*
 * Turns the interstitial manager's notification into onboarding steps. When interstitials are
 * enabled, the stream emits Loading first, then an Interstitial step or a Complete that carries
 * the redirect key. When they are disabled, it completes empty at once.
 */
package fr.lantabex.pulsar.login.domain.onboarding.steps

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.interstitials.isInterstitialsEnabled
import fr.lantabex.pulsar.sdk.domain.interstitial.InterstitialManager
import fr.lantabex.pulsar.sdk.domain.interstitial.Notification
import fr.lantabex.pulsar.sdk.ui.onboarding.Complete
import fr.lantabex.pulsar.sdk.ui.onboarding.FeatureOnboarding
import fr.lantabex.pulsar.sdk.ui.onboarding.Loading
import fr.lantabex.pulsar.sdk.ui.onboarding.OnBoardingStep
import io.reactivex.rxjava3.core.Observable

private const val ONBOARDING_ID: String = "ONBOARDING_INTERSTITIAL"

internal class InterstitialOnBoarding(
    private val interstitialManager: InterstitialManager,
    private val pulsarConf: PulsarConfiguration
) : FeatureOnboarding {

    override val id: String = ONBOARDING_ID

    /**
     * Defer checks the configuration again on each subscription, not once when observeState is
     * called.
     */
    override fun observeState(): Observable<OnBoardingStep> = Observable.defer {
        when {
            pulsarConf.isInterstitialsEnabled() -> Observable.concat(
                Observable.just(Loading),
                Observable.defer {
                    interstitialManager
                        .getNotification()
                        .map {
                            // Each interstitial gets the manager's createFragment as its builder.
                            // A navigate notification ends the onboarding with its key.
                            when (it) {
                                is Notification.Interstitial -> Interstitial(
                                    interstitial = it,
                                    builder = interstitialManager::createFragment
                                )

                                is Notification.Navigate -> Complete(redirect = it.key)
                            }
                        }
                }
            )

            else -> Observable.empty()
        }
    }
}
