/*
 * Creates the account-amount settings presenter as a Koin definition, taking six dependencies from
 * the resolving scope and one value from the parameters given at injection time.
 */
package fr.lantabex.pulsar.coach.configuration

import fr.lantabex.pulsar.coach.ui.notifications.accountamount.CoachNotificationsAccountAmountSettingsContract
import fr.lantabex.pulsar.coach.ui.notifications.accountamount.CoachNotificationsAccountAmountSettingsPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CoachNotificationsAccountAmountSettingsPresenterDefinition :
    Function2<Scope, ParametersHolder, CoachNotificationsAccountAmountSettingsContract.Presenter> {

    /**
     * The caller must supply the first injection parameter, and it must match the presenter's last
     * constructor parameter type, or creation fails.
     */
    override fun invoke(
        factory: Scope,
        holder: ParametersHolder
    ) = CoachNotificationsAccountAmountSettingsPresenter(
        factory.get(),
        factory.get(),
        factory.get(),
        factory.get(),
        factory.get(),
        factory.get(),
        holder.component1()
    )
}
