/*
 * Adds a secondary type to a Koin bean definition so that the bean can also be resolved as the
 * modal categorization presenter contract.
 */
package fr.lantabex.pulsar.accounts.configuration

import fr.lantabex.pulsar.accounts.ui.categorization.modal.CategorizationModalContract
import org.koin.core.definition.BeanDefinition

internal object CategorizationModalPresenterBinding : (BeanDefinition<*>) -> Unit {

    override fun invoke(beanDefinition: BeanDefinition<*>) {
        // The plus builds a new list that keeps any existing secondary types, and the result is
        // assigned back to the definition.
        beanDefinition.secondaryTypes =
            beanDefinition.secondaryTypes + CategorizationModalContract.Presenter::class
    }
}
