/*
 * Pairs the screen with its presenter: the view calls loadThresholds, and the presenter answers
 * with showThresholds carrying the ordered rows.
 */
package fr.lantabex.pulsar.cards.ui.thresholds.details

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

interface ThresholdsDetailsContract {
    interface View : BaseView<Presenter> {
        fun showThresholds(thresholdsDetails: List<ThresholdsDetailsModel>)
    }

    interface Presenter : BasePresenter<View> {
        fun loadThresholds()
    }
}
