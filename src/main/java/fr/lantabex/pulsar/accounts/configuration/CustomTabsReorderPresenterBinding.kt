/*
 * Binds the custom tabs reorder presenter interface as a secondary type on a Koin bean definition,
 * so lookups by it yield this bean.
 */
package fr.lantabex.pulsar.accounts.configuration

import fr.lantabex.pulsar.accounts.ui.customtabs.reorder.CustomTabsReorderContract
import org.koin.core.definition.BeanDefinition

internal object CustomTabsReorderPresenterBinding : (BeanDefinition<*>) -> Unit {

    override fun invoke(beanDefinition: BeanDefinition<*>) {
        beanDefinition.apply {
            addPresenterBinding()
        }
    }

    private fun BeanDefinition<*>.addPresenterBinding() {
        // Keeps earlier secondary types and adds this interface at the end.
        secondaryTypes = secondaryTypes + CustomTabsReorderContract.Presenter::class
    }
}
