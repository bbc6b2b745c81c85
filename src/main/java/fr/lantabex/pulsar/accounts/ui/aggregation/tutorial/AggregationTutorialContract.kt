/*
 * Pairs the tutorial view with a presenter that is told which page has been selected.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.tutorial

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

internal class AggregationTutorialContract {

    internal interface View : BaseView<Presenter>

    internal interface Presenter : BasePresenter<View> {
        fun onPageSelected(position: Int)
    }
}
