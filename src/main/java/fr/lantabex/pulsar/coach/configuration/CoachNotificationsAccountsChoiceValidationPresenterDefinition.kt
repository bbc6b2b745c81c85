/*
 * Supplies the accounts-choice validation presenter to Koin, typed as the shared
 * BaseAccountChoiceContract.Presenter interface rather than a validation-specific contract.
 */
package fr.lantabex.pulsar.coach.configuration

import fr.lantabex.pulsar.coach.ui.notifications.accountschoice.common.BaseAccountChoiceContract
import fr.lantabex.pulsar.coach.ui.notifications.accountschoice.validation.CoachNotificationsAccountsChoiceValidationPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CoachNotificationsAccountsChoiceValidationPresenterDefinition :
    Function2<Scope, ParametersHolder, BaseAccountChoiceContract.Presenter> {

    /**
     * All four dependencies come from the scope, so callers need pass no injection parameters.
     */
    override fun invoke(
        factory: Scope,
        parametersHolder: ParametersHolder
    ) = CoachNotificationsAccountsChoiceValidationPresenter(
        factory.get(),
        factory.get(),
        factory.get(),
        factory.get()
    )
}
