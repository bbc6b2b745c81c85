/*
 * Adds GlobalCardPaymentContract.Presenter to a Koin bean definition's secondary types, so the
 * bean can also be resolved through that presenter interface.
 */
package fr.lantabex.pulsar.accounts.configuration

import fr.lantabex.pulsar.accounts.ui.product.globaloperation.GlobalCardPaymentContract
import org.koin.core.definition.BeanDefinition

@Suppress("unused")
internal object GlobalCardPaymentPresenterBinding : (BeanDefinition<*>) -> Unit {
    override fun invoke(definition: BeanDefinition<*>) {
        definition.bindPresenter()
    }
    private fun BeanDefinition<*>.bindPresenter() {
        // Appending with plus keeps the secondary types already registered.
        secondaryTypes = secondaryTypes + GlobalCardPaymentContract.Presenter::class
    }
}
