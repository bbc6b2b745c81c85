/*
 * Adds the bank search presenter interface to a Koin bean definition's secondary types, letting
 * the same bean be resolved by that interface.
 */
package fr.lantabex.pulsar.accounts.configuration

import fr.lantabex.pulsar.accounts.ui.aggregation.bank.search.AggregationBankSearchContract
import org.koin.core.definition.BeanDefinition

internal object AggregationBankSearchPresenterBinding : (BeanDefinition<*>) -> Unit {

    override fun invoke(beanDefinition: BeanDefinition<*>) {
        beanDefinition.apply {
            addPresenterBinding()
        }
    }

    private fun BeanDefinition<*>.addPresenterBinding() {
        // Keeps prior secondary types and appends this one, instead of overwriting the list.
        secondaryTypes = secondaryTypes + AggregationBankSearchContract.Presenter::class
    }
}
