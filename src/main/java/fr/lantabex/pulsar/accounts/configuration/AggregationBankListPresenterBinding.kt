/*
 * Binds the bank list presenter interface as a secondary type of a Koin bean definition, so the
 * bean can be injected through that interface.
 */
package fr.lantabex.pulsar.accounts.configuration

import fr.lantabex.pulsar.accounts.ui.aggregation.bank.list.AggregationBankListContract
import org.koin.core.definition.BeanDefinition

internal object AggregationBankListPresenterBinding : (BeanDefinition<*>) -> Unit {

    override fun invoke(beanDefinition: BeanDefinition<*>) {
        beanDefinition.apply {
            addPresenterBinding()
        }
    }

    private fun BeanDefinition<*>.addPresenterBinding() {
        // The existing secondary types are kept, and this interface is appended to the end.
        secondaryTypes = secondaryTypes + AggregationBankListContract.Presenter::class
    }
}
