/*
 * Koin factory for QuickBalanceSettingsViewModel. All six constructor arguments, among them the
 * login user manager and tag manager, are resolved from the scope by type.
 */
package fr.lantabex.pulsar.login.configuration

import fr.lantabex.pulsar.login.ui.quickbalance.augmented.settings.QuickBalanceSettingsViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object QuickBalanceSettingsViewModelDefinition :
    Function2<Scope, ParametersHolder, QuickBalanceSettingsViewModel> {
    /**
     * The parameters holder is accepted only to match the Function2 signature and is never read.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = QuickBalanceSettingsViewModel(
        dispatcherProvider = scope.get(),
        configuration = scope.get(),
        accountSelectionRepository = scope.get(),
        quickBalanceUseCase = scope.get(),
        loginUserManager = scope.get(),
        tagManager = scope.get()
    )
}
