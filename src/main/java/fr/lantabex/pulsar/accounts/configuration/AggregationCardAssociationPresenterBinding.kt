/*
 * Registers the card association presenter interface as an extra type on a Koin bean definition,
 * so requests for that interface get this bean.
 */
package fr.lantabex.pulsar.accounts.configuration

import fr.lantabex.pulsar.accounts.ui.aggregation.bank.choices.card.AggregationCardAssociationContract
import org.koin.core.definition.BeanDefinition

internal object AggregationCardAssociationPresenterBinding : (BeanDefinition<*>) -> Unit {

    override fun invoke(beanDefinition: BeanDefinition<*>) {
        beanDefinition.apply {
            addPresenterBinding()
        }
    }

    private fun BeanDefinition<*>.addPresenterBinding() {
        // A new list with this interface appended replaces the old one, so earlier secondary types
        // stay bound.
        secondaryTypes = secondaryTypes + AggregationCardAssociationContract.Presenter::class
    }
}
