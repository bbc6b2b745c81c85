/*
 * Registers the transaction history presenter interface as an extra type on a Koin bean
 * definition, so requests for it return this bean.
 */
package fr.lantabex.pulsar.accounts.configuration

import fr.lantabex.pulsar.accounts.ui.product.history.augmented.TransactionHistoryContract
import org.koin.core.definition.BeanDefinition

internal object TransactionHistoryPresenterBinding : (BeanDefinition<*>) -> Unit {

    override fun invoke(beanDefinition: BeanDefinition<*>) {
        beanDefinition.apply {
            addPresenterBinding()
        }
    }

    private fun BeanDefinition<*>.addPresenterBinding() {
        // Existing secondary types are kept, and this interface is appended after them.
        secondaryTypes = secondaryTypes + TransactionHistoryContract.Presenter::class
    }
}
