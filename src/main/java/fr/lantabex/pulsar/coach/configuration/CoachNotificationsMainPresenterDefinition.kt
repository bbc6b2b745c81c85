/*
 * Provides the notifications main presenter as a Koin definition whose Function2 form matches
 * Koin's definition lambda.
 */
package fr.lantabex.pulsar.coach.configuration

import fr.lantabex.pulsar.coach.ui.notifications.main.CoachNotificationsMainContract
import fr.lantabex.pulsar.coach.ui.notifications.main.CoachNotificationsMainPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CoachNotificationsMainPresenterDefinition :
    Function2<Scope, ParametersHolder, CoachNotificationsMainContract.Presenter> {
    /**
     * The five get() calls run in argument order, and each resolves the type of the matching
     * constructor parameter, so each of those types must be registered or creation fails.
     */
    override fun invoke(
        factory: Scope,
        parametersHolder: ParametersHolder
    ) = CoachNotificationsMainPresenter(
        factory.get(),
        factory.get(),
        factory.get(),
        factory.get(),
        factory.get()
    )
}
