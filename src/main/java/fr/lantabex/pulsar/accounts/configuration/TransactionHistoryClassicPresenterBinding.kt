/*
 * Adds the classic transaction history presenter interface to a Koin bean definition's secondary
 * types, so the bean also resolves through that interface.
 */
package fr.lantabex.pulsar.accounts.configuration

import fr.lantabex.pulsar.accounts.ui.product.history.classic.TransactionHistoryClassicContract
import org.koin.core.definition.BeanDefinition

internal object TransactionHistoryClassicPresenterBinding : (BeanDefinition<*>) -> Unit {

    override fun invoke(beanDefinition: BeanDefinition<*>) {
        beanDefinition.apply {
            addPresenterBinding()
        }
    }

    private fun BeanDefinition<*>.addPresenterBinding() {
        // A new list with the interface appended replaces the old one, so earlier secondary types
        // stay bound.
        secondaryTypes = secondaryTypes + TransactionHistoryClassicContract.Presenter::class
    }
}
