/*
 * Builds the RGPD consent interstitial presenter. The consent type comes from the caller's
 * parameters and four collaborators come from the scope, so the same presenter class serves
 * whichever ConsentType the notification carries.
 */
package fr.lantabex.pulsar.profile.configuration

import fr.lantabex.pulsar.comm.bapi.model.consent.ConsentType
import fr.lantabex.pulsar.profile.ui.interstitial.rgpd.ConsentRgpdInterstitialContract
import fr.lantabex.pulsar.profile.ui.interstitial.rgpd.ConsentRgpdInterstitialPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConsentRgpdInterstitialFactory : Function2<Scope, ParametersHolder, ConsentRgpdInterstitialContract.Presenter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ConsentRgpdInterstitialContract.Presenter {
        // The caller must pass a ConsentType at index 0; without it Koin throws before the
        // presenter is constructed.
        val type: ConsentType = parameters.elementAt(0, ConsentType::class)

        return ConsentRgpdInterstitialPresenter(
            scheduler = scope.get(),
            interstitialManager = scope.get(),
            consentUseCase = scope.get(),
            tagManager = scope.get(),
            consentTypeNotification = type,
        )
    }
}
