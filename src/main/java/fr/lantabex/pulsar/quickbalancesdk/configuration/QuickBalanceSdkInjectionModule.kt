/*
 * Koin module that registers the quick-balance use case and repository as singletons.
 */
package fr.lantabex.pulsar.quickbalancesdk.configuration

import fr.lantabex.pulsar.quickbalancesdk.domain.QuickBalanceUseCase
import fr.lantabex.pulsar.quickbalancesdk.domain.repository.EasyBalanceRepository
import org.koin.core.module.Module
import org.koin.dsl.module

val quickBalanceModule = module {
    useCases()
    repositories()
}

private fun Module.repositories() {
    // Each get() resolves one constructor argument by type when the single is first requested, and
    // it fails if no matching definition is registered.
    single {
        EasyBalanceRepository(
            get(),
            get(),
            get()
        )
    }
}

private fun Module.useCases() {
    single {
        QuickBalanceUseCase(
            get(),
            get(),
            get()
        )
    }
}
