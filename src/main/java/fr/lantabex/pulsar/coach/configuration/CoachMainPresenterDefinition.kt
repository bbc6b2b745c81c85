/*
 * Builds the coach main presenter for Koin; its Function2 shape matches a Koin definition lambda,
 * so it can be passed straight to a factory or single declaration.
 */
package fr.lantabex.pulsar.coach.configuration

import fr.lantabex.pulsar.coach.ui.main.CoachMainContract
import fr.lantabex.pulsar.coach.ui.main.CoachMainPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CoachMainPresenterDefinition :
    Function2<Scope, ParametersHolder, CoachMainContract.Presenter> {
    /**
     * Each get() resolves the type of the matching constructor parameter.
     */
    override fun invoke(
        factory: Scope,
        parametersHolder: ParametersHolder
    ) = CoachMainPresenter(
        factory.get(),
        factory.get(),
        factory.get()
    )
}
