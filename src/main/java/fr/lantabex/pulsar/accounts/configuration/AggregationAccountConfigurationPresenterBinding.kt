/*
 * Registers AggregationAccountConfigurationContract.Presenter as an extra secondary type on a Koin
 * bean definition, so the same bean can also be looked up through that presenter interface.
 */
package fr.lantabex.pulsar.accounts.configuration

import fr.lantabex.pulsar.accounts.ui.aggregation.configuration.account.AggregationAccountConfigurationContract
import org.koin.core.definition.BeanDefinition

@Suppress("unused")
internal object AggregationAccountConfigurationPresenterBinding : (BeanDefinition<*>) -> Unit {
    override fun invoke(definition: BeanDefinition<*>) {
        definition.bindPresenter()
    }
    private fun BeanDefinition<*>.bindPresenter() {
        // Using plus keeps any secondary types already registered instead of replacing them.
        secondaryTypes = secondaryTypes + AggregationAccountConfigurationContract.Presenter::class
    }
}
