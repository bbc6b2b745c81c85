/*
 * Adds the account selection presenter interface to a Koin bean definition's secondary types, so
 * the same bean can also be resolved through that interface.
 */
package fr.lantabex.pulsar.accounts.configuration

import fr.lantabex.pulsar.accounts.ui.aggregation.bank.choices.account.AggregationAccountSelectionContract
import org.koin.core.definition.BeanDefinition

internal object AggregationAccountSelectionPresenterBinding : (BeanDefinition<*>) -> Unit {

    override fun invoke(beanDefinition: BeanDefinition<*>) {
        beanDefinition.apply {
            addPresenterBinding()
        }
    }

    private fun BeanDefinition<*>.addPresenterBinding() {
        // Reassigns a new list with the type appended, which keeps any types already bound.
        secondaryTypes = secondaryTypes + AggregationAccountSelectionContract.Presenter::class
    }
}
