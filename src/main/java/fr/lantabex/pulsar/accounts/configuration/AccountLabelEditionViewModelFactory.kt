/*
 * Creates AccountLabelEditionViewModel instances for Koin, resolving the dispatcher provider,
 * synthesis helper and contract name repository from the scope, and reading the maximum label
 * length from an integer resource.
 */
package fr.lantabex.pulsar.accounts.configuration

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.ui.product.account.label.AccountLabelEditionViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AccountLabelEditionViewModelFactory :
    (Scope, ParametersHolder) -> AccountLabelEditionViewModel {

    /**
     * Injection parameters are not used; the label limit is read again from resources on each
     * creation, so it follows the resource qualifiers of the current configuration.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AccountLabelEditionViewModel =
        AccountLabelEditionViewModel(
            dispatcherProvider = scope.get(),
            synthesisHelper = scope.get(),
            contractNameRepository = scope.get(),
            labelMaxLength = scope.androidContext().resources.getInteger(R.integer.max_contract_label_length)
        )
}
