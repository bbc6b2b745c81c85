/*
 * Builds a LifeInsuranceRepository for Koin by resolving its life insurance and contract API
 * clients from the scope that runs the definition.
 */
package fr.lantabex.pulsar.transfer.configuration

import fr.lantabex.pulsar.comm.bapi.services.contract.ContractApi
import fr.lantabex.pulsar.comm.bapi.services.lifeinsurance.LifeInsuranceApi
import fr.lantabex.pulsar.transfer.domain.repository.LifeInsuranceRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LifeInsuranceRepositoryFactory : (Scope, ParametersHolder) -> LifeInsuranceRepository {
    /**
     * Arguments are evaluated left to right, so LifeInsuranceApi is resolved before ContractApi,
     * and if either has no definition Koin throws and no repository is built.
     */
    override operator fun invoke(factory: Scope, parameters: ParametersHolder) =
        LifeInsuranceRepository(
            factory.get<LifeInsuranceApi>(),
            factory.get<ContractApi>()
        )
}
