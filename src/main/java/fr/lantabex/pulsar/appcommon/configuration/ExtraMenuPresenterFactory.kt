/*
 * Koin definition that builds an ExtraMenuPresenter behind ExtraMenuContract.Presenter; each of
 * its five arguments is resolved from the scope by parameter type, so each type needs a registered
 * binding.
 */
package fr.lantabex.pulsar.appcommon.configuration

import fr.lantabex.pulsar.appcommon.ui.extra.ExtraMenuContract
import fr.lantabex.pulsar.appcommon.ui.extra.ExtraMenuPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val EXTRA_MENU_PRESENTER_FACTORY: Scope.(ParametersHolder) -> ExtraMenuContract.Presenter = {
    ExtraMenuPresenter(
        get(),
        get(),
        get(),
        get(),
        get(),
    )
}
