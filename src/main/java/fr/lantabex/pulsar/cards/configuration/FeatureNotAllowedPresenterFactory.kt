/*
 * Supplies the Koin definition that creates the feature-not-allowed presenter, exposed as its
 * contract's Presenter type.
 */
package fr.lantabex.pulsar.cards.configuration

import fr.lantabex.pulsar.cards.ui.manage.error.featurenotallowed.CardFeatureNotAllowedContract
import fr.lantabex.pulsar.cards.ui.manage.error.featurenotallowed.CardFeatureNotAllowedPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the feature not allowed presenter from the scope's dependencies.
 *
 */
internal object FeatureNotAllowedPresenterFactory :
    (Scope, ParametersHolder) -> CardFeatureNotAllowedContract.Presenter {
    /**
     * The scheduler and use case are resolved from the scope by declared type; the parameters
     * holder is never read.
     */
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ) = CardFeatureNotAllowedPresenter(
        scheduler = scope.get(),
        useCase = scope.get()
    )
}
