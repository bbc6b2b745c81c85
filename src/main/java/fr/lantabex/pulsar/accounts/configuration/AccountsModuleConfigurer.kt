/*
 * Fills a Koin module by running five definition loaders on it in a fixed sequence, from
 * transactions through to helpers.
 */
package fr.lantabex.pulsar.accounts.configuration

import org.koin.core.module.Module

internal object AccountsModuleConfigurer : (Module) -> Unit {

    override fun invoke(module: Module) {
        // apply makes the module the receiver of each loader call.
        module.apply {
            loadTransactionDefinitions()
            loadSynthesisDefinitions()
            loadRepositoryDefinitions()
            registerRepositories()
            loadHelperDefinitions()
        }
    }
}
