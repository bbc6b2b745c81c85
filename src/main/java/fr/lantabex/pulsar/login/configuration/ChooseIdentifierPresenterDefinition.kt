/*
 * Builds the identifier-selection presenter for Koin. Each invoke resolves the scheduler, login
 * use case, configuration and login user manager from the scope, then passes them in that order to
 * a newly constructed presenter.
 */
package fr.lantabex.pulsar.login.configuration

import fr.lantabex.pulsar.login.domain.login.LoginUseCase
import fr.lantabex.pulsar.login.ui.login.userselection.ChooseIdentifierContract
import fr.lantabex.pulsar.login.ui.login.userselection.ChooseIdentifierPresenter
import fr.lantabex.pulsar.sdk.authentication.datasource.LoginUserManager
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChooseIdentifierPresenterDefinition : (Scope, ParametersHolder) -> ChooseIdentifierContract.Presenter {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChooseIdentifierContract.Presenter {
        // Arguments are evaluated left to right, so a missing definition fails at its own lookup
        // and no presenter is created.
        return ChooseIdentifierPresenter(
            scope.get<SchedulerProvider>(),
            scope.get<LoginUseCase>(),
            scope.get<PulsarConfiguration>(),
            scope.get<LoginUserManager>()
        )
    }
}
