package fr.lantabex.pulsar.login.configuration

import org.koin.core.module.Module

/**
 * Defines the "loginModule": entry point loading every group of definitions
 * to build the dependency tree.
 */
internal object LoginModuleDefinition {
    /**
     * Each call here only declares definitions. Koin resolves them when an instance is first
     * requested, so this order does not limit what one definition may inject. PispCaller is
     * registered as one shared instance.
     */
    fun defineModule(module: Module) {

        // Definitions for utils.
        module.installUtils()

        // Definition for domain use cases.
        module.installUseCases()

        // Definition for repositories.
        module.installRepositories()

        // Definition for presenters.
        module.installPresenters()

        // Definition for managers (biometric, login performance, debug mode...).
        module.managers()

        // Definition of onboarding elements (biometry, interstitial...).
        module.onBoarding()

        // Definition for offlineAccess
        module.offlineAccess()

        //Definition for waiting room
        module.installWaitingRoom()

        // ViewModel definitions.
        module.installViewModels()

        // Definitions for http client...
        module.installWebClient()

        // Definition for the PISP caller.
        module.single(definition = PispCallerDefinition)
    }
}
