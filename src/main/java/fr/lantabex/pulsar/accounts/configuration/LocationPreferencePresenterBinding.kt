/*
 * Adds the location preference presenter interface to a Koin bean definition's secondary types,
 * letting the bean be resolved through that interface.
 */
package fr.lantabex.pulsar.accounts.configuration

import fr.lantabex.pulsar.accounts.ui.location.LocationPreferenceContract
import org.koin.core.definition.BeanDefinition

internal object LocationPreferencePresenterBinding : (BeanDefinition<*>) -> Unit {

    override fun invoke(beanDefinition: BeanDefinition<*>) {
        beanDefinition.apply {
            addPresenterBinding()
        }
    }

    private fun BeanDefinition<*>.addPresenterBinding() {
        // Appends rather than replaces, so secondary types bound before this call remain.
        secondaryTypes = secondaryTypes + LocationPreferenceContract.Presenter::class
    }
}
