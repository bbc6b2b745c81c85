/*
 * Adds the bank configuration presenter interface to a Koin bean definition's secondary types, so
 * the bean is also resolvable through that interface.
 */
package fr.lantabex.pulsar.accounts.configuration

import fr.lantabex.pulsar.accounts.ui.aggregation.configuration.bank.AggregationBankConfigurationContract
import org.koin.core.definition.BeanDefinition

internal object AggregationBankConfigurationPresenterBinding : (BeanDefinition<*>) -> Unit {

    override fun invoke(beanDefinition: BeanDefinition<*>) {
        beanDefinition.apply {
            addPresenterBinding()
        }
    }

    private fun BeanDefinition<*>.addPresenterBinding() {
        // Builds a new list from the existing secondary types plus this one, so earlier bindings
        // stay.
        secondaryTypes = secondaryTypes + AggregationBankConfigurationContract.Presenter::class
    }
}
