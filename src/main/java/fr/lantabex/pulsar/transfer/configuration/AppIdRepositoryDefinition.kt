/*
 * Creates an AppIdRepository from the Android Context held in the Koin scope, so the object itself
 * serves as the definition that Koin calls.
 */
package fr.lantabex.pulsar.transfer.configuration

import android.content.Context
import fr.lantabex.pulsar.transfer.domain.repository.AppIdRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppIdRepositoryDefinition : (Scope, ParametersHolder) -> AppIdRepository {

    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        AppIdRepository(
            scope.get<Context>()
        )
}
