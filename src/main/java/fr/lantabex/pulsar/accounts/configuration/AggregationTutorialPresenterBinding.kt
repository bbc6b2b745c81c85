/*
 * Adds the tutorial presenter interface to a Koin bean definition's secondary types, so the same
 * bean also answers lookups by that interface.
 */
package fr.lantabex.pulsar.accounts.configuration

import fr.lantabex.pulsar.accounts.ui.aggregation.tutorial.AggregationTutorialContract
import org.koin.core.definition.BeanDefinition

internal object AggregationTutorialPresenterBinding : (BeanDefinition<*>) -> Unit {

    override fun invoke(beanDefinition: BeanDefinition<*>) {
        beanDefinition.apply {
            addPresenterBinding()
        }
    }

    private fun BeanDefinition<*>.addPresenterBinding() {
        // Appends to the current list, so any secondary types set before this call are kept.
        secondaryTypes = secondaryTypes + AggregationTutorialContract.Presenter::class
    }
}
