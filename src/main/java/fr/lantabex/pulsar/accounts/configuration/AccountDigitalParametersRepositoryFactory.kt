/*
 * Builds the AccountDigitalParametersRepository for Koin, taking its underlying repository from
 * the scope and its project name from a string resource read through the Android context.
 */
package fr.lantabex.pulsar.accounts.configuration

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.domain.repository.AccountDigitalParametersRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AccountDigitalParametersRepositoryFactory :
    (Scope, ParametersHolder) -> AccountDigitalParametersRepository {

    /**
     * Injection parameters are ignored, and the Koin application must have been given an Android
     * context, because androidContext() is called on each creation.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        AccountDigitalParametersRepository(
            repository = scope.get(),
            projectName = scope.androidContext().getString(R.string.account_digital_parameters)
        )
}
