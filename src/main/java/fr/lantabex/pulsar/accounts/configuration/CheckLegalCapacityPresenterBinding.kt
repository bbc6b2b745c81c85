/*
 * Binds the legal capacity check presenter interface as a secondary type of a Koin bean
 * definition, making the bean injectable through it.
 */
package fr.lantabex.pulsar.accounts.configuration

import fr.lantabex.pulsar.accounts.ui.legalcapacity.CheckLegalCapacityContract
import org.koin.core.definition.BeanDefinition

internal object CheckLegalCapacityPresenterBinding : (BeanDefinition<*>) -> Unit {

    override fun invoke(beanDefinition: BeanDefinition<*>) {
        beanDefinition.apply {
            addPresenterBinding()
        }
    }

    private fun BeanDefinition<*>.addPresenterBinding() {
        // Keeps earlier secondary types, because this step appends rather than assigns a fresh
        // list.
        secondaryTypes = secondaryTypes + CheckLegalCapacityContract.Presenter::class
    }
}
