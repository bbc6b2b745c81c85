/*
 * Adds CardDetailsContract.Presenter to a Koin bean definition's secondary types, so the bean can
 * also be resolved through that presenter interface.
 */
package fr.lantabex.pulsar.accounts.configuration

import fr.lantabex.pulsar.accounts.ui.product.card.CardDetailsContract
import org.koin.core.definition.BeanDefinition

@Suppress("unused")
internal object CardDetailsPresenterBinding : (BeanDefinition<*>) -> Unit {
    override fun invoke(definition: BeanDefinition<*>) {
        definition.bindPresenter()
    }
    private fun BeanDefinition<*>.bindPresenter() {
        // Appending keeps the existing secondary types; running it twice would add the type twice.
        secondaryTypes = secondaryTypes + CardDetailsContract.Presenter::class
    }
}
