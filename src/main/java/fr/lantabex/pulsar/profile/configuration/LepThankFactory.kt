package fr.lantabex.pulsar.profile.configuration

import fr.lantabex.pulsar.profile.ui.interstitial.lep.thank.LepThankContract
import fr.lantabex.pulsar.profile.ui.interstitial.lep.thank.LepThankPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LepThankFactory : Function2<Scope, ParametersHolder, LepThankContract.Presenter> {
    override fun invoke(scope: Scope, params: ParametersHolder): LepThankContract.Presenter {
        // List<Nothing> is covariant and fits the presenter's element type
        val taxes: List<Nothing> = params.elementAt(0, List::class)
        // Parameters are positional: callers must pass the tax list first and this string second.
        val notificationId: String = params.elementAt(1, String::class)
        // Only brand comes from getBrandName; every other dependency is a typed
        // get() on the scope.
        return LepThankPresenter(
            scheduler = scope.get(),
            pulsarConfiguration = scope.get(),
            interstitialManager = scope.get(),
            tagManager = scope.get(),
            brand = scope.getBrandName(),
            years = taxes,
            notificationId = notificationId
        )
    }
}
