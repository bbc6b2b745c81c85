/*
 * Builds the Agsle interstitial presenter. The object has Koin's definition shape (Scope plus
 * ParametersHolder), so invoke takes three collaborators from the scope by type and the
 * notification from the caller's parameters.
 */
package fr.lantabex.pulsar.profile.configuration

import fr.lantabex.pulsar.profile.ui.interstitial.agsle.AgsleInterstitialContract
import fr.lantabex.pulsar.profile.ui.interstitial.agsle.AgsleInterstitialPresenter
import fr.lantabex.pulsar.profile.ui.model.NotificationVoteAgsle
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AgsleInterstitialFactory : Function2<Scope, ParametersHolder, AgsleInterstitialContract.Presenter> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): AgsleInterstitialContract.Presenter {
        // Index 0 must hold the NotificationVoteAgsle passed with the request; Koin throws if no
        // parameter was supplied.
        val notificationVoteAgsle = parameters.elementAt<NotificationVoteAgsle>(0, NotificationVoteAgsle::class)
        return AgsleInterstitialPresenter(
            scheduler = scope.get(),
            interstitialManager = scope.get(),
            webViewUrlMaker = scope.get(),
            notification = notificationVoteAgsle
        )
    }
}
