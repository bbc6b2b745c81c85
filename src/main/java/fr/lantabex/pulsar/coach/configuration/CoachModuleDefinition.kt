package fr.lantabex.pulsar.coach.configuration

import org.koin.core.module.Module

/**
 * Typed as (Module) -> Unit so it can serve as a Koin module declaration block.
 */
internal object CoachModuleDefinition : (Module) -> Unit {
    override fun invoke(module: Module) = module.registerDefinitions()

    private fun Module.registerDefinitions() {
        repositories()
        presenters()
        viewModels()
        useCases()
        delegates()
    }
}
