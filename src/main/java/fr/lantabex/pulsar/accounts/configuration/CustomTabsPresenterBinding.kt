/*
 * Adds the custom tabs presenter interface to a Koin bean definition's secondary types, so the
 * bean can be injected through it.
 */
package fr.lantabex.pulsar.accounts.configuration

import fr.lantabex.pulsar.accounts.ui.customtabs.CustomTabsContract
import org.koin.core.definition.BeanDefinition

internal object CustomTabsPresenterBinding : (BeanDefinition<*>) -> Unit {

    override fun invoke(beanDefinition: BeanDefinition<*>) {
        beanDefinition.apply {
            addPresenterBinding()
        }
    }

    private fun BeanDefinition<*>.addPresenterBinding() {
        // This interface is appended, so existing secondary types are not lost.
        secondaryTypes = secondaryTypes + CustomTabsContract.Presenter::class
    }
}
