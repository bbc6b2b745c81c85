/*
 * Registers the custom tabs creation presenter interface as an extra type on a Koin bean
 * definition, so it resolves to the same bean.
 */
package fr.lantabex.pulsar.accounts.configuration

import fr.lantabex.pulsar.accounts.ui.customtabs.creation.CustomTabsCreationContract
import org.koin.core.definition.BeanDefinition

internal object CustomTabsCreationPresenterBinding : (BeanDefinition<*>) -> Unit {

    override fun invoke(beanDefinition: BeanDefinition<*>) {
        beanDefinition.apply {
            addPresenterBinding()
        }
    }

    private fun BeanDefinition<*>.addPresenterBinding() {
        // Appending keeps whatever secondary types the definition already carried.
        secondaryTypes = secondaryTypes + CustomTabsCreationContract.Presenter::class
    }
}
