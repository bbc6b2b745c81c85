/*
 * Creates the transactions-settings presenter for Koin from five scope-resolved dependencies plus
 * one caller-supplied parameter.
 */
package fr.lantabex.pulsar.coach.configuration

import fr.lantabex.pulsar.coach.ui.notifications.transactionssettings.CoachNotificationsTransactionsSettingsContract
import fr.lantabex.pulsar.coach.ui.notifications.transactionssettings.CoachNotificationsTransactionsSettingsPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CoachNotificationsTransactionsSettingsPresenterDefinition :
    Function2<Scope, ParametersHolder, CoachNotificationsTransactionsSettingsContract.Presenter> {

    /**
     * holder.component1() reads the first value passed with parametersOf at injection; leaving it
     * out, or passing a value of another type, makes presenter creation fail.
     */
    override fun invoke(
        factory: Scope,
        holder: ParametersHolder
    ) = CoachNotificationsTransactionsSettingsPresenter(
        factory.get(),
        factory.get(),
        factory.get(),
        factory.get(),
        factory.get(),
        holder.component1()
    )
}
