/*
 * Fills a Koin module with this feature's definitions through four registration extensions and
 * then adds HomeLoanTimeLineHelper as a single instance.
 */
package fr.lantabex.pulsar.subscriptionmanagement.configuration

import fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.homeloandetail.HomeLoanTimeLineHelper
import org.koin.core.module.Module

internal object SubscriptionManagementModuleDefinition : (Module) -> Unit {
    override fun invoke(
        module: Module
    ) {
        module.registerPresenters()
        module.registerViewModels()
        module.registerRepositories()
        module.registerUseCases()
        // single creates one helper per Koin context, and get() resolves its constructor argument
        // by type.
        module.single { HomeLoanTimeLineHelper(get()) }
    }
}
