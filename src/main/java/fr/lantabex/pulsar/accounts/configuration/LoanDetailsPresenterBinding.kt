/*
 * Adds LoanDetailsContract.Presenter to a Koin bean definition's secondary types, so the bean can
 * also be resolved through that presenter interface.
 */
package fr.lantabex.pulsar.accounts.configuration

import fr.lantabex.pulsar.accounts.ui.product.loan.LoanDetailsContract
import org.koin.core.definition.BeanDefinition

@Suppress("unused")
internal object LoanDetailsPresenterBinding : (BeanDefinition<*>) -> Unit {
    override fun invoke(definition: BeanDefinition<*>) {
        definition.bindPresenter()
    }
    private fun BeanDefinition<*>.bindPresenter() {
        // Appending keeps the existing secondary types.
        secondaryTypes = secondaryTypes + LoanDetailsContract.Presenter::class
    }
}
