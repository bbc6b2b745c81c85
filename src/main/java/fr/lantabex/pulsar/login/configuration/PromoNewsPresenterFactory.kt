/*
 * Creates the promo news onboarding presenter and fills its five constructor parameters from the
 * Koin scope.
 */
package fr.lantabex.pulsar.login.configuration

import fr.lantabex.pulsar.login.ui.onboarding.news.PromoNewsContract
import fr.lantabex.pulsar.login.ui.onboarding.news.PromoNewsPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PromoNewsPresenterFactory : (Scope, ParametersHolder) -> PromoNewsContract.Presenter {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PromoNewsContract.Presenter {
        // If any dependency's definition is missing from the scope, Koin throws during this
        // construction and no presenter is returned.
        return PromoNewsPresenter(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
