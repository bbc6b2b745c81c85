/*
 * Adds CardIncurDetailContract.Presenter to a Koin bean definition's secondary types, so the bean
 * can also be resolved through that interface.
 */
package fr.lantabex.pulsar.accounts.configuration

import fr.lantabex.pulsar.accounts.ui.product.cardincur.CardIncurDetailContract
import org.koin.core.definition.BeanDefinition

@Suppress("unused")
internal object CardIncurDetailPresenterBinding : (BeanDefinition<*>) -> Unit {
    override fun invoke(definition: BeanDefinition<*>) {
        definition.bindPresenter()
    }
    private fun BeanDefinition<*>.bindPresenter() {
        // Appending with plus keeps the secondary types already present.
        secondaryTypes = secondaryTypes + CardIncurDetailContract.Presenter::class
    }
}
