/*
 * Pairs a customization view that only renders a list of SynthesisCustomizeItem with a presenter
 * that builds that list and can reset the customization.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.customize

import fr.lantabex.pulsar.accounts.ui.synthesis.customize.adapter.SynthesisCustomizeItem
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

interface SynthesisCustomizeContract {
    interface View: BaseView<Presenter> {
        fun showItems(items: List<SynthesisCustomizeItem>)
    }

    interface Presenter: BasePresenter<View> {
        fun setupItems()
        fun resetCustomization()
    }
}
