/*
 * Adds a secondary type to a Koin bean definition so that the bean can also be resolved as the
 * categorization content presenter contract.
 */
package fr.lantabex.pulsar.accounts.configuration

import fr.lantabex.pulsar.accounts.ui.categorization.content.CategorizationContract
import org.koin.core.definition.BeanDefinition

internal object CategorizationPresenterBinding : (BeanDefinition<*>) -> Unit {

    override fun invoke(beanDefinition: BeanDefinition<*>) {
        // The existing secondary types are kept, and the new type is appended to a fresh list that
        // is written back.
        beanDefinition.secondaryTypes =
            beanDefinition.secondaryTypes + CategorizationContract.Presenter::class
    }
}
