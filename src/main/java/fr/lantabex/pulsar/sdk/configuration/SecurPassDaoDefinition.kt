/*
 * Supplies Koin with a SecurPassDao, implemented by SecurPassDaoImpl, whose four collaborators are
 * all resolved from the scope by type.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.authentication.securpass.dao.SecurPassDao
import fr.lantabex.pulsar.sdk.authentication.securpass.dao.SecurPassDaoImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition class for [SecurPassDao]
 */
internal object SecurPassDaoDefinition : (Scope, ParametersHolder) -> SecurPassDao {
    override fun invoke(scope: Scope, definitionParameters: ParametersHolder): SecurPassDao {
        // The context, object mapper, base64wrapper and data updater must each already have a
        // binding, or resolution throws before the DAO is built.
        return SecurPassDaoImpl(
                context = scope.get(),
                objectMapper = scope.get(),
                base64wrapper = scope.get(),
                securPassDataUpdater = scope.get()
        )
    }
}
