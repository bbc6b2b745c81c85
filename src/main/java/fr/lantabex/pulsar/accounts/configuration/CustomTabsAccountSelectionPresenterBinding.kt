/*
 * Adds the custom tabs account selection presenter interface to a Koin bean definition's secondary
 * types, so lookups by that interface return the bean.
 */
package fr.lantabex.pulsar.accounts.configuration

import fr.lantabex.pulsar.accounts.ui.customtabs.selection.CustomTabsAccountSelectionContract
import org.koin.core.definition.BeanDefinition

internal object CustomTabsAccountSelectionPresenterBinding : (BeanDefinition<*>) -> Unit {

    override fun invoke(beanDefinition: BeanDefinition<*>) {
        beanDefinition.apply {
            addPresenterBinding()
        }
    }

    private fun BeanDefinition<*>.addPresenterBinding() {
        // The list is rebuilt with the interface appended, which leaves previously bound secondary
        // types in place.
        secondaryTypes = secondaryTypes + CustomTabsAccountSelectionContract.Presenter::class
    }
}
