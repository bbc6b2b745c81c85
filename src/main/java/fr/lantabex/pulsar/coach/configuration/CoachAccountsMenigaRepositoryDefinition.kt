package fr.lantabex.pulsar.coach.configuration

import fr.lantabex.pulsar.accounts.domain.repository.SynthesisBapiRepository
import fr.lantabex.pulsar.accountssdk.domain.repository.helper.SynthesisRepositoryHelper
import fr.lantabex.pulsar.coach.domain.repository.CoachAccountsMenigaRepository
import fr.lantabex.pulsar.comm.bapi.services.contract.ContractApi
import fr.lantabex.pulsar.comm.meniga.services.AccountsApi
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Single definition building the CoachAccountsMenigaRepository. */
internal val coachAccountsMenigaRepository: Scope.(ParametersHolder) -> CoachAccountsMenigaRepository = {
    CoachAccountsMenigaRepository(
        get<ContractApi>(),
        get<AccountsApi>(),
        get<SynthesisBapiRepository>(),
        get<SynthesisRepositoryHelper>(),
        get<PulsarConfiguration>()
    )
}
