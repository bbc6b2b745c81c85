package fr.lantabex.pulsar.profile.configuration

import fr.lantabex.pulsar.profile.ui.interstitial.taxnotice.thank.TaxNoticeThankContract
import fr.lantabex.pulsar.profile.ui.interstitial.taxnotice.thank.TaxNoticeThankPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds TaxNoticeThankPresenter; profileConfiguration comes from getProfileString while the other
 * four dependencies are resolved by type from the scope; caller parameters are ignored.
 */
internal object InterstitialsPresenter10 : Function2<Scope, ParametersHolder, TaxNoticeThankContract.Presenter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TaxNoticeThankContract.Presenter {
        return TaxNoticeThankPresenter(
            schedulerProvider = scope.get(),
            sdkInterstitialManager = scope.get(),
            tagManager = scope.get(),
            pulsarConfiguration = scope.get(),
            profileConfiguration = scope.getProfileString()
        )
    }

}
