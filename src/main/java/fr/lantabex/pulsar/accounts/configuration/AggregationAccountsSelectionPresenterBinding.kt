/*
 * Registers the accounts selection presenter interface as an extra type on a Koin bean definition,
 * so lookups by that interface return the same bean.
 */
package fr.lantabex.pulsar.accounts.configuration

import fr.lantabex.pulsar.accounts.ui.aggregation.bank.choices.AggregationAccountsSelectionContract
import org.koin.core.definition.BeanDefinition

internal object AggregationAccountsSelectionPresenterBinding : (BeanDefinition<*>) -> Unit {

    override fun invoke(beanDefinition: BeanDefinition<*>) {
        beanDefinition.apply {
            addPresenterBinding()
        }
    }

    private fun BeanDefinition<*>.addPresenterBinding() {
        // Appending instead of assigning keeps any secondary types set earlier on this definition.
        secondaryTypes = secondaryTypes + AggregationAccountsSelectionContract.Presenter::class
    }
}
