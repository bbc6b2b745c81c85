package fr.lantabex.pulsar.profile.configuration

import fr.lantabex.pulsar.profile.ui.interstitial.taxnotice.thank.TaxNoticeThankContract
import fr.lantabex.pulsar.profile.ui.interstitial.taxnotice.thank.TaxNoticeThankPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds TaxNoticeThankPresenter; brand comes from getBrandName while the other
 * four dependencies are resolved by type from the scope; caller parameters are ignored.
 */
internal object TaxNoticeThankFactory : Function2<Scope, ParametersHolder, TaxNoticeThankContract.Presenter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TaxNoticeThankContract.Presenter {
        return TaxNoticeThankPresenter(
            scheduler = scope.get(),
            interstitialManager = scope.get(),
            tagManager = scope.get(),
            configuration = scope.get(),
            brand = scope.getBrandName()
        )
    }

}
