/*
 * Builds a new AssistancePresenter from dependencies held in a Koin scope, as an object shaped
 * like the function Koin takes for a definition.
 */
package fr.lantabex.pulsar.login.configuration

import fr.lantabex.pulsar.login.ui.home.assistance.AssistanceContract
import fr.lantabex.pulsar.login.ui.home.assistance.AssistancePresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory as function to inject [AssistancePresenter]
 *
 */
internal object AssistancePresenterFactory : (Scope, ParametersHolder) -> AssistanceContract.Presenter {
    /**
     * Each of the four scope.get() calls takes its type from the matching constructor parameter,
     * and Koin throws if that type has no definition; the parameters go unused.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AssistanceContract.Presenter = AssistancePresenter(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
