/*
 * Koin definition function that builds the notification center presenter from a caller-supplied
 * URL string and dependencies in the scope.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.ui.notification.NotificationCenterContract
import fr.lantabex.pulsar.sdk.ui.notification.NotificationCenterPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NotificationCenterPresenterFactory :
    (Scope, ParametersHolder) -> NotificationCenterContract.Presenter {

    override fun invoke(scope: Scope, holder: ParametersHolder): NotificationCenterContract.Presenter {
        // The caller must pass a String as the first injection parameter, or elementAt fails.
        val urlPictoLogbook: String = holder.elementAt(0, String::class)
        // The five scope.get() calls are positional, so each is resolved by the type of the
        // constructor parameter in that position.
        return NotificationCenterPresenter(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            urlPictoLogbook,
            25
        )
    }

}
